/*
 * Dagger factory that builds a TwPreferenceService from two providers, one for the HTTP client and
 * one for the JSON builder factory. create only stores the providers. Each get() call pulls one
 * value from each provider and hands both to newInstance, which calls the constructor directly.
 * The providers' own scoping decides whether those dependencies are shared between instances.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwPreferenceService_Factory implements Factory {
  private final Provider<TwHttpClient> twHttpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwPreferenceService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwPreferenceService get() {
    return newInstance(twHttpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static TwPreferenceService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwPreferenceService_Factory(twHttpClientProvider, jsonBuilderFactoryProvider);
  }

  public static TwPreferenceService newInstance(TwHttpClient twHttpClient,
      JsonBuilderFactory jsonBuilderFactory) {
    return new TwPreferenceService(twHttpClient, jsonBuilderFactory);
  }
}
