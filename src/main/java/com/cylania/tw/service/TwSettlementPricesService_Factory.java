/*
 * Dagger factory for TwSettlementPricesService: create wraps the client provider, and each get()
 * reads it once and builds a new service through newInstance, which calls the constructor
 * directly.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwSettlementPricesService_Factory implements Factory {
  private final Provider<TwHttpClient> httpClientProvider;

  public TwSettlementPricesService_Factory(Provider<TwHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public TwSettlementPricesService get() {
    // The provider is queried again on every get() call.
    return newInstance(httpClientProvider.get());
  }

  public static TwSettlementPricesService_Factory create(
      Provider<TwHttpClient> httpClientProvider) {
    return new TwSettlementPricesService_Factory(httpClientProvider);
  }

  public static TwSettlementPricesService newInstance(TwHttpClient httpClient) {
    return new TwSettlementPricesService(httpClient);
  }
}
