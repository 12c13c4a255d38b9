/*
 * Builds a three-leg butterfly of the play's option type. The short body carries twice the default
 * quantity and is flanked by long wings the configured strike width below and above it. The body
 * strike comes from the target percentile when that is valid, otherwise from the strike nearest
 * the underlying's last price. Short plays reverse every leg's position type after assembly.
 */
package com.cylania.orderEntry.builder;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;

import tasty.common.Percent;
import tasty.common.Quantity;

public class ButterflyBuilder
        extends StrategyBuilder
{
    @Override
    public OrderEntry
    build(OrderEntryContext orderEntryContext)
    {
        OrderEntry entry = createOrderEntry(orderEntryContext);

        Quantity defaultQuantity = orderEntryContext.getDefaultOptionQuantity();

        OptionType optionType = orderEntryContext.getStrategyPlay().getOptionType();

        LegBuilder shortBuilder =
                new LegBuilder(orderEntryContext).withAction(Action.SELL_TO_OPEN).withQuantity(defaultQuantity.multiply(2L)).withOptionType(optionType);
        LegBuilder longLowBuilder = new LegBuilder(orderEntryContext).withAction(Action.BUY_TO_OPEN).withQuantity(defaultQuantity).withOptionType(optionType);
        LegBuilder longHighBuilder = new LegBuilder(orderEntryContext).withAction(Action.BUY_TO_OPEN).withQuantity(defaultQuantity).withOptionType(optionType);

        Percent targetPercent = orderEntryContext.getTargetPercent();

        if (Percent.isValid(targetPercent))
        {
            // Non-call plays use the inverted percent, mirroring the call-side target.
            Percent percent = (OptionType.CALL != optionType) ? targetPercent.invert() : targetPercent;

            shortBuilder.withTargetDistribution(
                    orderEntryContext.getDistributionHelper(),
                    percent
            );
        }
        else
        {
            // Placement 0 selects the strike closest to the underlying's last price.
            shortBuilder.withStrikePlacement(0);
        }

        // The body is built first because both wings are positioned by strike index relative to
        // its strike.
        OrderEntryLeg shortLeg = shortBuilder.build();

        // Legs are added as low wing, body, high wing, so with a positive width the list runs in
        // ascending strike order.
        entry.getLegs()
                .add(longLowBuilder.withRelativeStrikeIndex(orderEntryContext.getStrikesWidth() * -1, shortLeg).build());

        entry.getLegs().add(shortLeg);

        entry.getLegs()
                .add(longHighBuilder.withRelativeStrikeIndex(orderEntryContext.getStrikesWidth(), shortLeg).build());

        if (orderEntryContext.getStrategyPlay().isShort())
        {
            reverseLegPositionTypes(entry);
        }

        return entry;
    }
}
