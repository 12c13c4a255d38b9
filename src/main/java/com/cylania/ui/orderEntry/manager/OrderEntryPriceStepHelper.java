/*
 * Moves an order price up or down by one price step. Each call reads the PriceStepConfig through a
 * supplier, so a config changed in the pricing state applies to the next step. It also asks the
 * structure tracker's current order entry whether the order is complex, and passes that flag to
 * the config's increment or decrement.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.Reusable;

import java.util.function.Supplier;

import javax.inject.Inject;

@Reusable
public class OrderEntryPriceStepHelper {

  private final Supplier<PriceStepConfig> priceStepConfigSupplier;
  private final StructureChangedTracker   structureChangedTracker;

  @Inject
  public OrderEntryPriceStepHelper(OrderEntryPricingState pricingState,
                                   StructureChangedTracker structureChangedTracker) {
    // The lambda reads the pricing state's config at each step rather than once at construction,
    // so later config changes in that state are picked up.
    this(() -> pricingState.getPriceStepConfig(), structureChangedTracker);
  }

  /**
   * Takes any config source directly, so the helper does not depend on an OrderEntryPricingState.
   */
  public OrderEntryPriceStepHelper(Supplier<PriceStepConfig> priceStepSupplier,
                                   StructureChangedTracker structureChangedTracker) {
    this.priceStepConfigSupplier = priceStepSupplier;
    this.structureChangedTracker = structureChangedTracker;
  }

  private double decrement(double price, boolean isComplexOrder) {
    return priceStepConfigSupplier.get().decrement(price, isComplexOrder);
  }

  public double decrement(double price) {
    return decrement(price, isComplexOrder());
  }

  private double increment(double price, boolean isComplexOrder) {
    return priceStepConfigSupplier.get().increment(price, isComplexOrder);
  }

  public double increment(double price) {
    return increment(price, isComplexOrder());
  }

  /**
   * Re-evaluated on every step, so adding or removing legs changes the step rule at once.
   */
  private boolean isComplexOrder() {
    return PriceStepConfig.isComplexOrder(structureChangedTracker.getOrderEntry());
  }
}
