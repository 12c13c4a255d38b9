/*
 * Supplies TwMarketTimeService to Dagger. get asks the TwHttpClient and AsyncTaskService providers
 * for one instance each and passes them to the constructor through newInstance. create builds the
 * factory from the two providers, and newInstance serves callers that already hold both
 * dependencies.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwMarketTimeService_Factory implements Factory<TwMarketTimeService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public TwMarketTimeService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public TwMarketTimeService get() {
    // A new service is constructed on every call.
    return newInstance(twHttpClientProvider.get(), asyncTaskServiceProvider.get());
  }

  public static TwMarketTimeService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new TwMarketTimeService_Factory(twHttpClientProvider, asyncTaskServiceProvider);
  }

  public static TwMarketTimeService newInstance(TwHttpClient twHttpClient,
      AsyncTaskService asyncTaskService) {
    return new TwMarketTimeService(twHttpClient, asyncTaskService);
  }
}
