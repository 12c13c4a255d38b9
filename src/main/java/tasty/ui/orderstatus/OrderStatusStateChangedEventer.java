/*
 * Fires one debounced change event when the observed list of order statuses gains items or when a
 * tracked order's state changes. setOrderStatuses swaps the observed array: it detaches the array
 * and per-item observers from the old array and attaches them to the new one. A before-change
 * observer detaches removed items, and an after-change observer attaches added items that are not
 * in an end state, then schedules the debounce. State changes only schedule the debounce, which
 * calls trigger once per burst.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.OrderStatus;
import com.cylania.ui.manager.BaseChangedEventer;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;

@Reusable
public class OrderStatusStateChangedEventer extends BaseChangedEventer<Event> {
    
    /**
     * Used as the key of every event this eventer creates.
     */
    public enum Property implements Key {
        changed,
    }
    
    /**
     * The plain observers are kept in fields so they stay strongly reachable from this eventer
     * while only their WeakObserver wrappers are registered.
     */
    private final Observer<ArrayEvent<OrderStatus>> orderStatusesBeforeObserver;
    private final WeakObserver<ArrayEvent<OrderStatus>> weakOrderStatusesBeforeObserver;
    private final Observer<ArrayEvent<OrderStatus>> orderStatusesAfterObserver;
    private final WeakObserver<ArrayEvent<OrderStatus>> weakOrderStatusesAfterObserver;
    private final Observer<ChangeEvent> orderStatusStateObserver;
    private final WeakObserver<ChangeEvent> weakOrderStatusStateObserver;
    private final Debounce debounce;
    private BouleArray<OrderStatus> orderStatuses;

    @Inject
    public OrderStatusStateChangedEventer(RunLoop runLoop) {
        orderStatusesBeforeObserver = event -> beforeOrderStatusesChange(event);
        weakOrderStatusesBeforeObserver = new WeakObserver<>(orderStatusesBeforeObserver);
        // The debounce is assigned before the lambdas that read it, because Java requires a final
        // field to be definitely assigned before a lambda body uses it.
        debounce = runLoop.debounce(33L, this::trigger);
        orderStatusesAfterObserver = event -> {
            afterOrderStatusesChange(event);
            debounce.schedule();
        };
        weakOrderStatusesAfterObserver = new WeakObserver<>(orderStatusesAfterObserver);
        
        orderStatusStateObserver = event -> {
            debounce.schedule();
        };
        weakOrderStatusStateObserver = new WeakObserver<>(orderStatusStateObserver);
    }
    
    private void afterOrderStatusesChange(ArrayEvent<OrderStatus> event) {
        // Orders already in an end state get no state observer, so only unfinished orders can
        // cause state-driven triggers. The addition itself still schedules the debounce.
        for (OrderStatus orderStatus : event.toAddedIterable()) {
            if (!orderStatus.getState().isEndState()) {
                orderStatus.addObserver(OrderStatus.Property.state, weakOrderStatusStateObserver);
            }
        }
    }
    
    private void beforeOrderStatusesChange(ArrayEvent<OrderStatus> event) {
        // Detaches every removed item whatever its state; removing an observer that was never
        // added is left to OrderStatus to handle.
        for (OrderStatus orderStatus : event.toRemovedIterable()) {
            orderStatus.removeObserver(OrderStatus.Property.state, weakOrderStatusStateObserver);
        }
    }
    
    @Override
    protected Event createEvent() {
        return new Event(this, Property.changed);
    }

    /**
     * Passing null detaches everything and leaves the eventer silent until a new array is set.
     */
    protected void setOrderStatuses(BouleArray<OrderStatus> array) {
        if (orderStatuses != null) {
            orderStatuses.removeArrayBeforeObserver(weakOrderStatusesBeforeObserver);
            orderStatuses.removeArrayObserver(weakOrderStatusesAfterObserver);
            for (OrderStatus orderStatus : orderStatuses) {
                if (!orderStatus.getState().isEndState()) {
                    orderStatus.removeObserver(OrderStatus.Property.state, weakOrderStatusStateObserver);
                }
            }
        }
        // The old array is fully detached before the field changes, so a later change to it can no
        // longer schedule the debounce.
        orderStatuses = array;
        if (orderStatuses != null) {
            orderStatuses.addArrayBeforeObserver(weakOrderStatusesBeforeObserver);
            orderStatuses.addArrayObserver(weakOrderStatusesAfterObserver);
            for (OrderStatus orderStatus : orderStatuses) {
                if (!orderStatus.getState().isEndState()) {
                    orderStatus.addObserver(OrderStatus.Property.state, weakOrderStatusStateObserver);
                }
            }
        }
    }
}
