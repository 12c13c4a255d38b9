/*
 * Builds an order notification from the payload's order and account number entries.
 */
package tasty.mobile.notification;

import java.util.Map;

public class OrderNotificationParser implements NotificationParser<OrderNotification> {
    private static final String accountNumberKey = "account_number";
    private static final String orderNumberKey = "order_number";

    @Override
    public OrderNotification parse(Map<String, String> userInfo) {
        // A key absent from the map yields null from get, and that null goes straight into the
        // notification.
        String orderNumber = userInfo.get(orderNumberKey);
        String accountNumber = userInfo.get(accountNumberKey);

        return new OrderNotification(orderNumber, accountNumber);
    }
}
