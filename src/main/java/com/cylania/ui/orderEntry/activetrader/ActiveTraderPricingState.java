/*
 * Recomputes the current order's limit and stop prices from the selected underlying quote, unless
 * the user has locked the price. The constructor registers observers on the entry manager
 * (selected quote, order entry, offset multiplier) and on this object's own locked property. Each
 * of these observers, and each relevant bid or ask change, calls priceUpdater.schedule() or
 * cancel() rather than recalculating inline. The instance updatePrice later reads its inputs from
 * the entry manager and passes them to the static updatePrice. Replacing the order always clears
 * the lock.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.PriceUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;

import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;

/**
 * This class keeps track of whether the order entry price was "locked";
 * if the order price was locked it won't be updated automatically as the quote changes.
 *
 * It also handles automatically updating the price.
 */
public class ActiveTraderPricingState
extends BouleObject
{
    /**
     * Only order types in LIMIT_LIKE are changed. If the base price is NaN, the method returns
     * without writing anything. Stop-like orders get a trigger from getStopTriggerPrice and a
     * separate limit offset from that trigger. Other limit-like orders get one offset price
     * written to both the stop trigger and the limit. The first leg's action decides how the quote
     * is read.
     */
    public static void updatePrice(OrderEntry orderEntry, Quote underlyingQuote, PriceStepConfig priceStepConfig, int priceOffset) {
        OrderType type = orderEntry.getOrderType();
        if( !OrderType.LIMIT_LIKE.contains(type) ) {
            return;
        }

        Action action = orderEntry.getFirstLeg().getAction();

        if( OrderType.isStopLike(orderEntry.getOrderType()) ) {
            double stopPrice = ActiveTraderOrderEntryMutator.getStopTriggerPrice(action, underlyingQuote);
            if( Double.isNaN(stopPrice) ) {
                return;
            }
            else {
                double limitPrice = ActiveTraderOrderEntryMutator.getStopOffsetPrice(action, stopPrice, priceStepConfig, priceOffset);
                orderEntry.setStopTriggerPrice(stopPrice);
                orderEntry.setLimitPrice(limitPrice);
            }
        }
        else {
            double naturalPrice = PriceUtil.getNaturalPrice(action, underlyingQuote);
            if( Double.isNaN(naturalPrice) ) {
                return;
            }
            else {
                double offsetPrice = ActiveTraderOrderEntryMutator.getOffsetPrice(action, naturalPrice, priceStepConfig, priceOffset);
                orderEntry.setStopTriggerPrice(offsetPrice);
                orderEntry.setLimitPrice(offsetPrice);
            }
        }
    }

    public enum Property
    implements Key
    {
        locked
    }

    private final ActiveTraderUnderlyingEntryManager entryManager;
    /**
     * The single scheduled task that runs the no-argument updatePrice. Every trigger in this class
     * goes through schedule() or cancel() on it.
     */
    private final ScheduleOnce priceUpdater;
    private boolean locked;
    /**
     * The quote currently carrying quotePriceObserver. It is kept so handleUnderlyingQuoteUpdate
     * can detach from it before switching to a new quote.
     */
    private UnderlyingQuote underlyingQuote;

    public ActiveTraderPricingState(RunLoop runLoop, ActiveTraderUnderlyingEntryManager entryManager) {
        this.entryManager = entryManager;

        final ActiveTraderPricingState self = this;

        // A bound reference through an instance cannot name a static method, so this resolves to
        // the private no-argument updatePrice.
        this.priceUpdater = runLoop.scheduleOnce(self::updatePrice);

        entryManager.addObserver(ActiveTraderUnderlyingEntryManager.Property.selectedUnderlyingQuote, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                handleUnderlyingQuoteUpdate();
            }
        });

        entryManager.addObserver(ActiveTraderUnderlyingEntryManager.Property.orderEntry, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                handleOrderEntryChanged();
            }
        });

        entryManager.addObserver(ActiveTraderUnderlyingEntryManager.Property.priceOffsetMultiplier, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                // reschedule recalculation of the price
                priceUpdater.schedule();
            }
        });

        // Only unlocking schedules work, which snaps the price back to the current quote. Locking
        // leaves the order as it is.
        addObserver(Property.locked, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                if( !isLocked() ) {
                    priceUpdater.schedule();
                }
            }
        });
    }

    /**
     * The lock is checked again here because a lock set after schedule() was called must still
     * stop the update.
     */
    private void updatePrice() {
        OrderEntry orderEntry = entryManager.getOrderEntry();
        if( OrderEntryUtil.isEmpty(orderEntry) ) {
            return;
        }
        if( locked ) {
            // locked orders never automatically update
            return;
        }

        updatePrice(
                orderEntry,
                entryManager.getSelectedUnderlyingQuote(),
                entryManager.getPriceStepConfig(),
                entryManager.getPriceOffsetMultiplier());
    }

    private void handleOrderEntryChanged() {
        // Clearing the lock comes first, so a new order always starts auto-priced. If clearing the
        // lock schedules an update and the new order is empty, the cancel below drops that update
        // again.
        setLocked(false);

        OrderEntry orderEntry = entryManager.getOrderEntry();
        if( OrderEntryUtil.isEmpty(orderEntry) ) {
            // there's no order, so there's nothing to update
            priceUpdater.cancel();
        }
        else {
            priceUpdater.schedule();
        }
    }

    private void handleQuotePriceChange(Key key) {
        OrderEntry orderEntry = entryManager.getOrderEntry();
        if (OrderEntryUtil.isEmpty(orderEntry)) {
            return;
        }
        if (locked) {
            // locked orders never automatically update
            return;
        }

        Action action = orderEntry.getFirstLeg().getAction();
        // Only one side reschedules: bid changes for short actions, ask changes for long ones. For
        // example, a long order ignores bid ticks and reschedules on ask ticks.
        if (
                (key == Quote.Property.bid && action.isShort())
                        || (key == Quote.Property.ask && action.isLong())) {
            priceUpdater.schedule();
        }
    }

    private final Observer<ChangeEvent> quotePriceObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent event) {
            handleQuotePriceChange(event.getKey());
        }
    };

    /**
     * Moves quotePriceObserver from the old quote to the newly selected one. A null selection only
     * detaches and schedules nothing.
     */
    private void handleUnderlyingQuoteUpdate() {
        if( this.underlyingQuote != null ) {
            // clear the old observer
            underlyingQuote.removeObserver(Quote.Property.bid, quotePriceObserver);
            underlyingQuote.removeObserver(Quote.Property.ask, quotePriceObserver);
        }

        // observe the newly selected quote
        underlyingQuote = entryManager.getSelectedUnderlyingQuote();
        if( underlyingQuote != null ) {
            underlyingQuote.addObserver(Quote.Property.bid, quotePriceObserver);
            underlyingQuote.addObserver(Quote.Property.ask, quotePriceObserver);

            priceUpdater.schedule();
        }
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked() {
        setLocked(true);
    }

    /**
     * The event is built from the old and new values before the write and fired after it, so
     * observers that call isLocked() see the new value.
     */
    public void setLocked(boolean locked) {
        ChangeEvent e = willTrigger(Property.locked, this.locked, locked);
        this.locked = locked;
        trigger(e);
    }
}
