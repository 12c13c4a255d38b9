/*
 * Builds a two-leg vertical in the play's option type, buying the first leg and selling the second
 * in equal quantity. The first leg is placed by target percent when valid, or else by strike
 * placement. The second leg sits at a strike index offset from the first by the strike width,
 * upward for calls and downward for puts. A short play flips both actions.
 */
package com.cylania.orderEntry.builder;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;

import tasty.common.Percent;
import tasty.common.Quantity;

public class VerticalBuilder extends StrategyBuilder {
    @Override
    public OrderEntry build(OrderEntryContext context) {
        OrderEntry orderEntry = createOrderEntry(context);
        OptionType optionType = context.getStrategyPlay().getOptionType();
        // The direction is +1 for calls and -1 for puts; it sets the fallback placement and the
        // sign of the second leg's offset.
        int quantityIncrement = OptionType.CALL == optionType ? 1 : -1;
        Quantity quantity = context.getDefaultOptionQuantity();
        LegBuilder session1Builder =
                newLegBuilder(context)
                        .withAction(Action.BUY_TO_OPEN)
                        .withQuantity(quantity)
                        .withOptionType(optionType);
        LegBuilder session2Builder =
                newLegBuilder(context)
                        .withAction(Action.SELL_TO_OPEN)
                        .withQuantity(quantity)
                        .withOptionType(optionType);

        Percent targetPercent = context.getTargetPercent();
        if (Percent.isValid(targetPercent)) {
            // The percent is inverted for puts so the bought put is sought on the opposite side of
            // the distribution from a call.
            Percent sessionTargetPercent = OptionType.CALL == optionType ? targetPercent : targetPercent.invert();
            session1Builder.withTargetDistribution(context.getDistributionHelper(), sessionTargetPercent);
        } else {
            // Without a valid target percent, the first leg uses strike placement +1 for calls or
            // -1 for puts.
            session1Builder.withStrikePlacement(quantityIncrement);
        }

        OrderEntryLeg sessionLeg1 = session1Builder.build();
        // The second leg's strike is relative to the already built first leg; for example, a call
        // with width 1 sits one strike index above the first leg.
        OrderEntryLeg sessionLeg2 = session2Builder
                .withRelativeStrikeIndex(quantityIncrement * context.getStrikesWidth(), sessionLeg1)
                .build();

        orderEntry.getLegs().add(sessionLeg1);
        orderEntry.getLegs().add(sessionLeg2);

        // A short vertical flips each leg's action after both legs are added, so the first leg is
        // sold and the second is bought.
        if (context.getStrategyPlay().isShort()) {
            reverseLegPositionTypes(orderEntry);
        }

        return orderEntry;
    }
}
