/*
 * Builds a straddle as a put leg followed by a call leg. Both legs use strike placement 0, buy the
 * same default quantity and differ only in option type. A short play then reverses both actions.
 */
package com.cylania.orderEntry.builder;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.List;

import tasty.common.Quantity;

public class StraddleBuilder extends StrategyBuilder {
    @Override
    public OrderEntry build(OrderEntryContext context) {
        OrderEntry orderEntry = createOrderEntry(context);
        Quantity quantity = context.getDefaultOptionQuantity();
        List<OrderEntryLeg> legs = orderEntry.getLegs();

        legs.add(
                newLegBuilder(context)
                        .withStrikePlacement(0)
                        .withAction(Action.BUY_TO_OPEN)
                        .withOptionType(OptionType.PUT)
                        .withQuantity(quantity)
                        .build()
        );

        // The put is added first and the call second, which fixes the order of the legs in the
        // entry.
        orderEntry.getLegs().add(
                newLegBuilder(context)
                        .withStrikePlacement(0)
                        .withAction(Action.BUY_TO_OPEN)
                        .withOptionType(OptionType.CALL)
                        .withQuantity(quantity)
                        .build()
        );

        // A short straddle is built long first, and each action is then flipped.
        if (context.getStrategyPlay().isShort()) {
            reverseLegPositionTypes(orderEntry);
        }

        return orderEntry;
    }
}
