/*
 * Builds TwLastStateTimestampService instances for Dagger. On each get call it pulls one
 * TwHttpClient and one AsyncTaskService from its providers and passes them to the constructor
 * through newInstance. create wraps the two providers in a factory, and newInstance lets callers
 * that already hold both dependencies skip the providers.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwLastStateTimestampService_Factory implements Factory<TwLastStateTimestampService> {
  private final Provider<TwHttpClient> httpClientProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public TwLastStateTimestampService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    this.httpClientProvider = httpClientProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public TwLastStateTimestampService get() {
    // Both providers are asked again on every call, so whether the client or task service is
    // shared depends on the providers, not on this factory.
    return newInstance(httpClientProvider.get(), asyncTaskServiceProvider.get());
  }

  public static TwLastStateTimestampService_Factory create(
      Provider<TwHttpClient> httpClientProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new TwLastStateTimestampService_Factory(httpClientProvider, asyncTaskServiceProvider);
  }

  public static TwLastStateTimestampService newInstance(TwHttpClient httpClient,
      AsyncTaskService asyncTaskService) {
    return new TwLastStateTimestampService(httpClient, asyncTaskService);
  }
}
