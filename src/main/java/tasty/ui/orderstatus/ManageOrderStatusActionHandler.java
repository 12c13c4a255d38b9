package tasty.ui.orderstatus;

import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.RequestState;

/**
 * Callbacks through which order status menu actions run; replace, opposite, similar and roll
 * actions return a request state to track.
 */
public interface ManageOrderStatusActionHandler
{
    boolean canViewComplexOrder();
    boolean confirmCancelComplexOrder(ComplexOrderStatus complexOrderStatus, String messageFormat);

    /**
     * Replaces the given order status with a new order status, based on the characteristics of the given order status
     * @param orderStatus order status to replace
     * @return a request state for the replace
     */
    RequestState replaceOrder(OrderStatus orderStatus);
    RequestState oppositeOrder(OrderStatus orderStatus);
    RequestState similarOrder(OrderStatus orderStatus);
    RequestState showReplaceFuturesRoll(OrderStatus orderStatus);
    RequestState viewComplexOrder(ComplexOrderStatus complexOrderStatus);
}
