/*
 * Supplies TwFutureOptionProductsService to Dagger. Each get() takes one TwHttpClient from the
 * provider and passes it to newInstance, which calls the constructor; create() only wraps the
 * provider.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwFutureOptionProductsService_Factory implements Factory<TwFutureOptionProductsService> {
  private final Provider<TwHttpClient> httpClientProvider;

  public TwFutureOptionProductsService_Factory(Provider<TwHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public TwFutureOptionProductsService get() {
    return newInstance(httpClientProvider.get());
  }

  public static TwFutureOptionProductsService_Factory create(
      Provider<TwHttpClient> httpClientProvider) {
    return new TwFutureOptionProductsService_Factory(httpClientProvider);
  }

  public static TwFutureOptionProductsService newInstance(TwHttpClient httpClient) {
    return new TwFutureOptionProductsService(httpClient);
  }
}
