/*
 * Supplies TwEquitiesService instances to Dagger. Each get() takes one TwHttpClient from the
 * provider and hands it to newInstance; create() only wraps the provider.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwEquitiesService_Factory implements Factory<TwEquitiesService> {
  private final Provider<TwHttpClient> httpClientProvider;

  public TwEquitiesService_Factory(Provider<TwHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public TwEquitiesService get() {
    return newInstance(httpClientProvider.get());
  }

  public static TwEquitiesService_Factory create(Provider<TwHttpClient> httpClientProvider) {
    return new TwEquitiesService_Factory(httpClientProvider);
  }

  public static TwEquitiesService newInstance(TwHttpClient httpClient) {
    return new TwEquitiesService(httpClient);
  }
}
