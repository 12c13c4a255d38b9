/*
 * Watches every order status in a shared array and reports fills and completions for orders that
 * are still open. The array observer subscribes to state and fillSize changes on each added order
 * and unsubscribes removed ones. openOrders holds the order numbers currently watched, so one
 * order number is never subscribed twice. A partial fill triggers an event carrying the quantity
 * just filled. Reaching an end state triggers an event with Quantity.ZERO and stops watching that
 * order.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import tasty.common.Quantity;

@Reusable
public class OpenOrderStatusesMonitor extends OrderStatusesMonitor {

    /**
     * Keyed by order number rather than object, so two OrderStatus objects sharing a number count
     * as one and only the first gets observers.
     */
    private final Set<String> openOrders = new HashSet<>();

    private final BouleArrayObserver<OrderStatus> arrayObserver = 
        new BouleArrayObserver<>(new BouleArrayObserver.Callback<OrderStatus>() {
            @Override
            public void addedItems(List<OrderStatus> items, int startIndex, int endIndex) {
                for (OrderStatus os : items) {
                    addStateObserver(os);
                }
            }
            
            @Override
            public void removedItems(List<OrderStatus> items, int startIndex, int endIndex) {
                for (OrderStatus os : items) {
                    removeStateObserver(os);
                }
            }
        });

    /**
     * Kept as a field so the lambda stays reachable for the monitor's lifetime, while orders are
     * given only the WeakObserver wrapper below.
     */
    private final Observer<ChangeEvent> orderStateObserver =
            (ChangeEvent event) -> handleOrderStateChange((OrderStatus) event.getSource());

    private final WeakObserver<ChangeEvent> weakOrderStateObserver = new WeakObserver<>(orderStateObserver);

    /**
     * Held in a field for the same reason as orderStateObserver, with its weak wrapper added to
     * each order.
     */
    private final Observer<ChangeEvent> fillSizeObserver = (ChangeEvent event) -> handleFillSizeChange(event);

    private final WeakObserver<ChangeEvent> weakFillSizeObserver = new WeakObserver<>(fillSizeObserver);

    private final ArrayProxy<OrderStatus> allStatuses;

    @Inject
    public OpenOrderStatusesMonitor(UnderlyingOrderStatusesManager orderStatusesManager) {
        this(orderStatusesManager.getAllStatuses());
    }

    public OpenOrderStatusesMonitor(ArrayProxy<OrderStatus> allStatuses) {
        this.allStatuses = allStatuses;
        // Orders already in the array are subscribed by the loop below. Later additions and
        // removals arrive through arrayObserver's callbacks.
        arrayObserver.setSource(allStatuses);
        for (OrderStatus os : allStatuses) {
            addStateObserver(os);
        }
    }

    protected void addStateObserver(OrderStatus orderStatus) {
        OrderStatusState state = orderStatus.getState();
        // A null state counts as open, so such orders are still watched.
        if (state != null && state.isEndState())
            return;

        String orderNumber = orderStatus.getOrderNumber();
        if (openOrders.contains(orderNumber))
            return;
        openOrders.add(orderNumber);
        orderStatus.addObserver(OrderStatus.Property.state, weakOrderStateObserver);
        orderStatus.addObserver(OrderStatus.Property.fillSize, weakFillSizeObserver);
    }

    public ArrayProxy<OrderStatus> getAllStatuses() {
        return allStatuses;
    }

    /**
     * Triggers a quantity added when partial fill happens.
     */
    protected void handleFillSizeChange(ChangeEvent e) {
        OrderStatus status = (OrderStatus) e.getSource();
        if (!openOrders.contains(status.getOrderNumber())) {
            return;
        }
        
        // A change that reaches the expected total is skipped. For example, with 10 expected, a
        // fill going from 0 to 4 triggers an event of 4, while 4 to 10 triggers nothing here.
        if (status.getTotalFillQuantity().equals(
                status.getTotalExpectedFillQuantity())) {
            return;
        }

        Quantity oldValue = (Quantity) e.getOldValue();
        Quantity newValue = (Quantity) e.getNewValue();
        // The event carries the increment, newValue minus oldValue, not the running total.
        Quantity difference = newValue.subtract(oldValue);
        triggerEvent(status, difference);
    }

    /**
     * Triggers an event when the order reaches an end state.
     */
    protected void handleOrderStateChange(OrderStatus orderStatus) {
        OrderStatusState state = orderStatus.getState();
        // Only a move into an end state matters; null and open states are ignored.
        if (state == null || !state.isEndState()) {
            return;
        }
        if (!openOrders.contains(orderStatus.getOrderNumber())) {
            return;
        }
        // The event fires before the observers are removed, and Quantity.ZERO separates it from
        // fill events.
        triggerEvent(orderStatus, Quantity.ZERO);
        removeStateObserver(orderStatus);
    }

    protected void removeStateObserver(OrderStatus orderStatus) {
        String orderNumber = orderStatus.getOrderNumber();
        // Orders not in openOrders are ignored, so a repeated removal or one for an unwatched
        // order does nothing.
        if (!openOrders.contains(orderNumber))
            return;
        
        orderStatus.removeObserver(OrderStatus.Property.state, weakOrderStateObserver);
        orderStatus.removeObserver(OrderStatus.Property.fillSize, weakFillSizeObserver);
        openOrders.remove(orderNumber);
    }
}
