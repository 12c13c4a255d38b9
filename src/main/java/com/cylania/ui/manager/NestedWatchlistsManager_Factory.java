/*
 * Builds NestedWatchlistsManager instances from five providers: the trade session, the public and
 * personal watchlist services, the selected-accounts manager and the run loop. create wraps the
 * providers, get pulls a value from each and passes them to newInstance, and newInstance calls the
 * injected constructor directly. Both WatchlistService providers share one type, so argument order
 * is the only thing that separates them. The second is the public service and the third the
 * personal one, matching the constructor's named parameters; swapping them would load public lists
 * from the personal service.
 */
package com.cylania.ui.manager;

import com.cylania.service.WatchlistService;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class NestedWatchlistsManager_Factory implements Factory {
  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<WatchlistService> publicWatchlistServiceProvider;

  private final Provider<WatchlistService> personalWatchlistServiceProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public NestedWatchlistsManager_Factory(Provider<TradeSession> tradeSessionProvider,
      Provider<WatchlistService> publicWatchlistServiceProvider,
      Provider<WatchlistService> personalWatchlistServiceProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.tradeSessionProvider = tradeSessionProvider;
    this.publicWatchlistServiceProvider = publicWatchlistServiceProvider;
    this.personalWatchlistServiceProvider = personalWatchlistServiceProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public NestedWatchlistsManager get() {
    // Pulls from every provider again and constructs a new manager on each call.
    return newInstance(tradeSessionProvider.get(), publicWatchlistServiceProvider.get(), personalWatchlistServiceProvider.get(), selectedAccountsManagerProvider.get(), runLoopProvider.get());
  }

  public static NestedWatchlistsManager_Factory create(Provider<TradeSession> tradeSessionProvider,
      Provider<WatchlistService> publicWatchlistServiceProvider,
      Provider<WatchlistService> personalWatchlistServiceProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new NestedWatchlistsManager_Factory(tradeSessionProvider, publicWatchlistServiceProvider, personalWatchlistServiceProvider, selectedAccountsManagerProvider, runLoopProvider);
  }

  public static NestedWatchlistsManager newInstance(TradeSession tradeSession,
      WatchlistService publicWatchlistService, WatchlistService personalWatchlistService,
      SelectedAccountsManager selectedAccountsManager, RunLoop runLoop) {
    return new NestedWatchlistsManager(tradeSession, publicWatchlistService, personalWatchlistService, selectedAccountsManager, runLoop);
  }
}
