/*
 * Dagger factory for TwPublicWatchlistService that holds providers for the HTTP client and the
 * JSON builder factory. create and the public constructor only store the providers, so no
 * dependency is resolved until get() runs. get() then draws a value from each provider on every
 * call and passes both to newInstance.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwPublicWatchlistService_Factory implements Factory {
  private final Provider<TwHttpClient> twHttpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwPublicWatchlistService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwPublicWatchlistService get() {
    return newInstance(twHttpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static TwPublicWatchlistService_Factory create(
      Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwPublicWatchlistService_Factory(twHttpClientProvider, jsonBuilderFactoryProvider);
  }

  /**
   * Bypasses the providers and calls the constructor directly with ready instances.
   */
  public static TwPublicWatchlistService newInstance(TwHttpClient twHttpClient,
      JsonBuilderFactory jsonBuilderFactory) {
    return new TwPublicWatchlistService(twHttpClient, jsonBuilderFactory);
  }
}
