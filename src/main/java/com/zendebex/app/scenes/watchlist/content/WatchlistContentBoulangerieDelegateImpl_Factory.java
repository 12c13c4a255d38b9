/*
 * Builds WatchlistContentBoulangerieDelegateImpl objects for Dagger from eight javax.inject
 * Providers that the constructor or create stores. Each get call pulls one value from every
 * provider and hands the full set to newInstance, which calls the delegate's constructor. No
 * provider is touched before get runs, so each dependency is resolved only when a delegate is
 * requested. newInstance can also be called on its own with collaborators already in hand,
 * skipping the providers altogether.
 */
package com.zendebex.app.scenes.watchlist.content;

import com.cylania.trade.model.Quote;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.runloop.RunLoop;
import tasty.ui.WatchlistPreferences;
import tasty.ui.WatchlistTableManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Factory is implemented as a raw type, so the return type that callers see as the delegate comes
 * from the covariant get override below.
 */
public final class WatchlistContentBoulangerieDelegateImpl_Factory implements Factory {
  private final Provider<WatchlistTableManager> watchlistTableManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> workingOrderManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> positionEntriesManagerProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchListsManagerProvider;

  /**
   * The type arguments tie this binding to a table configuration manager over Quote rows and
   * WatchlistPreferences.
   */
  private final Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> tableConfigurationManagerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public WatchlistContentBoulangerieDelegateImpl_Factory(
      Provider<WatchlistTableManager> watchlistTableManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> workingOrderManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchListsManagerProvider,
      Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> tableConfigurationManagerProvider,
      Provider<AppTwSession> appTwSessionProvider, Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    // The constructor only assigns the providers and never calls them, so a null provider is not
    // detected here; it throws a NullPointerException at the first get call.
    this.watchlistTableManagerProvider = watchlistTableManagerProvider;
    this.workingOrderManagerProvider = workingOrderManagerProvider;
    this.positionEntriesManagerProvider = positionEntriesManagerProvider;
    this.nestedWatchListsManagerProvider = nestedWatchListsManagerProvider;
    this.tableConfigurationManagerProvider = tableConfigurationManagerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public WatchlistContentBoulangerieDelegateImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order,
    // from the table manager through to the run loop. If one of them throws, the later ones are
    // never queried and no delegate is built. Whether a call yields a new or a shared object
    // depends on each provider's binding.
    return newInstance(watchlistTableManagerProvider.get(), workingOrderManagerProvider.get(),
        positionEntriesManagerProvider.get(), nestedWatchListsManagerProvider.get(), tableConfigurationManagerProvider.get(), appTwSessionProvider.get(), orderEntryManagerProvider.get(), runLoopProvider.get());
  }

  /**
   * Static equivalent of the constructor with no caching or checks. Two create calls give two
   * separate factories that share the same providers.
   */
  public static WatchlistContentBoulangerieDelegateImpl_Factory create(
      Provider<WatchlistTableManager> watchlistTableManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> workingOrderManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchListsManagerProvider,
      Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> tableConfigurationManagerProvider,
      Provider<AppTwSession> appTwSessionProvider, Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new WatchlistContentBoulangerieDelegateImpl_Factory(watchlistTableManagerProvider, workingOrderManagerProvider, positionEntriesManagerProvider, nestedWatchListsManagerProvider, tableConfigurationManagerProvider, appTwSessionProvider, orderEntryManagerProvider, runLoopProvider);
  }

  /**
   * Every argument is passed by position, so this parameter order must stay the same as in get()
   * and in the delegate's constructor.
   */
  public static WatchlistContentBoulangerieDelegateImpl newInstance(
      WatchlistTableManager watchlistTableManager,
      UnderlyingWorkingOrderStatusesManager workingOrderManager,
      UnderlyingPositionEntriesMapManager positionEntriesManager,
      NestedWatchlistsManager nestedWatchListsManager,
      BouleTableConfigurationManager<Quote, WatchlistPreferences> tableConfigurationManager,
      AppTwSession appTwSession, OrderEntryManager orderEntryManager, RunLoop runLoop) {
    return new WatchlistContentBoulangerieDelegateImpl(watchlistTableManager, workingOrderManager, positionEntriesManager, nestedWatchListsManager, tableConfigurationManager, appTwSession, orderEntryManager, runLoop);
  }
}
