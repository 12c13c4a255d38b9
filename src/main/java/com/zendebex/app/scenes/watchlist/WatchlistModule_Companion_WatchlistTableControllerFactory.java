/*
 * Supplies WatchlistContentController instances by delegating to the watchlistTableController
 * provider method on WatchlistModule's companion object. The class stores nine providers. get
 * resolves them all in parameter order and forwards the values to the static
 * watchlistTableController. That method calls into the module and rejects a null result before
 * returning it. Building the controller is left entirely to the module method, so its wiring
 * (coordinator, table manager, configuration manager, trade session, column factory, delegate, run
 * loop and local preferences) is decided there. This class only moves values across.
 */
package com.zendebex.app.scenes.watchlist;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.TradeSession;
import com.zendebex.app.scenes.watchlist.content.WatchlistContentBoulangerieDelegate;
import com.zendebex.app.scenes.watchlist.content.WatchlistContentController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.trade.TradeViewTransitionHelper;
import tasty.runloop.RunLoop;
import tasty.ui.WatchlistPreferences;
import tasty.ui.WatchlistTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class WatchlistModule_Companion_WatchlistTableControllerFactory implements Factory<WatchlistContentController> {
  private final Provider<WatchlistCoordinator> coordinatorProvider;

  private final Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider;

  private final Provider<WatchlistTableManager> watchlistTableManagerProvider;

  /**
   * Fully parameterized over Quote rows and WatchlistPreferences settings. A configuration manager
   * typed for other row or preference types will not match this binding.
   */
  private final Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> tableConfigurationManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<BouleColumnMetaFactory> columnFactoryProvider;

  private final Provider<WatchlistContentBoulangerieDelegate> delegateProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  public WatchlistModule_Companion_WatchlistTableControllerFactory(
      Provider<WatchlistCoordinator> coordinatorProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
      Provider<WatchlistTableManager> watchlistTableManagerProvider,
      Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> tableConfigurationManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<BouleColumnMetaFactory> columnFactoryProvider,
      Provider<WatchlistContentBoulangerieDelegate> delegateProvider,
      Provider<RunLoop> runLoopProvider, Provider<LocalPreferences> localPreferencesProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.tradeViewTransitionHelperProvider = tradeViewTransitionHelperProvider;
    this.watchlistTableManagerProvider = watchlistTableManagerProvider;
    this.tableConfigurationManagerProvider = tableConfigurationManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.columnFactoryProvider = columnFactoryProvider;
    this.delegateProvider = delegateProvider;
    this.runLoopProvider = runLoopProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  @Override
  public WatchlistContentController get() {
    // All nine providers are queried on every call, even if the module method ends up ignoring
    // some values. A failing provider aborts the whole construction before the module method runs.
    return watchlistTableController(coordinatorProvider.get(), tradeViewTransitionHelperProvider.get(), watchlistTableManagerProvider.get(), tableConfigurationManagerProvider.get(), tradeSessionProvider.get(), columnFactoryProvider.get(), delegateProvider.get(), runLoopProvider.get(), localPreferencesProvider.get());
  }

  /**
   * Takes the providers in the same fixed order as the constructor and the module method.
   * Reordering arguments of the same type would silently swap dependencies.
   */
  public static WatchlistModule_Companion_WatchlistTableControllerFactory create(
      Provider<WatchlistCoordinator> coordinatorProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
      Provider<WatchlistTableManager> watchlistTableManagerProvider,
      Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> tableConfigurationManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<BouleColumnMetaFactory> columnFactoryProvider,
      Provider<WatchlistContentBoulangerieDelegate> delegateProvider,
      Provider<RunLoop> runLoopProvider, Provider<LocalPreferences> localPreferencesProvider) {
    return new WatchlistModule_Companion_WatchlistTableControllerFactory(coordinatorProvider, tradeViewTransitionHelperProvider, watchlistTableManagerProvider, tableConfigurationManagerProvider, tradeSessionProvider, columnFactoryProvider, delegateProvider, runLoopProvider, localPreferencesProvider);
  }

  /**
   * Usable without providers when every dependency is already at hand. The null check still
   * applies.
   */
  public static WatchlistContentController watchlistTableController(
      WatchlistCoordinator coordinator, TradeViewTransitionHelper tradeViewTransitionHelper,
      WatchlistTableManager watchlistTableManager,
      BouleTableConfigurationManager<Quote, WatchlistPreferences> tableConfigurationManager,
      TradeSession tradeSession, BouleColumnMetaFactory columnFactory,
      WatchlistContentBoulangerieDelegate delegate, RunLoop runLoop,
      LocalPreferences localPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. A
    // provider method that is not marked nullable can therefore never leak null into the object
    // graph. Any non-null controller is returned unchanged.
    return Preconditions.checkNotNullFromProvides(WatchlistModule.Companion.watchlistTableController(coordinator, tradeViewTransitionHelper, watchlistTableManager, tableConfigurationManager, tradeSession, columnFactory, delegate, runLoop, localPreferences));
  }
}
