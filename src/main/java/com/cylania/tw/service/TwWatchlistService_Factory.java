/*
 * Dagger factory for TwWatchlistService. It holds providers for the HTTP client and the JSON
 * builder factory. get() resolves both on every call, client first, and builds a new service from
 * them. create builds a factory from the two providers, and newInstance builds a service directly
 * from resolved values.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwWatchlistService_Factory implements Factory<TwWatchlistService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  /**
   * Resolved together with the client on each get(), never stored as a value.
   */
  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwWatchlistService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwWatchlistService get() {
    return newInstance(twHttpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static TwWatchlistService_Factory create(
      Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwWatchlistService_Factory(twHttpClientProvider, jsonBuilderFactoryProvider);
  }

  public static TwWatchlistService newInstance(TwHttpClient twHttpClient,
      JsonBuilderFactory jsonBuilderFactory) {
    return new TwWatchlistService(twHttpClient, jsonBuilderFactory);
  }
}
