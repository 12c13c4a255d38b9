/*
 * Supplies StockLegHelper instances from three providers: the order entry manager, the pricing
 * state and the loading state, all stored at construction. get() pulls one value from each
 * provider and passes them, in constructor order, to newInstance, which calls the StockLegHelper
 * constructor directly. create is the static way to build this factory from the same three
 * providers.
 */
package tasty.ui.orderentry.util;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockLegHelper_Factory implements Factory<StockLegHelper> {
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<OrderEntryPricingState> pricingStateProvider;

  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  public StockLegHelper_Factory(Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryPricingState> pricingStateProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.pricingStateProvider = pricingStateProvider;
    this.loadingStateProvider = loadingStateProvider;
  }

  @Override
  public StockLegHelper get() {
    // Provider order matches newInstance's parameters, and since all three types differ, a
    // mismatch would fail to compile.
    return newInstance(orderEntryManagerProvider.get(), pricingStateProvider.get(), loadingStateProvider.get());
  }

  public static StockLegHelper_Factory create(Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryPricingState> pricingStateProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider) {
    return new StockLegHelper_Factory(orderEntryManagerProvider, pricingStateProvider, loadingStateProvider);
  }

  public static StockLegHelper newInstance(OrderEntryManager orderEntryManager,
      OrderEntryPricingState pricingState, OrderEntryLoadingState loadingState) {
    return new StockLegHelper(orderEntryManager, pricingState, loadingState);
  }
}
