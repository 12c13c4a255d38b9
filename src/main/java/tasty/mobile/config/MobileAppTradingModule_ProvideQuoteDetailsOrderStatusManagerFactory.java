/*
 * Factory for the OrderStatusManager bound under the quoteDetails qualifier. It keeps providers
 * for the RunLoop and the OrderStatusPaginationManager. Each get takes one of each and calls the
 * static module method, which builds a new manager. create wraps the providers. The static method
 * accepts dependencies already resolved, and a null result fails checkNotNullFromProvides.
 */
package tasty.mobile.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.OrderStatusManager;
import tasty.ui.orderstatus.OrderStatusPaginationManager;

public final class MobileAppTradingModule_ProvideQuoteDetailsOrderStatusManagerFactory implements Factory<OrderStatusManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderStatusPaginationManager> orderStatusPaginationManagerProvider;

  public MobileAppTradingModule_ProvideQuoteDetailsOrderStatusManagerFactory(
      Provider<RunLoop> runLoopProvider,
      Provider<OrderStatusPaginationManager> orderStatusPaginationManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.orderStatusPaginationManagerProvider = orderStatusPaginationManagerProvider;
  }

  @Override
  public OrderStatusManager get() {
    // Because the module constructs a manager and this factory caches nothing, each get returns a
    // new OrderStatusManager.
    return provideQuoteDetailsOrderStatusManager(runLoopProvider.get(), orderStatusPaginationManagerProvider.get());
  }

  public static MobileAppTradingModule_ProvideQuoteDetailsOrderStatusManagerFactory create(
      Provider<RunLoop> runLoopProvider,
      Provider<OrderStatusPaginationManager> orderStatusPaginationManagerProvider) {
    return new MobileAppTradingModule_ProvideQuoteDetailsOrderStatusManagerFactory(runLoopProvider, orderStatusPaginationManagerProvider);
  }

  public static OrderStatusManager provideQuoteDetailsOrderStatusManager(RunLoop runLoop,
      OrderStatusPaginationManager paginationManager) {
    // The module method is static, so no module instance is held or needed.
    return Preconditions.checkNotNullFromProvides(MobileAppTradingModule.provideQuoteDetailsOrderStatusManager(runLoop, paginationManager));
  }
}
