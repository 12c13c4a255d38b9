/*
 * Implements the factory by passing each create call to OrderEntryLegQuantityStepHelper_Factory,
 * which adds the leg helper from its provider. The static create wraps one instance in a Provider
 * through Dagger's InstanceFactory, so the provider hands out that same factory object each time.
 */
package tasty.ui.util;

import com.cylania.trade.model.OrderEntryLeg;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class OrderEntryLegQuantityStepHelperFactory_Impl implements OrderEntryLegQuantityStepHelperFactory {
  private final OrderEntryLegQuantityStepHelper_Factory delegateFactory;

  OrderEntryLegQuantityStepHelperFactory_Impl(OrderEntryLegQuantityStepHelper_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OrderEntryLegQuantityStepHelper create(OrderEntryLeg orderEntryLeg) {
    return delegateFactory.get(orderEntryLeg);
  }

  public static Provider<OrderEntryLegQuantityStepHelperFactory> create(
      OrderEntryLegQuantityStepHelper_Factory delegateFactory) {
    return InstanceFactory.create(new OrderEntryLegQuantityStepHelperFactory_Impl(delegateFactory));
  }
}
