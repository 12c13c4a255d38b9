/*
 * Dagger factory for TwTestDriveService. create stores the client and JSON builder factory
 * providers, and each get() reads both and builds a new service through newInstance. newInstance
 * calls the constructor directly, so callers that hold the dependencies can skip the factory.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwTestDriveService_Factory implements Factory {
  private final Provider<TwHttpClient> twHttpClientProvider;

  private final Provider<JsonBuilderFactory> builderFactoryProvider;

  public TwTestDriveService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonBuilderFactory> builderFactoryProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.builderFactoryProvider = builderFactoryProvider;
  }

  @Override
  public TwTestDriveService get() {
    // Order matches the constructor: client first, then builder factory.
    return newInstance(twHttpClientProvider.get(), builderFactoryProvider.get());
  }

  public static TwTestDriveService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonBuilderFactory> builderFactoryProvider) {
    return new TwTestDriveService_Factory(twHttpClientProvider, builderFactoryProvider);
  }

  public static TwTestDriveService newInstance(TwHttpClient twHttpClient,
      JsonBuilderFactory builderFactory) {
    return new TwTestDriveService(twHttpClient, builderFactory);
  }
}
