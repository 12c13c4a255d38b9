/*
 * Routes order status notifications to observers registered per order state. Observers may
 * register only for the WORKING state or for end states. Each trigger builds a StatusEvent that
 * carries the status, the change in filled size and a notification title formatted once at
 * construction, and passes it to the registry.
 */
package com.cylania.ui.manager;

import androidx.annotation.NonNull;

import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;

import tasty.common.Quantity;

public class OrderStatusesMonitor {

    private final ObserverRegistry<StatusEvent> observerRegistry = new ObserverRegistry<>("OrderStatusesMonitor");

    public Observer<StatusEvent> addObserver(OrderStatusState state, Observer<StatusEvent> o) {
        // Any state other than WORKING that is not an end state throws, so intermediate states
        // cannot be observed.
        if (state != OrderStatusState.WORKING && !state.isEndState())
            throw new IllegalArgumentException("Only support observing of end states or working");
        return observerRegistry.add(state, o);
    }

    public void notifyOfPending(OrderStatus status) {
        // Pending notifications are always tagged WORKING with a zero fill change, whatever state
        // the status itself reports.
        observerRegistry.trigger(new StatusEvent(this, OrderStatusState.WORKING, status, Quantity.ZERO));
    }

    public void removeObserver(OrderStatusState state, Observer<StatusEvent> o) {
        observerRegistry.remove(state, o);
    }

    public void triggerEvent(OrderStatus status, Quantity fillDiff) {
        // The event is tagged with the status's own current state, together with the caller's fill
        // difference.
        observerRegistry.trigger(new StatusEvent(this, status.getState(), status, fillDiff));
    }

    public static class StatusEvent extends Event {

        private final OrderStatus orderStatus;
        private final Quantity fillSizeChange;
        private final String title;

        /*package*/
        StatusEvent(Object source, OrderStatusState oldValue, OrderStatus orderStatus, Quantity fillSizeChange) {
            // The order state is passed to Event as its value, which is what the registry's
            // per-state dispatch works from.
            super(source, oldValue);
            this.orderStatus = orderStatus;
            this.fillSizeChange = fillSizeChange;
            // The title is formatted once here from the status and fill change, so later reads of
            // getTitle cost nothing.
            this.title = OrderStatusFormatter.formatNotificationTitle(orderStatus, fillSizeChange);
        }

        @NonNull
        public Quantity getFillSizeChange() {
            return fillSizeChange;
        }

        public OrderStatus getOrderStatus() {
            return orderStatus;
        }

        public String getTitle() {
            return title;
        }
    }
}
