/*
 * Sorts working single-leg underlying orders from a source list into the entry manager's
 * per-security entries. Added orders that pass both filters get a state observer and go into the
 * working list, and into the limit or stop lists depending on type. An order that stops working,
 * or leaves the source, is taken out of all three lists and no longer observed.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.util.OrderStatusUtil;

import java.util.List;

public class ActiveTraderWorkingOrdersManager
implements BouleArrayObserver.Callback<OrderStatus>, TearDownable
{
    private final BouleArray<OrderStatus> source;
    private final ActiveTraderUnderlyingEntryManager entryManager;
    private final BouleArrayObserver<OrderStatus> arrayObserver;
    private final Observer<ChangeEvent> orderStateObserver;
    /**
     * Only this wrapper is registered on orders. The orderStateObserver field keeps the wrapped
     * observer reachable while this manager lives.
     */
    private final WeakObserver<ChangeEvent> weakOrderStateObserver;

    public ActiveTraderWorkingOrdersManager(BouleArray<OrderStatus> source, ActiveTraderUnderlyingEntryManager entryManager) {
        this.source = source;
        this.entryManager = entryManager;
        this.arrayObserver = new BouleArrayObserver<OrderStatus>(this);
        this.orderStateObserver = new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                handleOrderStateChange((OrderStatus) event.getSource());
            }
        };
        weakOrderStateObserver = new WeakObserver<ChangeEvent>(orderStateObserver);

        arrayObserver.setSource(source, true);
    }

    /**
     * Runs on every state change and does nothing while the order is still working. Once it is not
     * working, the observer is removed first so later state changes are ignored. The order is then
     * taken out of its security's three lists.
     */
    private void handleOrderStateChange(OrderStatus status) {
        if( OrderStatusUtil.isWorking(status) ) {
            // the order is still working; keep observing it
            return;
        }

        status.removeObserver(OrderStatus.Property.state, weakOrderStateObserver);

        ActiveTraderUnderlyingEntry accountEntry = entryManager.lookupAccountEntryOrCreate(status.getUnderlyingSecurity());
        accountEntry.getWorkingOrders().remove(status);
        accountEntry.getWorkingLimitOrders().remove(status);
        accountEntry.getWorkingStopOrders().remove(status);
    }

    @Override
    public void addedItems(List<OrderStatus> items, int startIndex, int length) {
        for(OrderStatus status : items) {
            if( !OrderStatusUtil.isSingleLegUnderlying(status) ) {
                continue;
            }
            if( !OrderStatusUtil.isWorking(status) ) {
                continue;
            }

            ActiveTraderUnderlyingEntry accountEntry = entryManager.lookupAccountEntryOrCreate(status.getUnderlyingSecurity());
            // Only orders that passed both filters are observed. removedItems relies on this when
            // it decides whether to remove the observer.
            status.addObserver(OrderStatus.Property.state, weakOrderStateObserver);
            accountEntry.getWorkingOrders().add(status);

            // The two checks are independent, so a type that is both limit-like and stop-like
            // lands in both lists.
            if( OrderType.isLimitLike(status.getOrderType()) ) {
                accountEntry.getWorkingLimitOrders().add(status);
            }
            if( OrderType.isStopLike(status.getOrderType()) ) {
                accountEntry.getWorkingStopOrders().add(status);
            }
        }

    }

    public BouleArray<OrderStatus> getSource() {
        return this.source;
    }

    @Override
    public void removedItems(List<OrderStatus> items, int startIndex, int length) {
        for(OrderStatus status : items)
        {
            ActiveTraderUnderlyingEntry accountEntry = entryManager.lookupAccountEntry(status.getUnderlyingSecurity());

            if(accountEntry == null) {
                continue;
            }

            // remove returns true only if the order was in the working list, which holds exactly
            // the observed orders, so the observer is removed only where it was added. A security
            // with no entry is skipped without creating one.
            if( accountEntry.getWorkingOrders().remove(status) ) {
                status.removeObserver(OrderStatus.Property.state, weakOrderStateObserver);
            }

            accountEntry.getWorkingLimitOrders().remove(status);
            accountEntry.getWorkingStopOrders().remove(status);
        }
    }

    @Override
    public void tearDown() {
        arrayObserver.setSource(null, true);
    }
}
