/*
 * Builds a four-leg iron condor. A short put below and a short call above the underlying are each
 * protected by a long option of the same type, placed the configured strike width further out.
 * Short strikes come from the target percentile, inverted for the put, or sit one strike either
 * side of the strike nearest the last price. Legs are listed as long put, short put, short call,
 * long call. The reverse play flips every position type and is priced as a net debit; every other
 * play is priced as a net credit.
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

public class IronCondorBuilder
        extends StrategyBuilder
{
    @Override
    public OrderEntry
    build(OrderEntryContext orderEntryContext)
    {
        OrderEntry entry = createOrderEntry(orderEntryContext);

        Quantity defaultQuantity = orderEntryContext.getDefaultOptionQuantity();

        LegBuilder longPutBuilder = newLegBuilder(orderEntryContext)
                .withAction(Action.BUY_TO_OPEN)
                .withQuantity(defaultQuantity)
                .withOptionType(OptionType.PUT);

        LegBuilder shortPutBuilder = newLegBuilder(orderEntryContext)
                .withAction(Action.SELL_TO_OPEN)
                .withQuantity(defaultQuantity)
                .withOptionType(OptionType.PUT);

        LegBuilder shortCallBuilder = newLegBuilder(orderEntryContext)
                .withAction(Action.SELL_TO_OPEN)
                .withQuantity(defaultQuantity)
                .withOptionType(OptionType.CALL);

        LegBuilder longCallBuilder = newLegBuilder(orderEntryContext)
                .withAction(Action.BUY_TO_OPEN)
                .withQuantity(defaultQuantity)
                .withOptionType(OptionType.CALL);

        Percent targetPercent = orderEntryContext.getTargetPercent();

        // The short legs are built first because the long wings are positioned by strike index
        // relative to them.
        OrderEntryLeg shortPut, shortCall;

        if (Percent.isValid(targetPercent))
        {
            // inverse put percentage to yield a lower strike
            shortPut = shortPutBuilder.withTargetDistribution(orderEntryContext.getDistributionHelper(), targetPercent.invert()).build();

            shortCall = shortCallBuilder.withTargetDistribution(orderEntryContext.getDistributionHelper(), targetPercent).build();
        }
        else
        {
            // Without a valid target, the shorts sit one strike below and one strike above the
            // strike closest to the last price.
            shortPut = shortPutBuilder.withStrikePlacement(-1).build();

            shortCall = shortCallBuilder.withStrikePlacement(1).build();
        }

        int strikesWidth = orderEntryContext.getStrikesWidth();

        // With width 2 and a short put at index 10, the long put lands at index 8. Indexes outside
        // the strike list are clamped to its ends by withStrikeIndex.
        OrderEntryLeg
                longPut = longPutBuilder.withRelativeStrikeIndex(strikesWidth * -1, shortPut).build(),
                longCall = longCallBuilder.withRelativeStrikeIndex(strikesWidth, shortCall).build();

        entry.getLegs().add(longPut);
        entry.getLegs().add(shortPut);
        entry.getLegs().add(shortCall);
        entry.getLegs().add(longCall);

        if (StrategyPlay.IRON_CONDOR_REVERSE == orderEntryContext.getStrategyPlay())
        {
            reverseLegPositionTypes(entry);

            // Reversing the legs turns the credit structure into one that is paid for, so the
            // order type changes with it.
            entry.setOrderType(OrderType.NET_DEBIT);
        }
        else
        {
            entry.setOrderType(OrderType.NET_CREDIT);
        }

        return entry;
    }
}
