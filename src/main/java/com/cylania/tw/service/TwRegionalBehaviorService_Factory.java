/*
 * Dagger factory for TwRegionalBehaviorService. It keeps the HTTP client provider, resolves it on
 * each get() call and builds the service through newInstance, which invokes the constructor
 * directly with a ready client.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwRegionalBehaviorService_Factory implements Factory {
  private final Provider<TwHttpClient> httpClientProvider;

  public TwRegionalBehaviorService_Factory(Provider<TwHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public TwRegionalBehaviorService get() {
    return newInstance(httpClientProvider.get());
  }

  public static TwRegionalBehaviorService_Factory create(
      Provider<TwHttpClient> httpClientProvider) {
    return new TwRegionalBehaviorService_Factory(httpClientProvider);
  }

  public static TwRegionalBehaviorService newInstance(TwHttpClient httpClient) {
    return new TwRegionalBehaviorService(httpClient);
  }
}
