/*
 * Builds PositionsControllerImpl objects for Dagger from thirteen providers. These cover table and
 * selection state, the positions app service and coordinator, action menus, analytics, the mobile
 * session, call-to-action handling, the run loop, the header view model, preferences and the trade
 * session. The constructor and create() store the providers. get() resolves every one and forwards
 * the results to newInstance, which calls the controller constructor. The same parameter order
 * runs through the constructor, create(), get(), newInstance and the controller constructor, so a
 * change to one must be mirrored in all the others.
 */
package com.zendebex.app.scenes.positions;

import com.cylania.trade.model.TradeSession;
import com.zendebex.app.AppPrefs;
import com.zendebex.app.scenes.home.HomeHeaderViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.mobile.MobileAppSession;
import tasty.mobile.position.MobileManagePositionActionMenuFactory;
import tasty.runloop.RunLoop;
import tasty.ui.CallToActionManager;
import tasty.ui.position.PositionManager;
import tasty.ui.position.PositionTableState;
import tasty.ui.position.SelectedPositionsManager;

public final class PositionsControllerImpl_Factory
    implements Factory<PositionsControllerImpl> {
  /**
   * PositionsAppServiceImpl_Factory also requests a PositionTableState. Whether the service and
   * the controller share one object depends on how the provider behind both is bound, not on this
   * factory.
   */
  private final Provider<PositionTableState> positionTableStateProvider;

  /**
   * This is typed to the PositionsAppService interface rather than the implementation, so the
   * binding for that interface decides which service the controller receives.
   */
  private final Provider<PositionsAppService> positionsAppServiceProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<MobileManagePositionActionMenuFactory>
      managePositionActionMenuFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * This is also typed to an interface, PositionsCoordinator, so the concrete coordinator is
   * chosen by the binding, not here.
   */
  private final Provider<PositionsCoordinator> positionsCoordinatorProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<MobileAppSession> mobileAppSessionProvider;

  private final Provider<CallToActionManager> callToActionManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * The PositionsFragment injector also requests a HomeHeaderViewModel. Whether the fragment and
   * the controller see the same one again depends on the binding behind the providers.
   */
  private final Provider<HomeHeaderViewModel> headerViewModelProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  /**
   * Stores the thirteen providers without resolving any of them, so constructing the factory
   * creates no dependency objects. Resolution waits until get() is called.
   */
  public PositionsControllerImpl_Factory(
      Provider<PositionTableState> positionTableStateProvider,
      Provider<PositionsAppService> positionsAppServiceProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<MobileManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PositionsCoordinator> positionsCoordinatorProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<CallToActionManager> callToActionManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<HomeHeaderViewModel> headerViewModelProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<TradeSession> tradeSessionProvider) {
    this.positionTableStateProvider = positionTableStateProvider;
    this.positionsAppServiceProvider = positionsAppServiceProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.managePositionActionMenuFactoryProvider = managePositionActionMenuFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.positionsCoordinatorProvider = positionsCoordinatorProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.mobileAppSessionProvider = mobileAppSessionProvider;
    this.callToActionManagerProvider = callToActionManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.headerViewModelProvider = headerViewModelProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public PositionsControllerImpl get() {
    // All thirteen providers are resolved on every call, in the listed order, before the
    // controller constructor runs. If any provider throws, no controller is built. The argument
    // order must match newInstance's parameter list exactly.
    return newInstance(
        positionTableStateProvider.get(),
        positionsAppServiceProvider.get(),
        selectedPositionsManagerProvider.get(),
        managePositionActionMenuFactoryProvider.get(),
        analyticsManagerProvider.get(),
        positionsCoordinatorProvider.get(),
        positionManagerProvider.get(),
        mobileAppSessionProvider.get(),
        callToActionManagerProvider.get(),
        runLoopProvider.get(),
        headerViewModelProvider.get(),
        appPrefsProvider.get(),
        tradeSessionProvider.get());
  }

  /**
   * Static alternative to the constructor that only wraps the providers and resolves nothing.
   */
  public static PositionsControllerImpl_Factory create(
      Provider<PositionTableState> positionTableStateProvider,
      Provider<PositionsAppService> positionsAppServiceProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<MobileManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PositionsCoordinator> positionsCoordinatorProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<CallToActionManager> callToActionManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<HomeHeaderViewModel> headerViewModelProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<TradeSession> tradeSessionProvider) {
    return new PositionsControllerImpl_Factory(
        positionTableStateProvider,
        positionsAppServiceProvider,
        selectedPositionsManagerProvider,
        managePositionActionMenuFactoryProvider,
        analyticsManagerProvider,
        positionsCoordinatorProvider,
        positionManagerProvider,
        mobileAppSessionProvider,
        callToActionManagerProvider,
        runLoopProvider,
        headerViewModelProvider,
        appPrefsProvider,
        tradeSessionProvider);
  }

  /**
   * Takes already resolved instances, so code holding them can build a controller without
   * providers. It does nothing beyond the constructor call.
   */
  public static PositionsControllerImpl newInstance(
      PositionTableState positionTableState,
      PositionsAppService positionsAppService,
      SelectedPositionsManager selectedPositionsManager,
      MobileManagePositionActionMenuFactory managePositionActionMenuFactory,
      AnalyticsManager analyticsManager,
      PositionsCoordinator positionsCoordinator,
      PositionManager positionManager,
      MobileAppSession mobileAppSession,
      CallToActionManager callToActionManager,
      RunLoop runLoop,
      HomeHeaderViewModel headerViewModel,
      AppPrefs appPrefs,
      TradeSession tradeSession) {
    // The arguments are forwarded in the same order they were received, so the controller
    // constructor's parameter list must keep this order.
    return new PositionsControllerImpl(
        positionTableState,
        positionsAppService,
        selectedPositionsManager,
        managePositionActionMenuFactory,
        analyticsManager,
        positionsCoordinator,
        positionManager,
        mobileAppSession,
        callToActionManager,
        runLoop,
        headerViewModel,
        appPrefs,
        tradeSession);
  }
}
