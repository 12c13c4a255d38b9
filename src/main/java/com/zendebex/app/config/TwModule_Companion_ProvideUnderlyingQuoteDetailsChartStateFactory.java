/*
 * Supplies a ChartState built by TwModule.Companion from a run loop and a native candle series
 * service. Both dependencies are held as providers and resolved on each get(), run loop first. The
 * static provideUnderlyingQuoteDetailsChartState method can also be called directly with
 * already-resolved values, and it applies the same null check to the module's result.
 */
package com.zendebex.app.config;

import com.cylania.dx.model.ChartState;
import com.cylania.dx.service.DxFeedNativeCandleSeriesService;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TwModule_Companion_ProvideUnderlyingQuoteDetailsChartStateFactory implements dagger.internal.Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<DxFeedNativeCandleSeriesService> candleSeriesServiceProvider;

  public TwModule_Companion_ProvideUnderlyingQuoteDetailsChartStateFactory(
      Provider<RunLoop> runLoopProvider,
      Provider<DxFeedNativeCandleSeriesService> candleSeriesServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.candleSeriesServiceProvider = candleSeriesServiceProvider;
  }

  @Override
  public ChartState get() {
    // No ChartState is cached here, so two get() calls can yield two distinct instances unless the
    // module or the providers share one.
    return provideUnderlyingQuoteDetailsChartState(runLoopProvider.get(), candleSeriesServiceProvider.get());
  }

  public static TwModule_Companion_ProvideUnderlyingQuoteDetailsChartStateFactory create(
      Provider<RunLoop> runLoopProvider,
      Provider<DxFeedNativeCandleSeriesService> candleSeriesServiceProvider) {
    return new TwModule_Companion_ProvideUnderlyingQuoteDetailsChartStateFactory(runLoopProvider, candleSeriesServiceProvider);
  }

  public static ChartState provideUnderlyingQuoteDetailsChartState(RunLoop runLoop,
      DxFeedNativeCandleSeriesService dxFeedNativeCandleSeriesService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TwModule.Companion.provideUnderlyingQuoteDetailsChartState(runLoop, dxFeedNativeCandleSeriesService));
  }
}
