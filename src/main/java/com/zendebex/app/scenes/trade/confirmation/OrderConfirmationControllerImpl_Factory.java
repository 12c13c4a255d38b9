/*
 * Builds OrderConfirmationControllerImpl instances from eleven providers: two coordinators, a view
 * transition helper, the order entry loading state, the run loop, a progress dialog view model,
 * the trade session, the order entry manager, an analytics manager, a platform configuration
 * manager and an IsAtScrollViewBottomViewModel. create stores the providers, get resolves all of
 * them once per call, and newInstance passes the results to the constructor in a fixed positional
 * order. The factory keeps no state beyond the providers. Each get therefore produces a separate
 * controller, and its shared pieces are whatever the providers return.
 */
package com.zendebex.app.scenes.trade.confirmation;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.zendebex.app.AppProgressDialogViewModel;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.trade.TradeCoordinator;
import com.zendebex.app.scenes.trade.underlying.zeroHash.IsAtScrollViewBottomViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.mobile.trade.TradeViewTransitionHelper;
import tasty.runloop.RunLoop;

public final class OrderConfirmationControllerImpl_Factory implements Factory {
  private final Provider<TradeCoordinator> tradeCoordinatorProvider;

  private final Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider;

  /**
   * Supplies the OrderEntryLoadingState, a separate object from the OrderEntryManager supplied
   * further down; the controller receives both.
   */
  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * Supplies an app-level progress dialog view model, passed as the fifth constructor argument,
   * between the run loop and the trade session.
   */
  private final Provider<AppProgressDialogViewModel> progressDialogViewModelProvider;

  /**
   * Supplies the TradeSession; it sits between the progress dialog view model and the home
   * coordinator in both get and newInstance.
   */
  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PlatformConfigurationManager> configurationManagerProvider;

  /**
   * Imported from the underlying.zeroHash package rather than the confirmation package, so the
   * controller depends on a view model from another trade scene.
   */
  private final Provider<IsAtScrollViewBottomViewModel> isAtScrollViewBottomViewModelProvider;

  public OrderConfirmationControllerImpl_Factory(
      Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AppProgressDialogViewModel> progressDialogViewModelProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider,
      Provider<IsAtScrollViewBottomViewModel> isAtScrollViewBottomViewModelProvider) {
    this.tradeCoordinatorProvider = tradeCoordinatorProvider;
    this.tradeViewTransitionHelperProvider = tradeViewTransitionHelperProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.runLoopProvider = runLoopProvider;
    this.progressDialogViewModelProvider = progressDialogViewModelProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.isAtScrollViewBottomViewModelProvider = isAtScrollViewBottomViewModelProvider;
  }

  @Override
  public OrderConfirmationControllerImpl get() {
    // Every provider is queried on each call, left to right in field order, so an unscoped
    // provider yields fresh objects for each controller while a scoped one hands back its shared
    // instance.
    return newInstance(tradeCoordinatorProvider.get(), tradeViewTransitionHelperProvider.get(), orderEntryLoadingStateProvider.get(), runLoopProvider.get(), progressDialogViewModelProvider.get(), tradeSessionProvider.get(), homeCoordinatorProvider.get(), orderEntryManagerProvider.get(), analyticsManagerProvider.get(), configurationManagerProvider.get(), isAtScrollViewBottomViewModelProvider.get());
  }

  /**
   * Does the same as the public constructor; it is the static entry point used to wire the factory
   * from the eleven providers.
   */
  public static OrderConfirmationControllerImpl_Factory create(
      Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AppProgressDialogViewModel> progressDialogViewModelProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider,
      Provider<IsAtScrollViewBottomViewModel> isAtScrollViewBottomViewModelProvider) {
    return new OrderConfirmationControllerImpl_Factory(tradeCoordinatorProvider, tradeViewTransitionHelperProvider, orderEntryLoadingStateProvider, runLoopProvider, progressDialogViewModelProvider, tradeSessionProvider, homeCoordinatorProvider, orderEntryManagerProvider, analyticsManagerProvider, configurationManagerProvider, isAtScrollViewBottomViewModelProvider);
  }

  /**
   * Arguments are matched by position, so the order here must follow the controller constructor's
   * parameter order, and direct callers must supply every dependency themselves.
   */
  public static OrderConfirmationControllerImpl newInstance(TradeCoordinator tradeCoordinator,
      TradeViewTransitionHelper tradeViewTransitionHelper,
      OrderEntryLoadingState orderEntryLoadingState, RunLoop runLoop,
      AppProgressDialogViewModel progressDialogViewModel, TradeSession tradeSession,
      HomeCoordinator homeCoordinator, OrderEntryManager orderEntryManager,
      AnalyticsManager analyticsManager, PlatformConfigurationManager configurationManager,
      IsAtScrollViewBottomViewModel isAtScrollViewBottomViewModel) {
    // Creates a new controller on every call; nothing is cached in the factory.
    return new OrderConfirmationControllerImpl(tradeCoordinator, tradeViewTransitionHelper, orderEntryLoadingState, runLoop, progressDialogViewModel, tradeSession, homeCoordinator, orderEntryManager, analyticsManager, configurationManager, isAtScrollViewBottomViewModel);
  }
}
