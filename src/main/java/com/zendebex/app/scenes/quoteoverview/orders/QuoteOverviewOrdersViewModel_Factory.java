/*
 * Assembles a QuoteOverviewOrdersViewModel from eight providers: the selected security, two
 * order-status managers, the underlying order-status manager, the run loop, an order-statuses
 * monitor, the home coordinator and an order-status actions delegate. The providers are fixed at
 * construction. Each get call resolves all eight in parameter order and forwards them to
 * newInstance, which calls the view model constructor in that same order.
 */
package com.zendebex.app.scenes.quoteoverview.orders;

import com.cylania.ui.manager.OrderStatusesMonitor;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsDelegate;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.OrderStatusManager;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;

public final class QuoteOverviewOrdersViewModel_Factory implements Factory {
  private final Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;

  /**
   * This is one of two providers of the same OrderStatusManager type. They are told apart only by
   * their position in the constructor, create and newInstance signatures. Swapping them still
   * compiles but gives the view model the wrong manager.
   */
  private final Provider<OrderStatusManager> orderStatusManagerProvider;

  /**
   * Supplies the second OrderStatusManager, which ends up in the constructor's third parameter.
   * The binding wired to this provider, not its type, decides which manager lands there.
   */
  private final Provider<OrderStatusManager> activityTabOrderStatusManagerProvider;

  private final Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<ManageOrderStatusActionsDelegate> manageOrderStatusActionsDelegateProvider;

  public QuoteOverviewOrdersViewModel_Factory(
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<OrderStatusManager> orderStatusManagerProvider,
      Provider<OrderStatusManager> activityTabOrderStatusManagerProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusManagerProvider,
      Provider<RunLoop> runLoopProvider, Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<ManageOrderStatusActionsDelegate> manageOrderStatusActionsDelegateProvider) {
    this.selectedSecurityViewModelProvider = selectedSecurityViewModelProvider;
    this.orderStatusManagerProvider = orderStatusManagerProvider;
    this.activityTabOrderStatusManagerProvider = activityTabOrderStatusManagerProvider;
    this.underlyingOrderStatusManagerProvider = underlyingOrderStatusManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.manageOrderStatusActionsDelegateProvider = manageOrderStatusActionsDelegateProvider;
  }

  @Override
  public QuoteOverviewOrdersViewModel get() {
    // Every call queries all eight providers before the constructor runs, so an exception from any
    // provider prevents construction. Values from providers earlier in the list may already have
    // been obtained by then.
    return newInstance(selectedSecurityViewModelProvider.get(), orderStatusManagerProvider.get(),
        activityTabOrderStatusManagerProvider.get(), underlyingOrderStatusManagerProvider.get(),
        runLoopProvider.get(), orderStatusesMonitorProvider.get(), homeCoordinatorProvider.get(),
        manageOrderStatusActionsDelegateProvider.get());
  }

  public static QuoteOverviewOrdersViewModel_Factory create(
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<OrderStatusManager> orderStatusManagerProvider,
      Provider<OrderStatusManager> activityTabOrderStatusManagerProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusManagerProvider,
      Provider<RunLoop> runLoopProvider, Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<ManageOrderStatusActionsDelegate> manageOrderStatusActionsDelegateProvider) {
    // The parameter order here must match the constructor exactly, since two arguments share a
    // type and the compiler cannot catch a mix-up between them.
    return new QuoteOverviewOrdersViewModel_Factory(selectedSecurityViewModelProvider,
        orderStatusManagerProvider, activityTabOrderStatusManagerProvider,
        underlyingOrderStatusManagerProvider, runLoopProvider, orderStatusesMonitorProvider,
        homeCoordinatorProvider, manageOrderStatusActionsDelegateProvider);
  }

  public static QuoteOverviewOrdersViewModel newInstance(
      SelectedSecurityViewModel selectedSecurityViewModel, OrderStatusManager orderStatusManager,
      OrderStatusManager activityTabOrderStatusManager,
      UnderlyingOrderStatusesManager underlyingOrderStatusManager, RunLoop runLoop,
      OrderStatusesMonitor orderStatusesMonitor, HomeCoordinator homeCoordinator,
      ManageOrderStatusActionsDelegate manageOrderStatusActionsDelegate) {
    // The two OrderStatusManager arguments reach the constructor in the order received: the plain
    // manager second, the activity-tab one third.
    return new QuoteOverviewOrdersViewModel(selectedSecurityViewModel, orderStatusManager,
        activityTabOrderStatusManager, underlyingOrderStatusManager, runLoop,
        orderStatusesMonitor, homeCoordinator, manageOrderStatusActionsDelegate);
  }
}
