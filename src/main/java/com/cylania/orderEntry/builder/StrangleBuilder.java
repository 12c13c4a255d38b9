/*
 * Builds a strangle from a put leg and a call leg that buy the same default quantity. With a valid
 * target percent, each leg is placed by the distribution helper, the put using the inverted
 * percent. Without one, the put uses strike placement -1 and the call +1. A short play flips both
 * actions after the legs are added.
 */
package com.cylania.orderEntry.builder;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;

import tasty.common.Percent;
import tasty.common.Quantity;

public class StrangleBuilder extends StrategyBuilder {
    @Override
    public OrderEntry build(OrderEntryContext context) {
        OrderEntry orderEntry = createOrderEntry(context);
        Quantity quantity = context.getDefaultOptionQuantity();
        LegBuilder putSessionBuilder = newLegBuilder(context)
                .withAction(Action.BUY_TO_OPEN)
                .withOptionType(OptionType.PUT)
                .withQuantity(quantity);
        LegBuilder callSessionBuilder = newLegBuilder(context)
                .withAction(Action.BUY_TO_OPEN)
                .withOptionType(OptionType.CALL)
                .withQuantity(quantity);

        Percent targetPercent = context.getTargetPercent();
        if (Percent.isValid(targetPercent)) {
            // The put gets the inverted percent and the call the raw percent, which puts the two
            // strikes on opposite sides of the distribution.
            putSessionBuilder.withTargetDistribution(context.getDistributionHelper(), targetPercent.invert());
            callSessionBuilder.withTargetDistribution(context.getDistributionHelper(), targetPercent);
        } else {
            // The fallback places the put one step down and the call one step up, whereas the
            // straddle uses 0 for both.
            putSessionBuilder.withStrikePlacement(-1);
            callSessionBuilder.withStrikePlacement(1);
        }

        // The put leg goes into the list before the call leg.
        orderEntry.getLegs().add(putSessionBuilder.build());
        orderEntry.getLegs().add(callSessionBuilder.build());

        // The reversal runs after both legs are added, so each one is flipped.
        if (context.getStrategyPlay().isShort()) {
            reverseLegPositionTypes(orderEntry);
        }

        return orderEntry;
    }
}
