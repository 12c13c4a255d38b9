/*
 * Builds a covered position from one option leg of the play's type plus a stock leg in the
 * underlying sized to cover it. The stock is bought for covered short calls and covered long puts
 * and sold for every other play. The option is bought or sold according to the play's long flag.
 * Returns null when the underlying is flagged as fake, so callers must handle a missing entry.
 */
package com.cylania.orderEntry.builder;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.util.TradableUtil;

import tasty.common.Percent;
import tasty.common.Quantity;

public class CoveredBuilder
        extends StrategyBuilder
{
    @Override
    public OrderEntry
    build(OrderEntryContext orderEntryContext)
    {
        Security underlying = orderEntryContext.getUnderlyingSecurity();

        if (TradableUtil.isFakeUnderlying(underlying))
        {
            return null;
        }

        OrderEntry
                entry = createOrderEntry(orderEntryContext);

        StrategyPlay strategyPlay = orderEntryContext.getStrategyPlay();

        Action underlyingAction = ((StrategyPlay.COVERED_SHORT_CALL == strategyPlay) ||
                (StrategyPlay.COVERED_LONG_PUT == strategyPlay)) ? Action.BUY_TO_OPEN : Action.SELL_TO_OPEN;

        Quantity defaultQuantity = orderEntryContext.getDefaultOptionQuantity();

        OptionType optionType = strategyPlay.getOptionType();

        LegBuilder legBuilder =
                newLegBuilder(orderEntryContext)
                        .withAction(strategyPlay.isLong() ? Action.BUY_TO_OPEN : Action.SELL_TO_OPEN)
                        .withQuantity(defaultQuantity)
                        .withOptionType(optionType);

        Percent targetPercent = orderEntryContext.getTargetPercent();

        if (Percent.isValid(targetPercent))
        {
            // Non-call options use the inverted percent so the target lands on the put side of the
            // distribution.
            Percent percent = (OptionType.CALL != optionType) ? targetPercent.invert() : targetPercent;

            legBuilder.withTargetDistribution(
                    orderEntryContext.getDistributionHelper(),
                    percent
            );
        }
        else
        {
            // place the option one strike out of the money
            legBuilder.withStrikePlacement(OptionType.CALL == optionType ? 1 : -1);
        }

        // The option leg is built first because the stock quantity depends on its contract
        // multiplier.
        OrderEntryLeg callLeg = legBuilder.build();

        OrderEntryLeg stockLeg = newLegBuilder(orderEntryContext)
                .withSecurity(underlying)
                .withAction(underlyingAction)
                .withQuantity(defaultQuantity.multiply(callLeg.getSecurity().getMultiplier()))
                .build();

        // The stock leg is listed before the option leg.
        entry.getLegs().add(stockLeg);
        entry.getLegs().add(callLeg);

        return entry;
    }
}
