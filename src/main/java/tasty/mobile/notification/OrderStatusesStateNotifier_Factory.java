/*
 * Builds OrderStatusesStateNotifier instances by combining three injected dependencies with the
 * caller's callback and dedupe flag. get reads each provider on every call and forwards everything
 * through newInstance, which calls the notifier constructor in its own parameter order.
 */
package tasty.mobile.notification;

import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.util.DoughLoggerFactory;

import java.util.function.Consumer;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.text.OrderStatusNotificationMessage;

public final class OrderStatusesStateNotifier_Factory {
  /**
   * Providers are read in get rather than here, so each notifier receives whatever they yield at
   * that moment.
   */
  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public OrderStatusesStateNotifier_Factory(
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    this.runLoopProvider = runLoopProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static OrderStatusesStateNotifier_Factory create(
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new OrderStatusesStateNotifier_Factory(
        orderStatusesMonitorProvider, runLoopProvider, loggerFactoryProvider);
  }

  /**
   * Constructs a notifier directly from ready dependencies, skipping the providers.
   */
  public static OrderStatusesStateNotifier newInstance(
      OrderStatusesMonitor orderStatusesMonitor,
      RunLoop runLoop,
      DoughLoggerFactory loggerFactory,
      Consumer<OrderStatusNotificationMessage> onNotifyUI,
      boolean dedupeFilled) {
    return new OrderStatusesStateNotifier(orderStatusesMonitor, runLoop, loggerFactory, onNotifyUI, dedupeFilled);
  }

  /**
   * Every call returns a new notifier; here the callback comes before the flag, the reverse of the
   * assisted interface.
   */
  public OrderStatusesStateNotifier get(
      Consumer<OrderStatusNotificationMessage> onNotifyUI, boolean dedupeFilled) {
    return newInstance(
        orderStatusesMonitorProvider.get(),
        runLoopProvider.get(),
        loggerFactoryProvider.get(),
        onNotifyUI,
        dedupeFilled);
  }
}
