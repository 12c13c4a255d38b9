/*
 * Creates TwHistoricCorporateEventsService instances for Dagger. Each get() draws one TwHttpClient
 * and one RefinitivProxyClient from their providers and passes them to newInstance, which calls
 * the two-argument constructor. create() only stores the providers, so no dependency is resolved
 * until get() runs.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.refinitiv.RefinitivProxyClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwHistoricCorporateEventsService_Factory implements Factory<TwHistoricCorporateEventsService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  private final Provider<RefinitivProxyClient> refinitivProxyClientProvider;

  public TwHistoricCorporateEventsService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<RefinitivProxyClient> refinitivProxyClientProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.refinitivProxyClientProvider = refinitivProxyClientProvider;
  }

  @Override
  public TwHistoricCorporateEventsService get() {
    // Provider order must match the constructor's parameter order, with the HTTP client first.
    return newInstance(twHttpClientProvider.get(), refinitivProxyClientProvider.get());
  }

  public static TwHistoricCorporateEventsService_Factory create(
      Provider<TwHttpClient> twHttpClientProvider,
      Provider<RefinitivProxyClient> refinitivProxyClientProvider) {
    return new TwHistoricCorporateEventsService_Factory(twHttpClientProvider, refinitivProxyClientProvider);
  }

  public static TwHistoricCorporateEventsService newInstance(TwHttpClient twHttpClient,
      RefinitivProxyClient refinitivProxyClient) {
    return new TwHistoricCorporateEventsService(twHttpClient, refinitivProxyClient);
  }
}
