/*
 * Groups one underlying security with its quote, its current stock position entry and three
 * working-order lists. Of these, only the position entry fires a change event when set. The three
 * lists start empty and are filled and emptied by other classes through the getters.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

/**
 * Container that connects underlying information such as the position entry and working orders,
 * as well as the current price quote on the instrument.
 */
public class ActiveTraderUnderlyingEntry
extends BouleObject
{
    public enum Property
    implements Key
    {
        underlyingPositionEntry
    }

    private final Quote quote;
    /**
     * Null until a position arrives, and set back to null when the position list drops it.
     */
    private PositionEntry underlyingPositionEntry;
    private final Security underlyingSecurity;
    private final BouleArray<OrderStatus> workingOrders = new OrderStatuses(null);
    private final BouleArray<OrderStatus> workingLimitOrders = new OrderStatuses(null);
    private final BouleArray<OrderStatus> workingStopOrders = new OrderStatuses(null);

    public ActiveTraderUnderlyingEntry(
            final Security underlyingSecurity,
            final Quote quote
    ) {
        this.underlyingSecurity = underlyingSecurity;
        this.quote = quote;
    }

    public Quote getQuote() {
        return quote;
    }

    public PositionEntry getUnderlyingPositionEntry() {
        return underlyingPositionEntry;
    }

    /**
     * Package-private, so only this package can set it. The event is built from the old and new
     * values before the write and fired after it.
     */
    void setUnderlyingPositionEntry(final PositionEntry positionEntry) {
        ChangeEvent e = willTrigger(Property.underlyingPositionEntry, this.underlyingPositionEntry, positionEntry);
        this.underlyingPositionEntry = positionEntry;
        trigger(e);
    }

    public Security getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    /**
     * The same final list object is returned on every call, so callers that add or remove orders
     * change this entry's state directly.
     */
    public BouleArray<OrderStatus> getWorkingLimitOrders() {
        return workingLimitOrders;
    }

    public BouleArray<OrderStatus> getWorkingOrders() {
        return workingOrders;
    }

    public BouleArray<OrderStatus> getWorkingStopOrders() {
        return workingStopOrders;
    }

}
