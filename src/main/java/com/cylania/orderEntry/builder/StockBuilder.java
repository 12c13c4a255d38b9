/*
 * Builds a one-leg order on the underlying security itself, buying for STOCK_LONG and selling for
 * any other play. The quantity is the futures or stock default, depending on the asset type. It
 * returns null when the underlying is not tradeable.
 */
package com.cylania.orderEntry.builder;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;

import tasty.common.Quantity;

public class StockBuilder extends StrategyBuilder {
    @Override
    public OrderEntry build(OrderEntryContext context) {
        // The null returned here is passed on unchanged by OrderEntryBuilder.
        if (!context.isTradeable()) {
            return null;
        }

        OrderEntry orderEntry = createOrderEntry(context);
        StrategyPlay strategyPlay = context.getStrategyPlay();
        // Only STOCK_LONG buys; every other play routes to SELL_TO_OPEN.
        Action action = strategyPlay == StrategyPlay.STOCK_LONG ? Action.BUY_TO_OPEN : Action.SELL_TO_OPEN;
        Quantity quantity = context.getDefaultUnderlyingQuantity();

        orderEntry.getLegs().add(
                newLegBuilder(context)
                        .withSecurity(context.getUnderlyingSecurity())
                        .withAction(action)
                        .withQuantity(quantity)
                        .build()
        );

        return orderEntry;
    }

    @Override
    protected boolean isSingleLeg() {
        return true;
    }
}
