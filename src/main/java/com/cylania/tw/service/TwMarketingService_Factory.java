/*
 * Supplies TwMarketingService to Dagger from a VastNoAuthHttpClient provider. get fetches a client
 * and wraps it in a new service through newInstance, and create wraps the provider in a factory.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.VastNoAuthHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwMarketingService_Factory implements Factory<TwMarketingService> {
  private final Provider<VastNoAuthHttpClient> vastNoAuthHttpClientProvider;

  public TwMarketingService_Factory(
      Provider<VastNoAuthHttpClient> vastNoAuthHttpClientProvider) {
    this.vastNoAuthHttpClientProvider = vastNoAuthHttpClientProvider;
  }

  @Override
  public TwMarketingService get() {
    // The provider is asked on each call; reuse of the service under @Reusable is Dagger's
    // decision, not this factory's.
    return newInstance(vastNoAuthHttpClientProvider.get());
  }

  public static TwMarketingService_Factory create(
      Provider<VastNoAuthHttpClient> vastNoAuthHttpClientProvider) {
    return new TwMarketingService_Factory(vastNoAuthHttpClientProvider);
  }

  public static TwMarketingService newInstance(VastNoAuthHttpClient vastNoAuthHttpClient) {
    return new TwMarketingService(vastNoAuthHttpClient);
  }
}
