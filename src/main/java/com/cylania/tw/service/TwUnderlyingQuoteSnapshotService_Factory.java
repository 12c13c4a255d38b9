/*
 * Dagger factory for TwUnderlyingQuoteSnapshotService. It holds a provider of the market-metric
 * snapshot service and resolves it each time get() is called, then builds a new underlying service
 * around the result. create builds a factory from a provider, and newInstance builds a service
 * from an already-resolved market-metric service.
 */
package com.cylania.tw.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwUnderlyingQuoteSnapshotService_Factory implements Factory<TwUnderlyingQuoteSnapshotService> {
  /**
   * Resolved on every get(), never cached by this factory.
   */
  private final Provider<TwMarketMetricQuoteSnapshotService> marketMetricQuoteSnapshotServiceProvider;

  public TwUnderlyingQuoteSnapshotService_Factory(
      Provider<TwMarketMetricQuoteSnapshotService> marketMetricQuoteSnapshotServiceProvider) {
    this.marketMetricQuoteSnapshotServiceProvider = marketMetricQuoteSnapshotServiceProvider;
  }

  @Override
  public TwUnderlyingQuoteSnapshotService get() {
    return newInstance(marketMetricQuoteSnapshotServiceProvider.get());
  }

  public static TwUnderlyingQuoteSnapshotService_Factory create(
      Provider<TwMarketMetricQuoteSnapshotService> marketMetricQuoteSnapshotServiceProvider) {
    return new TwUnderlyingQuoteSnapshotService_Factory(marketMetricQuoteSnapshotServiceProvider);
  }

  public static TwUnderlyingQuoteSnapshotService newInstance(
      TwMarketMetricQuoteSnapshotService marketMetricQuoteSnapshotService) {
    return new TwUnderlyingQuoteSnapshotService(marketMetricQuoteSnapshotService);
  }
}
