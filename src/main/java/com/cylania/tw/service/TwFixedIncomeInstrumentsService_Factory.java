/*
 * Supplies TwFixedIncomeInstrumentsService to Dagger. Each get() draws one TwHttpClient from the
 * provider and passes it to the constructor through newInstance; create() only stores the
 * provider.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwFixedIncomeInstrumentsService_Factory implements Factory<TwFixedIncomeInstrumentsService> {
  private final Provider<TwHttpClient> httpClientProvider;

  public TwFixedIncomeInstrumentsService_Factory(Provider<TwHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public TwFixedIncomeInstrumentsService get() {
    return newInstance(httpClientProvider.get());
  }

  public static TwFixedIncomeInstrumentsService_Factory create(
      Provider<TwHttpClient> httpClientProvider) {
    return new TwFixedIncomeInstrumentsService_Factory(httpClientProvider);
  }

  public static TwFixedIncomeInstrumentsService newInstance(TwHttpClient httpClient) {
    return new TwFixedIncomeInstrumentsService(httpClient);
  }
}
