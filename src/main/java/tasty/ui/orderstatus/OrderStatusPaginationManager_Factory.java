/*
 * Factory that builds OrderStatusPaginationManager from five providers. get() asks each provider
 * for its instance and hands them to newInstance, so each call constructs a new manager. The
 * static create wires the providers into a factory. The static newInstance takes already-built
 * dependencies and calls the injected constructor directly.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.service.OrderStatusService;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

@SuppressWarnings("all")
public final class OrderStatusPaginationManager_Factory implements Factory<OrderStatusPaginationManager> {
  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<OrderStatusService> orderStatusServiceProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  public OrderStatusPaginationManager_Factory(Provider<DoughLoggerFactory> doughLoggerFactoryProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderStatusService> orderStatusServiceProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
    this.runLoopProvider = runLoopProvider;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    this.orderStatusServiceProvider = orderStatusServiceProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
  }

  @Override
  public OrderStatusPaginationManager get() {
    // Argument order must match the constructor: logger factory, run loop, statuses manager,
    // service, accounts manager.
    return newInstance(doughLoggerFactoryProvider.get(), runLoopProvider.get(), orderStatusesManagerProvider.get(), orderStatusServiceProvider.get(), selectedAccountsManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same five providers in the same order.
   */
  public static OrderStatusPaginationManager_Factory create(
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderStatusService> orderStatusServiceProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {
    return new OrderStatusPaginationManager_Factory(doughLoggerFactoryProvider, runLoopProvider, orderStatusesManagerProvider, orderStatusServiceProvider, selectedAccountsManagerProvider);
  }

  /**
   * Skips the providers and calls the constructor with the given dependencies.
   */
  public static OrderStatusPaginationManager newInstance(DoughLoggerFactory loggerFactory,
      RunLoop runLoop, UnderlyingOrderStatusesManager orderStatusesManager,
      OrderStatusService orderStatusService, SelectedAccountsManager selectedAccountsManager) {
    return new OrderStatusPaginationManager(loggerFactory, runLoop, orderStatusesManager, orderStatusService, selectedAccountsManager);
  }
}
