/*
 * Dagger factory for TwQuoteAlertService that stores providers for the HTTP client and the JSON
 * builder factory and resolves both on every get() call. The factory itself carries no qualifier.
 * Whichever provider is passed to create decides which client reaches the constructor's
 * vastHttpClient-named parameter.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwQuoteAlertService_Factory implements Factory {
  private final Provider<TwHttpClient> httpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwQuoteAlertService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwQuoteAlertService get() {
    return newInstance(httpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static TwQuoteAlertService_Factory create(Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwQuoteAlertService_Factory(httpClientProvider, jsonBuilderFactoryProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold both dependencies.
   */
  public static TwQuoteAlertService newInstance(TwHttpClient httpClient,
      JsonBuilderFactory jsonBuilderFactory) {
    return new TwQuoteAlertService(httpClient, jsonBuilderFactory);
  }
}
