/*
 * Builds a two-leg ratio in the play's option type. The first leg sells the default quantity, and
 * the second buys twice that quantity at a strike index offset from the first leg by the strike
 * width. The offset goes up for calls and down for puts. A short play flips the action of both
 * legs at the end.
 */
package com.cylania.orderEntry.builder;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;

import tasty.common.Percent;
import tasty.common.Quantity;

public class RatioBuilder extends StrategyBuilder {
    @Override
    public OrderEntry build(OrderEntryContext context) {
        OrderEntry orderEntry = createOrderEntry(context);
        OptionType optionType = context.getStrategyPlay().getOptionType();
        // The direction is +1 for calls and -1 for puts; it sets both the fallback strike
        // placement and the sign of the second leg's offset.
        int quantityIncrement = OptionType.CALL == optionType ? 1 : -1;
        Quantity quantity = context.getDefaultOptionQuantity();
        LegBuilder session1Builder =
                newLegBuilder(context)
                        .withAction(Action.SELL_TO_OPEN)
                        .withQuantity(quantity)
                        .withOptionType(optionType);
        LegBuilder session2Builder =
                newLegBuilder(context)
                        .withAction(Action.BUY_TO_OPEN)
                        .withQuantity(quantity.multiply(2L))
                        .withOptionType(optionType);

        Percent targetPercent = context.getTargetPercent();
        if (Percent.isValid(targetPercent)) {
            // The percent is inverted for puts so the put strike is sought on the opposite side of
            // the distribution from a call.
            Percent sessionTargetPercent = OptionType.CALL == optionType ? targetPercent : targetPercent.invert();
            session1Builder.withTargetDistribution(context.getDistributionHelper(), sessionTargetPercent);
        } else {
            // Without a valid target percent, the first leg uses strike placement +1 for calls or
            // -1 for puts.
            session1Builder.withStrikePlacement(quantityIncrement);
        }

        OrderEntryLeg sessionLeg1 = session1Builder.build();
        // The first leg must be built before this, because the second leg's strike is chosen
        // relative to it; for example, a put with width 2 sits two strike indexes below the first
        // leg.
        OrderEntryLeg sessionLeg2 = session2Builder
                .withRelativeStrikeIndex(context.getStrikesWidth() * quantityIncrement, sessionLeg1)
                .build();

        orderEntry.getLegs().add(sessionLeg1);
        orderEntry.getLegs().add(sessionLeg2);

        // For a short play, the action of each leg is reversed after both legs are in the list.
        if (context.getStrategyPlay().isShort()) {
            reverseLegPositionTypes(orderEntry);
        }

        return orderEntry;
    }
}
