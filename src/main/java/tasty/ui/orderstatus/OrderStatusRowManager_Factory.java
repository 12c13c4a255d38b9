/*
 * Builds OrderStatusRowManager instances for Dagger from four providers. get() resolves the run
 * loop and pagination manager right away. It wraps the columns-manager provider in
 * DoubleCheck.lazy, so that dependency is created on first use and then reused by that row
 * manager. The pricing-calculator provider is passed through unresolved, so the row manager can
 * fetch a calculator whenever it needs one. create and newInstance are static entry points that
 * skip holding a factory or skip the providers entirely.
 */
package tasty.ui.orderstatus;

import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OrderStatusRowManager_Factory implements Factory<OrderStatusRowManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderStatusPaginationManager> paginationManagerProvider;

  private final Provider<OrderStatusRowPaginatedColumnsManager> columnsManagerProvider;

  private final Provider<OrderStatusMarketPricingCalculator> pricingCalculatorProvider;

  public OrderStatusRowManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderStatusPaginationManager> paginationManagerProvider,
      Provider<OrderStatusRowPaginatedColumnsManager> columnsManagerProvider,
      Provider<OrderStatusMarketPricingCalculator> pricingCalculatorProvider) {
    this.runLoopProvider = runLoopProvider;
    this.paginationManagerProvider = paginationManagerProvider;
    this.columnsManagerProvider = columnsManagerProvider;
    this.pricingCalculatorProvider = pricingCalculatorProvider;
  }

  @Override
  public OrderStatusRowManager get() {
    // Each call builds a new Lazy, so the memoised columns manager is shared only within one row
    // manager, not across row managers made by this factory.
    return new OrderStatusRowManager(runLoopProvider.get(), paginationManagerProvider.get(),
        DoubleCheck.lazy(columnsManagerProvider), pricingCalculatorProvider);
  }

  public static OrderStatusRowManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<OrderStatusPaginationManager> paginationManagerProvider,
      Provider<OrderStatusRowPaginatedColumnsManager> columnsManagerProvider,
      Provider<OrderStatusMarketPricingCalculator> pricingCalculatorProvider) {
    return new OrderStatusRowManager_Factory(runLoopProvider, paginationManagerProvider,
        columnsManagerProvider, pricingCalculatorProvider);
  }

  /** Proxies {@link OrderStatusRowManager#OrderStatusRowManager}. */
  public static OrderStatusRowManager newInstance(RunLoop runLoop,
      OrderStatusPaginationManager paginationManager, Lazy<OrderStatusRowPaginatedColumnsManager> columnsManager,
      Provider<OrderStatusMarketPricingCalculator> pricingCalculator) {
    // The caller supplies the Lazy and Provider already built, so nothing is wrapped or resolved
    // here.
    return new OrderStatusRowManager(runLoop, paginationManager, columnsManager, pricingCalculator);
  }
}
