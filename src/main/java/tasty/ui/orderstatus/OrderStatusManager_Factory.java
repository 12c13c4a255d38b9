/*
 * Supplies OrderStatusManager instances for dependency injection through Dagger's Factory
 * interface. get takes a RunLoop and an OrderStatusPaginationManager from its providers and passes
 * them to newInstance, which constructs a new manager. create wraps a pair of providers into a
 * factory.
 */
package tasty.ui.orderstatus;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OrderStatusManager_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderStatusPaginationManager> paginationManagerProvider;

  public OrderStatusManager_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<OrderStatusPaginationManager> paginationManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.paginationManagerProvider = paginationManagerProvider;
  }

  @Override
  public OrderStatusManager get() {
    return newInstance(runLoopProvider.get(), paginationManagerProvider.get());
  }

  public static OrderStatusManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<OrderStatusPaginationManager> paginationManagerProvider) {
    return new OrderStatusManager_Factory(runLoopProvider, paginationManagerProvider);
  }

  public static OrderStatusManager newInstance(
      RunLoop runLoop, OrderStatusPaginationManager paginationManager) {
    return new OrderStatusManager(runLoop, paginationManager);
  }
}
