/*
 * Assisted factory contract: callers supply the dedupe flag and UI callback, injection supplies
 * the rest.
 */
package tasty.mobile.notification;

import java.util.function.Consumer;

import tasty.ui.text.OrderStatusNotificationMessage;

public interface OrderStatusesStateNotifierFactory {
    OrderStatusesStateNotifier create(boolean dedupe, Consumer<OrderStatusNotificationMessage> onNotifyUI);
}
