/*
 * Builds a three-leg jade lizard priced as a net credit: a lone short option on one side plus a
 * short vertical on the other. For the normal play the lone short is a put and the vertical uses
 * calls. Any other play swaps the types and mirrors every strike offset through a direction
 * multiplier of -1.
 */
package com.cylania.orderEntry.builder;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;

import tasty.common.Percent;
import tasty.common.Quantity;

public class JadeLizardBuilder
        extends StrategyBuilder
{
    @Override
    public OrderEntry
    build(OrderEntryContext orderEntryContext)
    {
        OrderEntry
                entry = createOrderEntry(orderEntryContext);

        entry.setOrderType(OrderType.NET_CREDIT);

        boolean isNormal = StrategyPlay.JADE_LIZARD_NORMAL == orderEntryContext.getStrategyPlay();

        int strikeDirectionMultiplier = isNormal ? 1 : -1;

        Quantity defaultQuantity = orderEntryContext.getDefaultOptionQuantity();

        LegBuilder shortBuilderPut = newLegBuilder(orderEntryContext)
                .withAction(Action.SELL_TO_OPEN)
                .withQuantity(defaultQuantity)
                .withOptionType(isNormal ? OptionType.PUT : OptionType.CALL);

        LegBuilder shortBuilderCall = newLegBuilder(orderEntryContext)
                .withAction(Action.SELL_TO_OPEN)
                .withQuantity(defaultQuantity)
                .withOptionType(isNormal ? OptionType.CALL : OptionType.PUT);

        LegBuilder longBuilderCall = newLegBuilder(orderEntryContext)
                .withAction(Action.BUY_TO_OPEN)
                .withQuantity(defaultQuantity)
                .withOptionType(isNormal ? OptionType.CALL : OptionType.PUT);

        Percent targetPercent = orderEntryContext.getTargetPercent();

        if (Percent.isValid(targetPercent))
        {
            // Only the lone short and the vertical's short use the target percentile. Whichever of
            // them is the put always receives the inverted percent.
            shortBuilderPut.withTargetDistribution(orderEntryContext.getDistributionHelper(), isNormal ? targetPercent.invert() : targetPercent);

            shortBuilderCall.withTargetDistribution(orderEntryContext.getDistributionHelper(), isNormal ? targetPercent : targetPercent.invert());
        }
        else
        {
            // Without a target, the lone short sits five strikes from the strike nearest the last
            // price and the vertical's short sits one strike out on the other side. For the normal
            // play, index 20 gives 15 for the put and 21 for the call.
            shortBuilderPut.withStrikePlacement(strikeDirectionMultiplier * -5);

            shortBuilderCall.withStrikePlacement(strikeDirectionMultiplier);
        }

        // The long leg is placed the strike width beyond the vertical's short, so shortCall must
        // be built before longCall in this declaration.
        OrderEntryLeg
                shortPut = shortBuilderPut.build(),
                shortCall = shortBuilderCall.build(),
                longCall = longBuilderCall.withRelativeStrikeIndex(orderEntryContext.getStrikesWidth() * strikeDirectionMultiplier, shortCall).build();

        entry.getLegs().add(shortPut);
        entry.getLegs().add(shortCall);
        entry.getLegs().add(longCall);

        return entry;
    }
}
