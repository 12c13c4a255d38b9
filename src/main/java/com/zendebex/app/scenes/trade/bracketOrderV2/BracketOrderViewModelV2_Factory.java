/*
 * Builds BracketOrderViewModelV2 from nine dependencies. Five are services: the home coordinator,
 * run loop, analytics manager, bracket order entry manager and loading state. The other four are
 * child view models: TriggerEntryViewModel, CloseAtProfitEntryViewModel, StopLossEntryViewModel
 * and OcoPositionEntryViewModel. All are held as providers and resolved only when get() runs, so
 * creating the factory does not touch them. get() resolves them in the constructor's parameter
 * order and passes them through newInstance.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.CloseAtProfitEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.OcoPositionEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.StopLossEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.TriggerEntryViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketOrderViewModelV2_Factory implements Factory {
  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Named managerProvider here, but newInstance and the view model constructor receive its value
   * as bracketOrderEntryManager; both names refer to the same dependency.
   */
  private final Provider<BracketOrderEntryManager> managerProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  /**
   * These four providers yield built child view models rather than factories. Whether the
   * instances are shared with other objects is decided by the bindings behind each provider, not
   * by this class.
   */
  private final Provider<TriggerEntryViewModel> triggerEntryViewModelProvider;

  private final Provider<CloseAtProfitEntryViewModel> closeAtProfitEntryViewModelProvider;

  private final Provider<StopLossEntryViewModel> stopLossEntryViewModelProvider;

  private final Provider<OcoPositionEntryViewModel> ocoPositionEntryViewModelProvider;

  public BracketOrderViewModelV2_Factory(Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<RunLoop> runLoopProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BracketOrderEntryManager> managerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<TriggerEntryViewModel> triggerEntryViewModelProvider,
      Provider<CloseAtProfitEntryViewModel> closeAtProfitEntryViewModelProvider,
      Provider<StopLossEntryViewModel> stopLossEntryViewModelProvider,
      Provider<OcoPositionEntryViewModel> ocoPositionEntryViewModelProvider) {
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.runLoopProvider = runLoopProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.managerProvider = managerProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.triggerEntryViewModelProvider = triggerEntryViewModelProvider;
    this.closeAtProfitEntryViewModelProvider = closeAtProfitEntryViewModelProvider;
    this.stopLossEntryViewModelProvider = stopLossEntryViewModelProvider;
    this.ocoPositionEntryViewModelProvider = ocoPositionEntryViewModelProvider;
  }

  @Override
  public BracketOrderViewModelV2 get() {
    // Provider calls run left to right, in the same order as the parameters of newInstance; a
    // failure in any one of them aborts construction before the view model constructor runs.
    return newInstance(homeCoordinatorProvider.get(), runLoopProvider.get(), analyticsManagerProvider.get(), managerProvider.get(), orderEntryLoadingStateProvider.get(), triggerEntryViewModelProvider.get(), closeAtProfitEntryViewModelProvider.get(), stopLossEntryViewModelProvider.get(), ocoPositionEntryViewModelProvider.get());
  }

  /**
   * Static creation path offered alongside the public constructor; it only forwards the nine
   * providers unchanged.
   */
  public static BracketOrderViewModelV2_Factory create(
      Provider<HomeCoordinator> homeCoordinatorProvider, Provider<RunLoop> runLoopProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BracketOrderEntryManager> managerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<TriggerEntryViewModel> triggerEntryViewModelProvider,
      Provider<CloseAtProfitEntryViewModel> closeAtProfitEntryViewModelProvider,
      Provider<StopLossEntryViewModel> stopLossEntryViewModelProvider,
      Provider<OcoPositionEntryViewModel> ocoPositionEntryViewModelProvider) {
    return new BracketOrderViewModelV2_Factory(homeCoordinatorProvider, runLoopProvider, analyticsManagerProvider, managerProvider, orderEntryLoadingStateProvider, triggerEntryViewModelProvider, closeAtProfitEntryViewModelProvider, stopLossEntryViewModelProvider, ocoPositionEntryViewModelProvider);
  }

  /**
   * Construction path without providers; any change to the BracketOrderViewModelV2 constructor
   * needs matching changes to this signature, get(), create and the nine provider fields.
   */
  public static BracketOrderViewModelV2 newInstance(HomeCoordinator homeCoordinator,
      RunLoop runLoop, AnalyticsManager analyticsManager,
      BracketOrderEntryManager bracketOrderEntryManager,
      OrderEntryLoadingState orderEntryLoadingState,
      TriggerEntryViewModel triggerEntryViewModel,
      CloseAtProfitEntryViewModel closeAtProfitEntryViewModel,
      StopLossEntryViewModel stopLossEntryViewModel,
      OcoPositionEntryViewModel ocoPositionEntryViewModel) {
    return new BracketOrderViewModelV2(homeCoordinator, runLoop, analyticsManager, bracketOrderEntryManager, orderEntryLoadingState, triggerEntryViewModel, closeAtProfitEntryViewModel, stopLossEntryViewModel, ocoPositionEntryViewModel);
  }
}
