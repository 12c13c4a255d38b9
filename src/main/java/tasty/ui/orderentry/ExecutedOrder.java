/*
 * An immutable snapshot of a filled order, built from an OrderStatus; the private constructor
 * leaves the static factory as the only way to create one.
 */
package tasty.ui.orderentry;

import com.cylania.trade.model.OrderStatus;

public class ExecutedOrder
{
    public final String id;
    public final String side;
    public final double price;
    public final double quantity;
    public final double timestamp;

    private ExecutedOrder(String id, String side, double price, double quantity, double timestamp) {
        this.id = id;
        this.side = side;
        this.price = price;
        this.quantity = quantity;
        this.timestamp = timestamp;
    }

    public static ExecutedOrder createDxExecutedOrderFromOrderStatus(OrderStatus orderStatus){
        // Side becomes "buy" or "sell"; price is the limit price, and quantity is the total filled
        // amount as a double.
        return new ExecutedOrder(orderStatus.getOrderNumber(),
            orderStatus.isBuy() ? "buy" : "sell",
            orderStatus.getLimitPrice(),
            orderStatus.getTotalFillQuantity().toDouble(),
            orderStatus.getFilledAt().getTime());
    }
}
