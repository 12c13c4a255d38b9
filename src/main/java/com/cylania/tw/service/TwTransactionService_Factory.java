/*
 * Dagger factory for TwTransactionService. get() takes a TwHttpClient from the provider on every
 * call and builds a new service with it. create wraps a provider, and newInstance builds a service
 * directly from a client.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwTransactionService_Factory implements Factory<TwTransactionService> {
  private final Provider<TwHttpClient> httpClientProvider;

  public TwTransactionService_Factory(Provider<TwHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public TwTransactionService get() {
    return newInstance(httpClientProvider.get());
  }

  public static TwTransactionService_Factory create(Provider<TwHttpClient> httpClientProvider) {
    return new TwTransactionService_Factory(httpClientProvider);
  }

  public static TwTransactionService newInstance(TwHttpClient httpClient) {
    return new TwTransactionService(httpClient);
  }
}
