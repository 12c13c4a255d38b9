/*
 * Builds WatchlistsManager instances for dagger. It holds one Provider per constructor dependency,
 * and get() reads a value from each and passes them to the injected constructor. create wraps a
 * set of providers in a factory, while newInstance calls the constructor directly with values that
 * are already resolved.
 */
package com.cylania.ui.manager;

import com.cylania.service.WatchlistService;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class WatchlistsManager_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<WatchlistService> watchlistServiceProvider;

  public WatchlistsManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<WatchlistService> watchlistServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.watchlistServiceProvider = watchlistServiceProvider;
  }

  @Override
  public WatchlistsManager get() {
    // get itself never caches: each call constructs a new manager from the current provider
    // values.
    return newInstance(runLoopProvider.get(), tradeSessionProvider.get(), selectedAccountsManagerProvider.get(), watchlistServiceProvider.get());
  }

  public static WatchlistsManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<WatchlistService> watchlistServiceProvider) {
    return new WatchlistsManager_Factory(runLoopProvider, tradeSessionProvider, selectedAccountsManagerProvider, watchlistServiceProvider);
  }

  public static WatchlistsManager newInstance(RunLoop runLoop, TradeSession tradeSession,
      SelectedAccountsManager selectedAccountsManager, WatchlistService watchlistService) {
    // Goes through the public constructor, which also creates the MultiAccountPositionWatchlist
    // from the account manager and run loop.
    return new WatchlistsManager(runLoop, tradeSession, selectedAccountsManager, watchlistService);
  }
}
