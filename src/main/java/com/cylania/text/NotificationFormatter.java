/*
 * Builds a one-line order notification with the shape "action quantity type at price | #number"
 * from the leg action or strategy, the quantity, the order type, the price and the order number.
 */
package com.cylania.text;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.util.DataFormatUtil;

public enum NotificationFormatter {
  $;

  public static String detailed(OrderStatus orderStatus) {
    // With more than one leg, the strategy name replaces the leg action and the cost effect short
    // code follows the price.
    boolean multiLeg = orderStatus.getOrderStatusLegs().size() > 1;
    String action = multiLeg ? orderStatus.getStrategy()
        : TextBundle.NOTIFICATIONS.getText(
            orderStatus.getOrderStatusLegs().getFirstObject().getAction()
                .toString());
    // Filled orders show the filled quantity and others the expected total; LONG is passed
    // whatever the order's direction.
    String quantity = DataFormatUtil.quantityMagnitude(
        orderStatus.isFilled() ? orderStatus.getTotalFillQuantity()
            : orderStatus.getTotalExpectedFillQuantity(),
        PositionType.LONG, orderStatus.getSecurity());
    String orderTypeString = OrderStatusFormatter.formatOrderType(orderStatus);
    String price = OrderStatusFormatter.formatPrice(orderStatus);
    return action + " " + quantity + " " + orderTypeString + " at "
        + (multiLeg ? price + " " + orderStatus.getCostEffect().getShortCode() : price)
        + " | " + OrderStatusFormatter.formatOrderNumber(orderStatus);
  }
}
