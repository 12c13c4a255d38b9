/*
 * Callback that opens details for an order status and reports progress through a RequestState.
 */
package tasty.mobile.order;

import com.cylania.trade.model.OrderStatus;
import com.cylania.util.RequestState;

public interface MobileManageOrderStatusActionHandler {
    RequestState showDetails(OrderStatus orderStatus);

}
