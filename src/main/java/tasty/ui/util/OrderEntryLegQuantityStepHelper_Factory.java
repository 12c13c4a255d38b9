/*
 * Builds OrderEntryLegQuantityStepHelper instances by pairing a caller-supplied leg with an
 * OrderEntryLegHelper. The helper is fetched from the provider on every get call, not when the
 * factory is built.
 */
package tasty.ui.util;

import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;

import javax.inject.Provider;

public final class OrderEntryLegQuantityStepHelper_Factory {
  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

  public OrderEntryLegQuantityStepHelper_Factory(
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider) {
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
  }

  public static OrderEntryLegQuantityStepHelper_Factory create(
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider) {
    return new OrderEntryLegQuantityStepHelper_Factory(orderEntryLegHelperProvider);
  }

  /**
   * Constructs the helper directly from both dependencies without using the provider.
   */
  public static OrderEntryLegQuantityStepHelper newInstance(OrderEntryLegHelper orderEntryLegHelper,
      OrderEntryLeg orderEntryLeg) {
    return new OrderEntryLegQuantityStepHelper(orderEntryLegHelper, orderEntryLeg);
  }

  public OrderEntryLegQuantityStepHelper get(OrderEntryLeg orderEntryLeg) {
    return newInstance(orderEntryLegHelperProvider.get(), orderEntryLeg);
  }
}
