/*
 * Builds MarketTimelineChartViewModel objects from three providers: the chart state, the dashboard
 * coordinator and the run loop. A caller creates the factory once with create and then calls get
 * for each view model it needs. A caller that already holds the three objects can call newInstance
 * instead and skip the providers.
 */
package com.zendebex.app.scenes.dashboard.marketTimeline;

import com.cylania.dx.model.ChartState;
import com.zendebex.app.scenes.dashboard.DashboardCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class MarketTimelineChartViewModel_Factory implements Factory<MarketTimelineChartViewModel> {
  private final Provider<ChartState> chartStateProvider;

  private final Provider<DashboardCoordinator> coordinatorProvider;

  private final Provider<RunLoop> runLoopProvider;

  public MarketTimelineChartViewModel_Factory(Provider<ChartState> chartStateProvider,
      Provider<DashboardCoordinator> coordinatorProvider, Provider<RunLoop> runLoopProvider) {
    this.chartStateProvider = chartStateProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public MarketTimelineChartViewModel get() {
    // Reads all three providers on every call, left to right, so each get returns a new view
    // model. Whether the dependencies are shared between calls depends on the bound providers.
    return newInstance(chartStateProvider.get(), coordinatorProvider.get(), runLoopProvider.get());
  }

  public static MarketTimelineChartViewModel_Factory create(
      Provider<ChartState> chartStateProvider, Provider<DashboardCoordinator> coordinatorProvider,
      Provider<RunLoop> runLoopProvider) {
    return new MarketTimelineChartViewModel_Factory(chartStateProvider, coordinatorProvider, runLoopProvider);
  }

  public static MarketTimelineChartViewModel newInstance(ChartState chartState,
      DashboardCoordinator coordinator, RunLoop runLoop) {
    return new MarketTimelineChartViewModel(chartState, coordinator, runLoop);
  }
}
