/*
 * Creates WatchlistViewModel objects for Dagger from seven providers kept since construction. get
 * resolves the analytics manager, table manager, run loop, app session, watchlist coordinator,
 * home coordinator and header view model. It passes them in that order to newInstance, which calls
 * the view model constructor. Each get call yields a new WatchlistViewModel. The header view model
 * arrives through its own provider, which may itself be a WatchlistHeaderViewModel_Factory, so
 * resolving this view model can build a header view model as well.
 */
package com.zendebex.app.scenes.watchlist;

import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.mobile.MobileAppSession;
import tasty.runloop.RunLoop;
import tasty.ui.WatchlistTableManager;

public final class WatchlistViewModel_Factory implements Factory<WatchlistViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WatchlistTableManager> tableManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<MobileAppSession> mobileAppSessionProvider;

  private final Provider<WatchlistCoordinator> watchlistCoordinatorProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  /**
   * Supplies the header view model as a dependency, so the watchlist view model receives a ready
   * instance rather than building one.
   */
  private final Provider<WatchlistHeaderViewModel> headerViewModelProvider;

  public WatchlistViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WatchlistTableManager> tableManagerProvider, Provider<RunLoop> runLoopProvider,
      Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<WatchlistCoordinator> watchlistCoordinatorProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<WatchlistHeaderViewModel> headerViewModelProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.tableManagerProvider = tableManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.mobileAppSessionProvider = mobileAppSessionProvider;
    this.watchlistCoordinatorProvider = watchlistCoordinatorProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.headerViewModelProvider = headerViewModelProvider;
  }

  @Override
  public WatchlistViewModel get() {
    // Every provider is consulted on each call. With an unscoped header provider, two watchlist
    // view models therefore get two distinct header view models. Argument order must match the
    // newInstance signature.
    return newInstance(analyticsManagerProvider.get(), tableManagerProvider.get(), runLoopProvider.get(), mobileAppSessionProvider.get(), watchlistCoordinatorProvider.get(), homeCoordinatorProvider.get(), headerViewModelProvider.get());
  }

  /**
   * Static entry point with the same argument order as the constructor. Arguments of distinct
   * types here, so a mix-up fails at compile time rather than at runtime.
   */
  public static WatchlistViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WatchlistTableManager> tableManagerProvider, Provider<RunLoop> runLoopProvider,
      Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<WatchlistCoordinator> watchlistCoordinatorProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<WatchlistHeaderViewModel> headerViewModelProvider) {
    return new WatchlistViewModel_Factory(analyticsManagerProvider, tableManagerProvider, runLoopProvider, mobileAppSessionProvider, watchlistCoordinatorProvider, homeCoordinatorProvider, headerViewModelProvider);
  }

  /**
   * Direct construction path with already resolved values. No null checks are added on top of
   * whatever the view model constructor does.
   */
  public static WatchlistViewModel newInstance(AnalyticsManager analyticsManager,
      WatchlistTableManager tableManager, RunLoop runLoop,
      MobileAppSession mobileAppSession, WatchlistCoordinator watchlistCoordinator,
      HomeCoordinator homeCoordinator, WatchlistHeaderViewModel headerViewModel) {
    return new WatchlistViewModel(analyticsManager, tableManager, runLoop, mobileAppSession, watchlistCoordinator, homeCoordinator, headerViewModel);
  }
}
