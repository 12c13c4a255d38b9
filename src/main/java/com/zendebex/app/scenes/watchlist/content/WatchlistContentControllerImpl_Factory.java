/*
 * Creates WatchlistContentControllerImpl objects for Dagger. Its ten providers cover the
 * coordinator, the content adapter, the local cache, the table and configuration managers, the
 * trade session, the column factory, the content delegate and the run loop. The constructor and
 * create only keep these providers. get asks each provider for a value and hands the values to
 * newInstance, which passes them by position to the controller's constructor. Because the delegate
 * is typed as the WatchlistContentBoulangerieDelegate interface, whatever binding supplies that
 * interface is resolved as part of building a controller.
 */
package com.zendebex.app.scenes.watchlist.content;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.TradeSession;
import com.zendebex.app.scenes.watchlist.WatchlistCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.mobile.trade.TradeViewTransitionHelper;
import tasty.runloop.RunLoop;
import tasty.ui.WatchlistPreferences;
import tasty.ui.WatchlistTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;

/**
 * Factory is implemented as a raw type, so only the typed get override below lets callers receive
 * a WatchlistContentControllerImpl without a cast.
 */
public final class WatchlistContentControllerImpl_Factory implements Factory {
  private final Provider<WatchlistCoordinator> coordinatorProvider;

  /**
   * The field name is plural, but the provider yields a single WatchlistContentAdapter.
   */
  private final Provider<WatchlistContentAdapter> adaptersProvider;

  private final Provider<WatchlistLocalCache> cacheProvider;

  private final Provider<WatchlistTableManager> watchlistTableManagerProvider;

  private final Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider;

  private final Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> tableConfigurationManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<BouleColumnMetaFactory> columnFactoryProvider;

  /**
   * The dependency is the delegate interface rather than its Impl class, so any binding for
   * WatchlistContentBoulangerieDelegate can fill it.
   */
  private final Provider<WatchlistContentBoulangerieDelegate> delegateProvider;

  private final Provider<RunLoop> runLoopProvider;

  public WatchlistContentControllerImpl_Factory(
      Provider<WatchlistCoordinator> coordinatorProvider,
      Provider<WatchlistContentAdapter> adaptersProvider, Provider<WatchlistLocalCache> cacheProvider,
      Provider<WatchlistTableManager> watchlistTableManagerProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
      Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> tableConfigurationManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<BouleColumnMetaFactory> columnFactoryProvider,
      Provider<WatchlistContentBoulangerieDelegate> delegateProvider, Provider<RunLoop> runLoopProvider) {
    // These lines only assign and invoke no provider. A failing dependency or a missing binding
    // value therefore shows up at the first get call, not during construction.
    this.coordinatorProvider = coordinatorProvider;
    this.adaptersProvider = adaptersProvider;
    this.cacheProvider = cacheProvider;
    this.watchlistTableManagerProvider = watchlistTableManagerProvider;
    this.tradeViewTransitionHelperProvider = tradeViewTransitionHelperProvider;
    this.tableConfigurationManagerProvider = tableConfigurationManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.columnFactoryProvider = columnFactoryProvider;
    this.delegateProvider = delegateProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public WatchlistContentControllerImpl get() {
    // Every call to get invokes all ten providers, left to right in parameter order. If one
    // throws, the providers after it are not reached and no controller is created.
    return newInstance(coordinatorProvider.get(), adaptersProvider.get(), cacheProvider.get(), watchlistTableManagerProvider.get(), tradeViewTransitionHelperProvider.get(), tableConfigurationManagerProvider.get(), tradeSessionProvider.get(), columnFactoryProvider.get(), delegateProvider.get(), runLoopProvider.get());
  }

  /**
   * Static wrapper that forwards the same ten providers, in the same order, to the constructor.
   */
  public static WatchlistContentControllerImpl_Factory create(
      Provider<WatchlistCoordinator> coordinatorProvider,
      Provider<WatchlistContentAdapter> adaptersProvider, Provider<WatchlistLocalCache> cacheProvider,
      Provider<WatchlistTableManager> watchlistTableManagerProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
      Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> tableConfigurationManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<BouleColumnMetaFactory> columnFactoryProvider,
      Provider<WatchlistContentBoulangerieDelegate> delegateProvider, Provider<RunLoop> runLoopProvider) {
    return new WatchlistContentControllerImpl_Factory(coordinatorProvider, adaptersProvider, cacheProvider, watchlistTableManagerProvider, tradeViewTransitionHelperProvider, tableConfigurationManagerProvider, tradeSessionProvider, columnFactoryProvider, delegateProvider, runLoopProvider);
  }

  /**
   * Builds a controller from objects that are already resolved, bypassing the providers. Arguments
   * are passed by position, so the parameter order must match the controller's constructor.
   */
  public static WatchlistContentControllerImpl newInstance(
      WatchlistCoordinator coordinator, WatchlistContentAdapter adapters,
      WatchlistLocalCache cache, WatchlistTableManager watchlistTableManager,
      TradeViewTransitionHelper tradeViewTransitionHelper,
      BouleTableConfigurationManager<Quote, WatchlistPreferences> tableConfigurationManager,
      TradeSession tradeSession, BouleColumnMetaFactory columnFactory,
      WatchlistContentBoulangerieDelegate delegate, RunLoop runLoop) {
    return new WatchlistContentControllerImpl(coordinator, adapters, cache, watchlistTableManager, tradeViewTransitionHelper, tableConfigurationManager, tradeSession, columnFactory, delegate, runLoop);
  }
}
