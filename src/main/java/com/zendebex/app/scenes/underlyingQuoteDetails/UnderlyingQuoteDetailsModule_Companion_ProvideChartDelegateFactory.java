/*
 * Supplies a ChartDelegate by taking one from an upstream provider and passing it through
 * UnderlyingQuoteDetailsModule.Companion.provideChartDelegate on every get().
 */
package com.zendebex.app.scenes.underlyingQuoteDetails;

import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnderlyingQuoteDetailsModule_Companion_ProvideChartDelegateFactory implements Factory {
  private final Provider<ChartDelegate> chartDelegateProvider;

  public UnderlyingQuoteDetailsModule_Companion_ProvideChartDelegateFactory(
      Provider<ChartDelegate> chartDelegateProvider) {
    this.chartDelegateProvider = chartDelegateProvider;
  }

  @Override
  public ChartDelegate get() {
    return provideChartDelegate(chartDelegateProvider.get());
  }

  public static UnderlyingQuoteDetailsModule_Companion_ProvideChartDelegateFactory create(
      Provider<ChartDelegate> chartDelegateProvider) {
    return new UnderlyingQuoteDetailsModule_Companion_ProvideChartDelegateFactory(chartDelegateProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module method returns null, so
   * a null result fails here at injection time instead of later where the delegate is used.
   */
  public static ChartDelegate provideChartDelegate(ChartDelegate chartDelegate) {
    return Preconditions.checkNotNullFromProvides(UnderlyingQuoteDetailsModule.Companion.provideChartDelegate(chartDelegate));
  }
}
