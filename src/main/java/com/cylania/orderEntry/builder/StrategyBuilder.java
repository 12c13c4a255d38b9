/*
 * Provides the base that every strategy builder extends: subclasses implement build and use the
 * helpers here. createOrderEntry makes an empty entry with the play, the order type and the time
 * in force already set, and newLegBuilder gives legs access to the same context.
 * reverseLegPositionTypes is called by subclasses after all legs are added, to turn a long layout
 * into a short one.
 */
package com.cylania.orderEntry.builder;

import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;

public abstract class StrategyBuilder {
    public abstract OrderEntry build(OrderEntryContext context);

    protected OrderEntry createOrderEntry(OrderEntryContext context) {
        OrderEntry orderEntry = new OrderEntry();
        orderEntry.setStrategyPlay(context.getStrategyPlay());
        OrderEntryPreferenceHelper preferenceHelper = context.getPreferenceHelper();

        // A single-leg builder takes the preference default order type, while a multi-leg one uses
        // NET_DEBIT for a long play and NET_CREDIT otherwise.
        if (isSingleLeg()) {
            orderEntry.setOrderType(preferenceHelper.getDefaultOrderType());
        } else {
            orderEntry.setOrderType(context.getStrategyPlay().isLong() ? OrderType.NET_DEBIT : OrderType.NET_CREDIT);
        }

        // Time in force comes from the preferences for the underlying security.
        orderEntry.setTimeInForce(preferenceHelper.getDefaultOrderTimeInForce(context.getUnderlyingSecurity()));
        return orderEntry;
    }

    protected boolean isSingleLeg() {
        return false;
    }

    /**
     * Subclasses go through this hook so that each leg builder shares the order's context.
     */
    protected LegBuilder newLegBuilder(OrderEntryContext context) {
        return new LegBuilder(context);
    }

    protected void reverseLegPositionTypes(OrderEntry orderEntry) {
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            // Each leg's action is swapped for its opposite position type, so this must run only
            // after every leg has been added.
            leg.setAction(leg.getAction().getOppositePositionType());
        }
    }
}
