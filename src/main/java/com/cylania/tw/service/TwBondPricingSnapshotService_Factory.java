/*
 * Dagger factory for TwBondPricingSnapshotService. get() pulls an HTTP client and a JSON builder
 * factory from their providers and passes them to the constructor through newInstance.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwBondPricingSnapshotService_Factory implements Factory<TwBondPricingSnapshotService> {
  private final Provider<TwHttpClient> httpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwBondPricingSnapshotService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwBondPricingSnapshotService get() {
    // The providers are read on every get(), so each call builds a new service from whatever
    // instances the providers return at that moment.
    return newInstance(httpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static TwBondPricingSnapshotService_Factory create(Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwBondPricingSnapshotService_Factory(httpClientProvider, jsonBuilderFactoryProvider);
  }

  public static TwBondPricingSnapshotService newInstance(TwHttpClient httpClient,
      JsonBuilderFactory jsonBuilderFactory) {
    return new TwBondPricingSnapshotService(httpClient, jsonBuilderFactory);
  }
}
