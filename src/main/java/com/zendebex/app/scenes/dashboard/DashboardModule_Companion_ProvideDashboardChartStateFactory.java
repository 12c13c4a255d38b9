/*
 * Supplies the dashboard's ChartState to Dagger by calling
 * DashboardModule.Companion.provideDashboardChartState with a run loop and a candle series service
 * taken from two providers. get resolves both providers on every call, so each call produces
 * whatever the module method returns at that moment. The static provideDashboardChartState wraps
 * that result in Dagger's null check.
 */
package com.zendebex.app.scenes.dashboard;

import com.cylania.dx.model.ChartState;
import com.cylania.dx.service.DxFeedNativeCandleSeriesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class DashboardModule_Companion_ProvideDashboardChartStateFactory implements Factory<ChartState> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<DxFeedNativeCandleSeriesService> dxCandleSeriesServiceProvider;

  public DashboardModule_Companion_ProvideDashboardChartStateFactory(
      Provider<RunLoop> runLoopProvider,
      Provider<DxFeedNativeCandleSeriesService> dxCandleSeriesServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.dxCandleSeriesServiceProvider = dxCandleSeriesServiceProvider;
  }

  @Override
  public ChartState get() {
    return provideDashboardChartState(runLoopProvider.get(), dxCandleSeriesServiceProvider.get());
  }

  public static DashboardModule_Companion_ProvideDashboardChartStateFactory create(
      Provider<RunLoop> runLoopProvider,
      Provider<DxFeedNativeCandleSeriesService> dxCandleSeriesServiceProvider) {
    return new DashboardModule_Companion_ProvideDashboardChartStateFactory(runLoopProvider, dxCandleSeriesServiceProvider);
  }

  public static ChartState provideDashboardChartState(RunLoop runLoop,
      DxFeedNativeCandleSeriesService dxCandleSeriesService) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null. A
    // null ChartState therefore fails here and never reaches the dashboard.
    return Preconditions.checkNotNullFromProvides(DashboardModule.Companion.provideDashboardChartState(runLoop, dxCandleSeriesService));
  }
}
