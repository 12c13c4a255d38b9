/*
 * Supplies TwLiquidityPoolsInstrumentsService to Dagger from a single TwHttpClient provider. get
 * asks the provider for a client and builds a new service through newInstance, while create and
 * newInstance are static entry points for wrapping a provider or passing a client directly.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwLiquidityPoolsInstrumentsService_Factory implements Factory<TwLiquidityPoolsInstrumentsService> {
  private final Provider<TwHttpClient> httpClientProvider;

  public TwLiquidityPoolsInstrumentsService_Factory(Provider<TwHttpClient> httpClientProvider) {this.httpClientProvider = httpClientProvider;}

  @Override
  public TwLiquidityPoolsInstrumentsService get() {
    // The provider is consulted on every call, so sharing of the client is up to it.
    return newInstance(httpClientProvider.get());
  }

  public static TwLiquidityPoolsInstrumentsService_Factory create(
      Provider<TwHttpClient> httpClientProvider) {
    return new TwLiquidityPoolsInstrumentsService_Factory(httpClientProvider);
  }

  public static TwLiquidityPoolsInstrumentsService newInstance(TwHttpClient httpClient) {
    return new TwLiquidityPoolsInstrumentsService(httpClient);
  }
}
