/*
 * Supplies TwPairsWatchlistService to Dagger: each get() takes a client from the HTTP client
 * provider and passes it to the constructor.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwPairsWatchlistService_Factory implements Factory<TwPairsWatchlistService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  public TwPairsWatchlistService_Factory(Provider<TwHttpClient> twHttpClientProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
  }

  @Override
  public TwPairsWatchlistService get() {
    return newInstance(twHttpClientProvider.get());
  }

  /**
   * Wraps the provider without calling it; a client is requested only when get() runs.
   */
  public static TwPairsWatchlistService_Factory create(
      Provider<TwHttpClient> twHttpClientProvider) {
    return new TwPairsWatchlistService_Factory(twHttpClientProvider);
  }

  public static TwPairsWatchlistService newInstance(TwHttpClient twHttpClient) {
    return new TwPairsWatchlistService(twHttpClient);
  }
}
