/*
 * Immutable event naming one OrderEntryLeg to remove. toString embeds the leg's own string form,
 * printing null for a null leg.
 */
package com.zendebex.app.event;

import com.cylania.trade.model.OrderEntryLeg;

public class OrderEntryRemoveLegEvent {

    private final OrderEntryLeg leg;

    public OrderEntryRemoveLegEvent(OrderEntryLeg leg) {
        this.leg = leg;
    }

    public OrderEntryLeg getLeg() {
        return leg;
    }

    @Override
    public String toString() {
        return "OrderEntryRemoveLegEvent{" +
                "leg=" + leg +
                '}';
    }
}
