/*
 * Creates WatchlistHeaderViewModel objects for Dagger. get pulls a HomeHeaderViewModel, a RunLoop,
 * a WatchlistCoordinator and a WatchlistTableState from the stored providers. It then builds the
 * view model through newInstance. Every call produces a new header view model, while the
 * dependencies it receives are whatever the providers return.
 */
package com.zendebex.app.scenes.watchlist;

import com.zendebex.app.scenes.home.HomeHeaderViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.WatchlistTableState;

public final class WatchlistHeaderViewModel_Factory implements Factory<WatchlistHeaderViewModel> {
  private final Provider<HomeHeaderViewModel> commonHeaderModelProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<WatchlistCoordinator> watchlistCoordinatorProvider;

  private final Provider<WatchlistTableState> tableStateProvider;

  public WatchlistHeaderViewModel_Factory(
      Provider<HomeHeaderViewModel> commonHeaderModelProvider, Provider<RunLoop> runLoopProvider,
      Provider<WatchlistCoordinator> watchlistCoordinatorProvider,
      Provider<WatchlistTableState> tableStateProvider) {
    this.commonHeaderModelProvider = commonHeaderModelProvider;
    this.runLoopProvider = runLoopProvider;
    this.watchlistCoordinatorProvider = watchlistCoordinatorProvider;
    this.tableStateProvider = tableStateProvider;
  }

  @Override
  public WatchlistHeaderViewModel get() {
    // The four providers are called in constructor-argument order. Each call resolves them anew,
    // with no caching in this class.
    return newInstance(commonHeaderModelProvider.get(), runLoopProvider.get(), watchlistCoordinatorProvider.get(), tableStateProvider.get());
  }

  public static WatchlistHeaderViewModel_Factory create(
      Provider<HomeHeaderViewModel> commonHeaderModelProvider, Provider<RunLoop> runLoopProvider,
      Provider<WatchlistCoordinator> watchlistCoordinatorProvider,
      Provider<WatchlistTableState> tableStateProvider) {
    return new WatchlistHeaderViewModel_Factory(commonHeaderModelProvider, runLoopProvider, watchlistCoordinatorProvider, tableStateProvider);
  }

  /**
   * Bypasses the providers entirely for callers that already have all four dependencies, such as
   * tests.
   */
  public static WatchlistHeaderViewModel newInstance(HomeHeaderViewModel commonHeaderModel,
      RunLoop runLoop, WatchlistCoordinator watchlistCoordinator,
      WatchlistTableState tableState) {
    return new WatchlistHeaderViewModel(commonHeaderModel, runLoop, watchlistCoordinator, tableState);
  }
}
