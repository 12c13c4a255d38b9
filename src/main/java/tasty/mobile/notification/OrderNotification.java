/*
 * Order notification carrying the account and order numbers read from the payload; its category is
 * fixed to order.
 */
package tasty.mobile.notification;

public class OrderNotification extends PushNotification {
    private final String accountNumber;
    private final String orderNumber;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Takes the order number first and the account number second.
     */
    public OrderNotification(String orderNumber, String accountNumber) {
        super(Category.order);

        this.orderNumber = orderNumber;
        this.accountNumber = accountNumber;
    }
}
