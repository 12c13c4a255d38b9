/*
 * Supplies TwInstrumentsService to Dagger from four providers: the HTTP client, the liquidity
 * pools instruments service, and the FutureOptionProductsService and EquitiesService interfaces.
 * get() pulls one value from each provider in constructor order and hands them to newInstance.
 * create() just bundles the providers. newInstance() can also be called directly when the four
 * dependencies are already built.
 */
package com.cylania.tw.service;

import com.cylania.service.EquitiesService;
import com.cylania.service.FutureOptionProductsService;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwInstrumentsService_Factory implements Factory<TwInstrumentsService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  private final Provider<TwLiquidityPoolsInstrumentsService> liquidityPoolsInstrumentsServiceProvider;

  /**
   * Typed by the interface, so whichever implementation the graph binds to
   * FutureOptionProductsService is injected, not necessarily TwFutureOptionProductsService.
   */
  private final Provider<FutureOptionProductsService> futureOptionProductsServiceProvider;

  private final Provider<EquitiesService> equitiesServiceProvider;

  public TwInstrumentsService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<TwLiquidityPoolsInstrumentsService> liquidityPoolsInstrumentsServiceProvider,
      Provider<FutureOptionProductsService> futureOptionProductsServiceProvider,
      Provider<EquitiesService> equitiesServiceProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.liquidityPoolsInstrumentsServiceProvider = liquidityPoolsInstrumentsServiceProvider;
    this.futureOptionProductsServiceProvider = futureOptionProductsServiceProvider;
    this.equitiesServiceProvider = equitiesServiceProvider;
  }

  @Override
  public TwInstrumentsService get() {
    // Because every provider is resolved here, building TwInstrumentsService also resolves the
    // equities and future option services it delegates to, and whatever those need in turn.
    return newInstance(twHttpClientProvider.get(), liquidityPoolsInstrumentsServiceProvider.get(), futureOptionProductsServiceProvider.get(), equitiesServiceProvider.get());
  }

  public static TwInstrumentsService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<TwLiquidityPoolsInstrumentsService> liquidityPoolsInstrumentsServiceProvider,
      Provider<FutureOptionProductsService> futureOptionProductsServiceProvider,
      Provider<EquitiesService> equitiesServiceProvider) {
    return new TwInstrumentsService_Factory(twHttpClientProvider, liquidityPoolsInstrumentsServiceProvider, futureOptionProductsServiceProvider, equitiesServiceProvider);
  }

  public static TwInstrumentsService newInstance(TwHttpClient twHttpClient,
      TwLiquidityPoolsInstrumentsService liquidityPoolsInstrumentsService,
      FutureOptionProductsService futureOptionProductsService, EquitiesService equitiesService) {
    return new TwInstrumentsService(twHttpClient, liquidityPoolsInstrumentsService, futureOptionProductsService, equitiesService);
  }
}
