/*
 * Dagger factory for TwCommunicationPreferenceService. It resolves the HTTP client and JSON
 * builder factory providers on each get() and passes them to the constructor through newInstance.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwCommunicationPreferenceService_Factory implements Factory<TwCommunicationPreferenceService> {
  private final Provider<TwHttpClient> httpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwCommunicationPreferenceService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwCommunicationPreferenceService get() {
    return newInstance(httpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  /**
   * create only stores the providers; nothing is resolved until get() is called.
   */
  public static TwCommunicationPreferenceService_Factory create(
      Provider<TwHttpClient> httpClientProvider, Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwCommunicationPreferenceService_Factory(httpClientProvider, jsonBuilderFactoryProvider);
  }

  public static TwCommunicationPreferenceService newInstance(TwHttpClient httpClient,
      JsonBuilderFactory jsonBuilderFactory) {
    return new TwCommunicationPreferenceService(httpClient, jsonBuilderFactory);
  }
}
