/*
 * Keeps a result list of the source's ActiveTraderUnderlyingEntry objects that have working
 * orders. Source additions and removals attach or detach a working-orders observer. Those events,
 * and any working-orders change, only schedule the debounced updater. update appends each source
 * entry with working orders whose security is not yet in the result. Entries leave the result only
 * through clear or stop.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tasty.common.util.CollectionUtil;
import tasty.runloop.LoopRunnable;
import tasty.runloop.RunLoop;

public class ActiveTraderWorkingOnlyFilter {
    private final LoopRunnable updater;
    private final BouleArray<ActiveTraderUnderlyingEntry> result = new ArrayProxy<>();
    private final Observer<ArrayEvent<OrderStatus>> workingOrdersObserver;
    private final WeakObserver<ArrayEvent<OrderStatus>> weakWorkingOrdersObserver;
    private final BouleArrayObserver<ActiveTraderUnderlyingEntry> sourceObserver;

    public ActiveTraderWorkingOnlyFilter(RunLoop runLoop) {
        final ActiveTraderWorkingOnlyFilter self = this;
        // Debounced so a burst of array events becomes one update run. 33L is the delay passed to
        // the run loop.
        this.updater = runLoop.debounce(33L, (Runnable) self::update);
        this.workingOrdersObserver = new Observer<ArrayEvent<OrderStatus>>() {
            @Override
            public void observe(ArrayEvent<OrderStatus> event) {
                updater.schedule();
            }
        };
        this.weakWorkingOrdersObserver = new WeakObserver<>(workingOrdersObserver);
        this.sourceObserver = new BouleArrayObserver<ActiveTraderUnderlyingEntry>(new BouleArrayObserver.Callback<ActiveTraderUnderlyingEntry>() {
            @Override
            public void addedItems(List<ActiveTraderUnderlyingEntry> items, int startIndex, int length) {
                for(ActiveTraderUnderlyingEntry accountEntry : items) {
                    accountEntry.getWorkingOrders().addArrayObserver(weakWorkingOrdersObserver);
                }

                updater.schedule();
            }

            @Override
            public void removedItems(List<ActiveTraderUnderlyingEntry> items, int startIndex, int length) {
                for(ActiveTraderUnderlyingEntry accountEntry : items) {
                    accountEntry.getWorkingOrders().removeArrayObserver(weakWorkingOrdersObserver);
                }

                updater.schedule();
            }
        });
    }

    private void update() {
        List<ActiveTraderUnderlyingEntry> source = sourceObserver.getSource();
        // A null or empty source returns before touching the result, which then keeps whatever it
        // held.
        if( !CollectionUtil.isNotEmpty(source) ) {
            return;
        }

        // Securities already in the result are gathered first, and the set grows inside the loop,
        // so each security appears once. Example: with an empty result and source A (working), B
        // (no orders), A2 (same security as A, working), A is added, B is skipped and A2 is
        // skipped.
        Set<Security> securities = new HashSet<>(source.size());
        for(ActiveTraderUnderlyingEntry entry : result) {
            securities.add(entry.getUnderlyingSecurity());
        }

        for(ActiveTraderUnderlyingEntry entry : source) {
            if(securities.contains(entry.getUnderlyingSecurity())) {
                continue;
            }
            if( entry.getWorkingOrders().isEmpty() ) {
                continue;
            }

            result.add(entry);
            securities.add(entry.getUnderlyingSecurity());
        }
    }

    public void clear() {
        result.clear();
    }

    public BouleArray<ActiveTraderUnderlyingEntry> getResult() {
        return result;
    }

    /**
     * Cancels any pending debounced run and updates synchronously, so the result matches the new
     * source when this returns.
     */
    public void setSource(BouleArray<ActiveTraderUnderlyingEntry> source) {
        sourceObserver.setSource(source, true);
        updater.cancel();
        update();
    }

    public void stop() {
        sourceObserver.setSource(null, true);
        updater.cancel();
        clear();
    }
}
