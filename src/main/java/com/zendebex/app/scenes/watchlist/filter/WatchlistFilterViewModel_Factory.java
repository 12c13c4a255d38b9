/*
 * Produces WatchlistFilterViewModel objects for Dagger from three providers: a
 * WatchlistTableManager, a WatchlistCoordinator and a RunLoop. get resolves all three and passes
 * them to newInstance, which calls the view model's constructor. create is a static form of the
 * constructor. newInstance can also build a view model on its own from objects the caller already
 * holds.
 */
package com.zendebex.app.scenes.watchlist.filter;

import com.zendebex.app.scenes.watchlist.WatchlistCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.WatchlistTableManager;

public final class WatchlistFilterViewModel_Factory implements Factory {
  private final Provider<WatchlistTableManager> watchlistTableManagerProvider;

  private final Provider<WatchlistCoordinator> coordinatorProvider;

  private final Provider<RunLoop> runLoopProvider;

  public WatchlistFilterViewModel_Factory(Provider<WatchlistTableManager> watchlistTableManagerProvider,
      Provider<WatchlistCoordinator> coordinatorProvider, Provider<RunLoop> runLoopProvider) {
    // The providers are stored without being called, so nothing is resolved until get runs.
    this.watchlistTableManagerProvider = watchlistTableManagerProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public WatchlistFilterViewModel get() {
    // Arguments are evaluated left to right, so the table manager is resolved first, then the
    // coordinator, then the run loop. If an earlier provider throws, the later ones are never
    // called.
    return newInstance(watchlistTableManagerProvider.get(), coordinatorProvider.get(), runLoopProvider.get());
  }

  public static WatchlistFilterViewModel_Factory create(Provider<WatchlistTableManager> watchlistTableManagerProvider,
      Provider<WatchlistCoordinator> coordinatorProvider, Provider<RunLoop> runLoopProvider) {
    return new WatchlistFilterViewModel_Factory(watchlistTableManagerProvider, coordinatorProvider, runLoopProvider);
  }

  public static WatchlistFilterViewModel newInstance(WatchlistTableManager watchlistTableManager,
      WatchlistCoordinator coordinator, RunLoop runLoop) {
    // Arguments go to the constructor by position and must stay in this order.
    return new WatchlistFilterViewModel(watchlistTableManager, coordinator, runLoop);
  }
}
