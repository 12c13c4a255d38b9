/*
 * Turns an order-status event into a notification, computing title, body text and visual state
 * once at construction. It also keeps the order number and the event for callers that need to act
 * on that order. The public constructor unpacks the event's status and title and delegates to the
 * package-private one, which does all the work.
 */
package tasty.ui.text;

import com.cylania.text.NotificationFormatter;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.ui.manager.OrderStatusesMonitor;

import tasty.icon.FontIcon;
import tasty.ui.orderstatus.VisualOrderStatusState;

public class OrderStatusNotificationMessage implements NotificationMessage {

  private final String orderId;
  private final String title;
  private final String bodyText;
  private final VisualOrderStatusState visualOrderStatusState;
  private final OrderStatusesMonitor.StatusEvent statusEvent;

  public OrderStatusNotificationMessage(OrderStatusesMonitor.StatusEvent statusEvent) {
    this(statusEvent.getOrderStatus(), statusEvent.getTitle(), statusEvent);
  }

  OrderStatusNotificationMessage(OrderStatus orderStatus, String title, OrderStatusesMonitor.StatusEvent statusEvent) {
    String symbol = TwSymbolUtil.INSTANCE.translate(orderStatus.getUnderlyingSecurity());

    this.orderId = orderStatus.getOrderNumber();
    // Joins the translated symbol with the event title and upper-cases the result; for example,
    // symbol "SPY" and title "Filled" give "SPY: ORDER FILLED".
    this.title = (symbol + ": Order " + title).toUpperCase();
    this.bodyText = NotificationFormatter.detailed(orderStatus);
    this.visualOrderStatusState = VisualOrderStatusState.getFrom(orderStatus.getState());
    this.statusEvent = statusEvent;
  }

  /**
   * The icon follows the order's visual state rather than the level, so this replaces the
   * level-based default.
   */
  @Override
  public FontIcon getIcon() {
    return visualOrderStatusState.getIcon();
  }

  @Override
  public NotificationLevel getLevel() {
    // Level is always INFO whatever the order state; only the icon varies by state.
    return NotificationLevel.INFO;
  }

  public String getOrderId() {
    return orderId;
  }

  public OrderStatusesMonitor.StatusEvent getStatusEvent() {
    return statusEvent;
  }

  @Override
  public String getText() {
    return bodyText;
  }

  @Override
  public String getTitle() {
    return title;
  }

  public VisualOrderStatusState getVisualOrderStatusState() {
    return visualOrderStatusState;
  }
}
