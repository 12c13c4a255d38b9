/*
 * Dagger factory for TwComplexOrderEntryService that holds a provider for each of its four
 * dependencies. get() resolves all four on every call and passes them to the constructor through
 * the static newInstance, so each call yields a new service. create() only stores the providers
 * without resolving any of them.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwComplexOrderEntryService_Factory implements Factory<TwComplexOrderEntryService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  private final Provider<PlatformDetails> platformDetailsProvider;

  private final Provider<TwNbboSnapshotService> nbboSnapshotServiceProvider;

  public TwComplexOrderEntryService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<TwNbboSnapshotService> nbboSnapshotServiceProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    this.platformDetailsProvider = platformDetailsProvider;
    this.nbboSnapshotServiceProvider = nbboSnapshotServiceProvider;
  }

  @Override
  public TwComplexOrderEntryService get() {
    // The argument order must match the constructor: HTTP client, JSON builder factory, platform
    // details, then the NBBO snapshot service.
    return newInstance(twHttpClientProvider.get(), jsonBuilderFactoryProvider.get(), platformDetailsProvider.get(), nbboSnapshotServiceProvider.get());
  }

  public static TwComplexOrderEntryService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<TwNbboSnapshotService> nbboSnapshotServiceProvider) {
    return new TwComplexOrderEntryService_Factory(twHttpClientProvider, jsonBuilderFactoryProvider, platformDetailsProvider, nbboSnapshotServiceProvider);
  }

  /**
   * Static so that code already holding the four dependencies can build the service without
   * providers.
   */
  public static TwComplexOrderEntryService newInstance(TwHttpClient twHttpClient,
      JsonBuilderFactory jsonBuilderFactory, PlatformDetails platformDetails,
      TwNbboSnapshotService nbboSnapshotService) {
    return new TwComplexOrderEntryService(twHttpClient, jsonBuilderFactory, platformDetails, nbboSnapshotService);
  }
}
