/*
 * Keeps an account's completed-trades count equal to the number of its order statuses that have
 * fills. It watches the account's order-status array for added and removed items, and it watches
 * each status's fill size. Every such change schedules a throttled recount on the run loop rather
 * than counting at once, so a burst of changes need not cause one recount per change.
 */
package com.cylania.ui.manager;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;

import java.util.List;

import tasty.common.util.CollectionUtil;
import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;

public class CompletedTradesCounter implements BouleArrayObserver.Callback<OrderStatus> {
    public static final long TIMEOUT = 33;

    private final RunLoop runLoop;
    private final Account account;
    private final Throttle scheduleCounter;
    private final Observer<ChangeEvent> updateObserver;

    public CompletedTradesCounter(Account account, RunLoop runLoop) {
        this.runLoop = runLoop;
        this.account = account;
        // All recounts go through this throttle, built on the run loop with the TIMEOUT window.
        this.scheduleCounter = runLoop.throttle(TIMEOUT, this::updateCounter);

        this.updateObserver = (event) -> scheduleCounter.schedule();

        // Field initialisers run before the constructor body, so arrayObserver already exists here
        // even though it is declared at the end of the class.
        arrayObserver.setSource(account.getOrderStatuses(), true);
        scheduleCounter.schedule();
    }

    @Override
    public void addedItems(List<OrderStatus> list, int fromIndex, int count) {
        for(OrderStatus orderStatus : list) {
            // The fill-size observer is attached per status, so fill changes trigger a recount
            // only while that status is in the array.
            orderStatus.addObserver(OrderStatus.Property.fillSize, updateObserver);
        }
        scheduleCounter.schedule();
    }

    public BouleArray<OrderStatus> getOrderStatuses() {
        return arrayObserver.getSource();
    }

    @Override
    public void removedItems(List<OrderStatus> list, int fromIndex, int count) {
        for(OrderStatus orderStatus : list) {
            // Detaching mirrors addedItems; a removed status no longer schedules recounts when its
            // fill size changes.
            orderStatus.removeObserver(OrderStatus.Property.fillSize, updateObserver);
        }
        scheduleCounter.schedule();
    }

    protected void updateCounter() {
        List<OrderStatus> orderStatuses = getOrderStatuses();
        // An empty or null list sets the count to zero; for example, three statuses of which two
        // have fills give a count of 2.
        if(CollectionUtil.isNotEmpty(orderStatuses)) {
            int count = 0;
            for(OrderStatus status : orderStatuses) {
                if(status.hasFills()) {
                    count++;
                }
            }
            account.setCompletedTradesCount(count);
        } else {
            account.setCompletedTradesCount(0);
        }
    }

    private final BouleArrayObserver<OrderStatus> arrayObserver = new BouleArrayObserver<>(this);
}
