/*
 * Supplies TwMarketMetricsParser instances for dependency injection. Each get() call pulls a
 * DoughLoggerFactory from the stored provider and builds a new parser through newInstance. create
 * wraps a provider in a new factory.
 */
package com.cylania.tw.parser;

import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwMarketMetricsParser_Factory implements Factory {
  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  public TwMarketMetricsParser_Factory(Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  @Override
  public TwMarketMetricsParser get() {
    return newInstance(doughLoggerFactoryProvider.get());
  }

  public static TwMarketMetricsParser_Factory create(
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new TwMarketMetricsParser_Factory(doughLoggerFactoryProvider);
  }

  public static TwMarketMetricsParser newInstance(DoughLoggerFactory doughLoggerFactory) {
    return new TwMarketMetricsParser(doughLoggerFactory);
  }
}
