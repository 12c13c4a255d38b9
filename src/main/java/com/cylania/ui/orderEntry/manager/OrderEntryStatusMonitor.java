/*
 * Reports an order as pending if it has not started working shortly after it is sent. When
 * orderSent's listener sees a loaded completion state, a callback is scheduled on the run loop
 * after the delay and stored in pendingOrders under the order ID. A WORKING status from
 * OrderStatusesMonitor removes and cancels that entry. If the callback fires first, it looks up
 * the order's status in the account and calls notifyOfPending. The cancel only takes effect when
 * the working status's order number equals the order ID used as the key.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.Observer;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import tasty.runloop.LoopCancellable;
import tasty.runloop.RunLoop;

@Reusable
public class OrderEntryStatusMonitor
{
    /**
     * Delay in milliseconds used by the injected constructor.
     */
    private static final int DEFAULT_DELAY = 500;

    /**
     * Maps an order ID to its scheduled pending check. An entry leaves the map either when its
     * callback runs or when a WORKING status for the same key arrives.
     */
    private final Map<String, LoopCancellable> pendingOrders = new HashMap<>();
    /**
     * Both cancel and tearDown are called on the removed dispatch, so a check that has not run yet
     * will not notify.
     */
    private final Observer<OrderStatusesMonitor.StatusEvent> orderWorkingObserver = event -> {
        LoopCancellable cancellable = pendingOrders.remove(event.getOrderStatus().getOrderNumber());
        if (cancellable != null) {
            cancellable.cancel();
            cancellable.tearDown();
        }
    };
    private final OrderStatusesMonitor orderStatusesMonitor;
    private final RunLoop runLoop;
    private final int delayMilliseconds;

    @Inject
    public OrderEntryStatusMonitor(OrderStatusesMonitor orderStatusesMonitor,
                                   RunLoop runLoop)
    {
        this(orderStatusesMonitor, runLoop, DEFAULT_DELAY);
    }

    public OrderEntryStatusMonitor(OrderStatusesMonitor orderStatusesMonitor,
                                   RunLoop runLoop,
                                   int delayMilliseconds)
    {
        this.orderStatusesMonitor = orderStatusesMonitor;
        this.runLoop = runLoop;
        this.delayMilliseconds = delayMilliseconds;
        // The WORKING observer is registered once, here, so every instance listens from
        // construction onward.
        orderStatusesMonitor.addObserver(OrderStatusState.WORKING, orderWorkingObserver);
    }

    private void onSendOrderComplete(OrderEntry orderEntry, Account account)
    {
        // A missing entry or account schedules nothing.
        if (orderEntry == null || account == null) return;

        String orderId = orderEntry.getOrderId();

        // The statuses collection is captured now but searched only when the callback runs, so it
        // sees the statuses as they are after the delay.
        OrderStatuses orderStatuses = account.getOrderStatuses();

        LoopCancellable dispatch = runLoop.later(delayMilliseconds, (RunLoop.Callback) () -> {
            // The callback removes its own map entry before notifying, so a later WORKING event
            // finds nothing to cancel.
            pendingOrders.remove(orderId);

            OrderStatus status = orderStatuses.findByKey(orderId);

            if (status != null) {
                orderStatusesMonitor.notifyOfPending(status);
            }
        });

        // The put happens after later() returns, so the map holds the handle the observer must
        // cancel.
        pendingOrders.put(orderId, dispatch);
    }

    public void orderSent(OrderEntry orderEntry, Account account)
    {
        orderEntry.addCompleteListener(state -> {
            // Completion states that are not loaded are ignored, so a failed or unfinished send
            // never schedules a pending check.
            if (state.isLoaded()) {
                onSendOrderComplete(orderEntry, account);
            }
        });
    }
}
