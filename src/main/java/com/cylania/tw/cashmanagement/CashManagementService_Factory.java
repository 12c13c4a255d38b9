/*
 * Creates CashManagementService instances for dependency injection from four providers. get()
 * pulls a current value from each provider and passes them through newInstance, so every call
 * constructs a new service. The static create only wraps the providers, while newInstance calls
 * the constructor directly with plain values.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CashManagementService_Factory implements Factory {
  private final Provider<TwHttpClient> httpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  private final Provider<PlatformDetails> platformDetailsProvider;

  private final Provider<RunLoop> runLoopProvider;

  public CashManagementService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<PlatformDetails> platformDetailsProvider, Provider<RunLoop> runLoopProvider) {
    this.httpClientProvider = httpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    this.platformDetailsProvider = platformDetailsProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public CashManagementService get() {
    // Provider values are read in constructor order (client, JSON factory, platform details, run
    // loop); platform details are consulted only while the constructor runs.
    return newInstance(httpClientProvider.get(), jsonBuilderFactoryProvider.get(), platformDetailsProvider.get(), runLoopProvider.get());
  }

  public static CashManagementService_Factory create(Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<PlatformDetails> platformDetailsProvider, Provider<RunLoop> runLoopProvider) {
    return new CashManagementService_Factory(httpClientProvider, jsonBuilderFactoryProvider, platformDetailsProvider, runLoopProvider);
  }

  public static CashManagementService newInstance(TwHttpClient httpClient,
      JsonBuilderFactory jsonBuilderFactory, PlatformDetails platformDetails, RunLoop runLoop) {
    return new CashManagementService(httpClient, jsonBuilderFactory, platformDetails, runLoop);
  }
}
