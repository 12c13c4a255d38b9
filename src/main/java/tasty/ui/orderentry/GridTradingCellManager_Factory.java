/*
 * Builds GridTradingCellManager instances for Dagger from five providers. Each get() resolves the
 * run loop, grid chart state and shared trading state at that moment. The two manager providers
 * are handed through unresolved, because the cell manager asks them for a new pair each time a
 * grid cell is created.
 */
package tasty.ui.orderentry;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Holds providers rather than instances, so each get() resolves its dependencies afresh.
 */
public final class GridTradingCellManager_Factory implements Factory<GridTradingCellManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<GridChartState> gridChartStateProvider;

  private final Provider<SharedGridTradingState> sharedGridTradingStateProvider;

  private final Provider<GridTradingManager> gridTradingManagerProvider;

  private final Provider<TradingOnChartsManager> tradingOnChartsManagerProvider;

  public GridTradingCellManager_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<GridChartState> gridChartStateProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<GridTradingManager> gridTradingManagerProvider,
      Provider<TradingOnChartsManager> tradingOnChartsManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.gridChartStateProvider = gridChartStateProvider;
    this.sharedGridTradingStateProvider = sharedGridTradingStateProvider;
    this.gridTradingManagerProvider = gridTradingManagerProvider;
    this.tradingOnChartsManagerProvider = tradingOnChartsManagerProvider;
  }

  @Override
  public GridTradingCellManager get() {
    // Passes the last two providers themselves, not provider.get(), so per-cell managers are
    // created later by the cell manager.
    return newInstance(runLoopProvider.get(), gridChartStateProvider.get(), sharedGridTradingStateProvider.get(), gridTradingManagerProvider, tradingOnChartsManagerProvider);
  }

  /**
   * Static entry point with the same effect as calling the constructor.
   */
  public static GridTradingCellManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<GridChartState> gridChartStateProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<GridTradingManager> gridTradingManagerProvider,
      Provider<TradingOnChartsManager> tradingOnChartsManagerProvider) {
    return new GridTradingCellManager_Factory(runLoopProvider, gridChartStateProvider, sharedGridTradingStateProvider, gridTradingManagerProvider, tradingOnChartsManagerProvider);
  }

  /**
   * Builds a cell manager straight from already-resolved dependencies; get() delegates here after
   * resolving its providers.
   */
  public static GridTradingCellManager newInstance(RunLoop runLoop, GridChartState gridChartState,
      SharedGridTradingState sharedGridTradingState,
      Provider<GridTradingManager> gridTradingManagerProvider,
      Provider<TradingOnChartsManager> tradingOnChartsManagerProvider) {
    return new GridTradingCellManager(runLoop, gridChartState, sharedGridTradingState, gridTradingManagerProvider, tradingOnChartsManagerProvider);
  }
}
