/*
 * Builds a single-leg option order: one bought option of the play's type. Its strike comes from
 * the target percentile, inverted for non-calls, or sits one strike out of the money from the
 * strike nearest the last price. Short plays reverse the leg's position type after it is added.
 */
package com.cylania.orderEntry.builder;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;

import tasty.common.Percent;

public class OptionBuilder
        extends StrategyBuilder
{
    @Override
    public OrderEntry
    build(OrderEntryContext orderEntryContext)
    {
        OrderEntry
                entry = createOrderEntry(orderEntryContext);

        OptionType
                optionType = orderEntryContext.getStrategyPlay().getOptionType();

        LegBuilder
                builder = newLegBuilder(orderEntryContext)
                        .withAction(Action.BUY_TO_OPEN)
                        .withQuantity(orderEntryContext.getDefaultOptionQuantity())
                        .withOptionType(optionType);

        Percent targetPercent = orderEntryContext.getTargetPercent();

        if (Percent.isValid(targetPercent))
        {
            Percent percent = (OptionType.CALL != optionType) ? targetPercent.invert() : targetPercent;

            builder.withTargetDistribution(
                    orderEntryContext.getDistributionHelper(),
                    percent
            );
        }
        else
        {
            // Calls go one strike above and other types one strike below the strike closest to the
            // last price.
            builder.withStrikePlacement(OptionType.CALL == optionType ? 1 : -1);
        }

        entry.getLegs().add(builder.build());

        if (orderEntryContext.getStrategyPlay().isShort())
        {
            reverseLegPositionTypes(entry);
        }

        return entry;
    }

    /**
     * Reports true because build adds exactly one leg.
     */
    @Override
    protected boolean
    isSingleLeg()
    {
        return true;
    }
}
