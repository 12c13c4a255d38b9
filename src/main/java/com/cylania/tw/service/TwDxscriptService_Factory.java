/*
 * Supplies TwDxscriptService instances to Dagger. Each get() takes one TwHttpClient from the
 * provider and passes it to the constructor; create() builds the factory and newInstance()
 * constructs the service from a client already in hand.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwDxscriptService_Factory implements Factory<TwDxscriptService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  public TwDxscriptService_Factory(Provider<TwHttpClient> twHttpClientProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
  }

  @Override
  public TwDxscriptService get() {
    return newInstance(twHttpClientProvider.get());
  }

  public static TwDxscriptService_Factory create(Provider<TwHttpClient> twHttpClientProvider) {
    return new TwDxscriptService_Factory(twHttpClientProvider);
  }

  public static TwDxscriptService newInstance(TwHttpClient twHttpClient) {
    return new TwDxscriptService(twHttpClient);
  }
}
