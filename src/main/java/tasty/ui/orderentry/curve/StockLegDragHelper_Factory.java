/*
 * Dagger Factory that builds a StockLegDragHelper from providers of the pricing state, the ticks
 * state and the order entry manager, fetching each one only when get runs.
 */
package tasty.ui.orderentry.curve;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockLegDragHelper_Factory implements Factory {
  private final Provider<OrderEntryPricingState> pricingStateProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  public StockLegDragHelper_Factory(Provider<OrderEntryPricingState> pricingStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    this.pricingStateProvider = pricingStateProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
  }

  @Override
  public StockLegDragHelper get() {
    // Each call constructs a new helper. The pricing state that the helper locks on drag start is
    // whichever instance the provider returns here.
    return newInstance(pricingStateProvider.get(), curveTicksStateProvider.get(), orderEntryManagerProvider.get());
  }

  public static StockLegDragHelper_Factory create(
      Provider<OrderEntryPricingState> pricingStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    // Holds the providers without resolving them.
    return new StockLegDragHelper_Factory(pricingStateProvider, curveTicksStateProvider, orderEntryManagerProvider);
  }

  public static StockLegDragHelper newInstance(OrderEntryPricingState pricingState,
      CurveTicksState curveTicksState, OrderEntryManager orderEntryManager) {
    // Arguments match the helper's constructor order: pricing state, ticks state, then manager.
    return new StockLegDragHelper(pricingState, curveTicksState, orderEntryManager);
  }
}
