/*
 * Dagger factory that builds TwBondDetailsService from two providers. Both providers are read on
 * every get(), so each call yields a new instance.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwBondDetailsService_Factory implements Factory<TwBondDetailsService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  private final Provider<TwInstrumentsService> instrumentsServiceProvider;

  public TwBondDetailsService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.instrumentsServiceProvider = instrumentsServiceProvider;
  }

  @Override
  public TwBondDetailsService get() {
    return newInstance(twHttpClientProvider.get(), instrumentsServiceProvider.get());
  }

  public static TwBondDetailsService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider) {
    return new TwBondDetailsService_Factory(twHttpClientProvider, instrumentsServiceProvider);
  }

  /**
   * Static so that code already holding both dependencies can build the service without going
   * through providers.
   */
  public static TwBondDetailsService newInstance(TwHttpClient twHttpClient,
      TwInstrumentsService instrumentsService) {
    return new TwBondDetailsService(twHttpClient, instrumentsService);
  }
}
