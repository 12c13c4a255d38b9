/*
 * Dagger factory for TwSymbolSearchService; get() reads the client provider once per call and
 * builds a new service through newInstance.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwSymbolSearchService_Factory implements Factory {
  /**
   * Whatever supplies this provider must give the vastHttpClient binding, since the qualifier sits
   * on the service constructor and not here.
   */
  private final Provider<TwHttpClient> vastHttpClientProvider;

  public TwSymbolSearchService_Factory(Provider<TwHttpClient> vastHttpClientProvider) {
    this.vastHttpClientProvider = vastHttpClientProvider;
  }

  @Override
  public TwSymbolSearchService get() {
    return newInstance(vastHttpClientProvider.get());
  }

  public static TwSymbolSearchService_Factory create(
      Provider<TwHttpClient> vastHttpClientProvider) {
    return new TwSymbolSearchService_Factory(vastHttpClientProvider);
  }

  public static TwSymbolSearchService newInstance(TwHttpClient vastHttpClient) {
    return new TwSymbolSearchService(vastHttpClient);
  }
}
