/*
 * Builds a UserActivityViewModel from seven dependencies supplied by providers. get() resolves
 * every provider in constructor order and passes the results to newInstance, which calls new, so
 * each get() yields a separate view model. create() and the constructor are interchangeable ways
 * to make the factory.
 */
package com.zendebex.app.scenes.useractivity;

import com.cylania.trade.model.TradeSession;
import com.zendebex.app.AppPrefs;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.home.HomeHeaderViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.runloop.RunLoop;
import tasty.ui.CallToActionManager;

/**
 * All state is the seven final provider fields set in the constructor, and none of them is
 * resolved until get() runs.
 */
public final class UserActivityViewModel_Factory implements Factory {
  private final Provider<CallToActionManager> callToActionManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<HomeHeaderViewModel> headerViewModelProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  public UserActivityViewModel_Factory(
      Provider<CallToActionManager> callToActionManagerProvider, Provider<RunLoop> runLoopProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<HomeHeaderViewModel> headerViewModelProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<TradeSession> tradeSessionProvider) {
    this.callToActionManagerProvider = callToActionManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.headerViewModelProvider = headerViewModelProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public UserActivityViewModel get() {
    return newInstance(callToActionManagerProvider.get(), runLoopProvider.get(), analyticsManagerProvider.get(), headerViewModelProvider.get(), homeCoordinatorProvider.get(), appPrefsProvider.get(), tradeSessionProvider.get());
  }

  public static UserActivityViewModel_Factory create(
      Provider<CallToActionManager> callToActionManagerProvider, Provider<RunLoop> runLoopProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<HomeHeaderViewModel> headerViewModelProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<TradeSession> tradeSessionProvider) {
    return new UserActivityViewModel_Factory(callToActionManagerProvider, runLoopProvider, analyticsManagerProvider, headerViewModelProvider, homeCoordinatorProvider, appPrefsProvider, tradeSessionProvider);
  }

  /**
   * Use this when the values are already at hand. Its parameter order mirrors the view model's
   * constructor, so a change to that constructor has to be made here, in get(), in create() and in
   * the fields together.
   */
  public static UserActivityViewModel newInstance(CallToActionManager callToActionManager,
      RunLoop runLoop, AnalyticsManager analyticsManager, HomeHeaderViewModel headerViewModel,
      HomeCoordinator homeCoordinator, AppPrefs appPrefs, TradeSession tradeSession) {
    return new UserActivityViewModel(callToActionManager, runLoop, analyticsManager, headerViewModel, homeCoordinator, appPrefs, tradeSession);
  }
}
