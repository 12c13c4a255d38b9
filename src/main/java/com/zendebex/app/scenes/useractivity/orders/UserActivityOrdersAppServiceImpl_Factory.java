/*
 * Builds UserActivityOrdersAppServiceImpl objects from two providers: create() wraps the
 * providers, and get() resolves both and passes them to newInstance(), which calls the constructor
 * directly. The providers are stored at construction and resolved only inside get(), so setting up
 * a factory never touches the order-status monitor or the account manager.
 */
package com.zendebex.app.scenes.useractivity.orders;

import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserActivityOrdersAppServiceImpl_Factory implements Factory {
  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  public UserActivityOrdersAppServiceImpl_Factory(
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {
    // No null check is made here, so a null provider is kept and fails with NullPointerException
    // only when get() runs.
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
  }

  @Override
  public UserActivityOrdersAppServiceImpl get() {
    // Each call resolves both providers once, the monitor first, and returns a new object, so two
    // get() calls give two separate services.
    return newInstance(
        orderStatusesMonitorProvider.get(), selectedAccountsManagerProvider.get());
  }

  public static UserActivityOrdersAppServiceImpl_Factory create(
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {
    return new UserActivityOrdersAppServiceImpl_Factory(
        orderStatusesMonitorProvider, selectedAccountsManagerProvider);
  }

  /** Proxies {@link UserActivityOrdersAppServiceImpl#UserActivityOrdersAppServiceImpl} */
  public static UserActivityOrdersAppServiceImpl newInstance(
      OrderStatusesMonitor orderStatusesMonitor, SelectedAccountsManager selectedAccountsManager) {
    return new UserActivityOrdersAppServiceImpl(orderStatusesMonitor, selectedAccountsManager);
  }
}
