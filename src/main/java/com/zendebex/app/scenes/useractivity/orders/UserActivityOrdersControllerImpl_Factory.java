/*
 * Supplies UserActivityOrdersControllerImpl objects built from five dependencies: the order-status
 * actions delegate, the orders app service, analytics, symbol search and the run loop. create()
 * and the constructor only keep the providers. get() resolves all five in parameter order and
 * hands them to newInstance(), which calls the controller's constructor. newInstance() also lets
 * callers that already hold the dependencies build a controller without any providers.
 */
package com.zendebex.app.scenes.useractivity.orders;

import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.runloop.RunLoop;
import tasty.ui.SymbolSearchManager;

public final class UserActivityOrdersControllerImpl_Factory
    implements Factory {
  private final Provider<ManageOrderStatusActionsDelegate> manageOrderStatusActionsDelegateProvider;

  /**
   * Typed by the UserActivityOrdersAppService interface rather than an implementation, so the
   * controller receives whatever object is bound to that interface.
   */
  private final Provider<UserActivityOrdersAppService> activityOrdersAppServiceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SymbolSearchManager> symbolSearchManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public UserActivityOrdersControllerImpl_Factory(
      Provider<ManageOrderStatusActionsDelegate> manageOrderStatusActionsDelegateProvider,
      Provider<UserActivityOrdersAppService> activityOrdersAppServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SymbolSearchManager> symbolSearchManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    // The providers are kept unresolved, and a null one is stored as is; it only fails with
    // NullPointerException when get() is called.
    this.manageOrderStatusActionsDelegateProvider = manageOrderStatusActionsDelegateProvider;
    this.activityOrdersAppServiceProvider = activityOrdersAppServiceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.symbolSearchManagerProvider = symbolSearchManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public UserActivityOrdersControllerImpl get() {
    // Every call resolves each provider once, in the order listed, and constructs a fresh
    // controller. Results share no state beyond what the providers themselves return.
    return newInstance(
        manageOrderStatusActionsDelegateProvider.get(),
        activityOrdersAppServiceProvider.get(),
        analyticsManagerProvider.get(),
        symbolSearchManagerProvider.get(),
        runLoopProvider.get());
  }

  public static UserActivityOrdersControllerImpl_Factory create(
      Provider<ManageOrderStatusActionsDelegate> manageOrderStatusActionsDelegateProvider,
      Provider<UserActivityOrdersAppService> activityOrdersAppServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SymbolSearchManager> symbolSearchManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new UserActivityOrdersControllerImpl_Factory(
        manageOrderStatusActionsDelegateProvider,
        activityOrdersAppServiceProvider,
        analyticsManagerProvider,
        symbolSearchManagerProvider,
        runLoopProvider);
  }

  /** Proxies {@link UserActivityOrdersControllerImpl#UserActivityOrdersControllerImpl} */
  public static UserActivityOrdersControllerImpl newInstance(
      ManageOrderStatusActionsDelegate manageOrderStatusActionsDelegate,
      UserActivityOrdersAppService activityOrdersAppService,
      AnalyticsManager analyticsManager,
      SymbolSearchManager symbolSearchManager,
      RunLoop runLoop) {
    return new UserActivityOrdersControllerImpl(
        manageOrderStatusActionsDelegate,
        activityOrdersAppService,
        analyticsManager,
        symbolSearchManager,
        runLoop);
  }
}
