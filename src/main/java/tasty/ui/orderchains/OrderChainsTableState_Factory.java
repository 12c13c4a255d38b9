/*
 * Builds OrderChainsTableState, which takes no dependencies. create returns one shared factory
 * held in a lazily loaded holder class, while get and newInstance make a new state on every call.
 */
package tasty.ui.orderchains;

import dagger.internal.Factory;

public final class OrderChainsTableState_Factory implements Factory<OrderChainsTableState> {
  @Override
  public OrderChainsTableState get() {
    return newInstance();
  }

  public static OrderChainsTableState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderChainsTableState newInstance() {
    return new OrderChainsTableState();
  }

  private static final class InstanceHolder {
    private static final OrderChainsTableState_Factory INSTANCE = new OrderChainsTableState_Factory();
  }
}
