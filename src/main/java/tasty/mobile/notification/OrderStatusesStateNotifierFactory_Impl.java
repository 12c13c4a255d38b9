/*
 * Adapts the generated notifier factory to the assisted interface: create forwards the caller's
 * flag and callback to the delegate, which fetches the injected dependencies.
 */
package tasty.mobile.notification;

import dagger.internal.InstanceFactory;

import java.util.function.Consumer;

import javax.inject.Provider;

import tasty.ui.text.OrderStatusNotificationMessage;

public final class OrderStatusesStateNotifierFactory_Impl implements OrderStatusesStateNotifierFactory {
  OrderStatusesStateNotifierFactory_Impl(OrderStatusesStateNotifier_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The delegate's get takes the callback first and the flag second, so the arguments are swapped
   * when forwarding.
   */
  @Override
  public OrderStatusesStateNotifier create(
      boolean dedupeFilled, Consumer<OrderStatusNotificationMessage> onNotifyUI) {
    return delegateFactory.get(onNotifyUI, dedupeFilled);
  }

  /**
   * Wraps one adapter instance in a provider through InstanceFactory, so every get returns that
   * same adapter.
   */
  public static Provider<OrderStatusesStateNotifierFactory> create(
      OrderStatusesStateNotifier_Factory delegateFactory) {
    return InstanceFactory.create(new OrderStatusesStateNotifierFactory_Impl(delegateFactory));
  }

  private final OrderStatusesStateNotifier_Factory delegateFactory;
}
