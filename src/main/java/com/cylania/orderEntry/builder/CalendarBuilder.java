/*
 * Builds a two-leg calendar of one option type. The short leg targets the context's expiration and
 * the long leg an expiration about thirty days later, and both are meant to share one strike. Each
 * builder first picks a strike from the target percentile or one strike out of the money.
 * findMatchingStrikes then moves the lagging leg until the strikes agree or it runs out of
 * attempts. If both legs still resolve to the same expiration, the long leg moves one expiration
 * later or, failing that, the short leg one earlier. Short plays reverse the position types at the
 * end.
 */
package com.cylania.orderEntry.builder;

import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;

import java.util.Arrays;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

public class CalendarBuilder
        extends StrategyBuilder
{
    /**
     * Upper bound on the attempt counter. Because build starts the search at attempt 2, at most
     * nine adjustments are made.
     */
    public static final int
    MAX_MATCH_ATTEMPTS = 10;

    /**
     * Recursively sets one leg's placement to step = multiplier × attempt strikes from the strike
     * nearest the last price, then re-reads both strikes on the next call. Placement is measured
     * from the quote rather than accumulated, so each attempt moves one strike further out.
     * Example for calls (multiplier 1) with the short at 100 and the long at 105: attempt 2 places
     * the short two strikes above the quote and attempt 3 three strikes above, continuing until
     * the short reaches 105 or the attempt passes ten.
     */
    public static void
    findMatchingStrikes(
            final LegBuilder short_, final LegBuilder long_, final int strikeDirectionMultiplier,
            final int attempt)
    {
        final int step = strikeDirectionMultiplier * attempt;

        final double
            shortStrike = short_.getStrike().getStrikePrice(),
            longStrike = long_.getStrike().getStrikePrice();

        // Stops once the two strike prices are nearly equal or the attempt limit is passed.
        if ((attempt > MAX_MATCH_ATTEMPTS) || NumberUtil.nearlyEqual(shortStrike, longStrike))
        {
            return;
        }

        // move the leg with the lower strike further along the strike window
        if (strikeDirectionMultiplier > 0)
        {
            if (shortStrike < longStrike)
            {
                short_.withStrikePlacement(step);
            }
            else
            {
                long_.withStrikePlacement(step);
            }
        }
        // move the leg with the higher strike further along the strike window
        else
        {
            if (shortStrike < longStrike)
            {
                long_.withStrikePlacement(step);
            }
            else
            {
                short_.withStrikePlacement(step);
            }
        }

        findMatchingStrikes(short_, long_, strikeDirectionMultiplier, attempt + 1);
    }

    @Override
    public OrderEntry
    build(OrderEntryContext orderEntryContext)
    {
        final OrderEntry
                entry = createOrderEntry(orderEntryContext);

        final OptionType
                optionType = orderEntryContext.getStrategyPlay().getOptionType();

        // Calls search upward through the strike list and other types search downward, which keeps
        // both legs on the out-of-the-money side.
        final int
                direction = (OptionType.CALL == optionType) ? 1 : -1;

        final Quantity
                quantity = orderEntryContext.getDefaultOptionQuantity();

        // The long leg's target date is moved thirty days past the context's target before any
        // strike lookup, because every placement resolves strikes against that leg's nearest
        // expiration.
        final LegBuilder
            shortBuilder = newLegBuilder(orderEntryContext).withAction(Action.SELL_TO_OPEN).withQuantity(quantity)
                .withOptionType(optionType),
            longBuilder = newLegBuilder(orderEntryContext).withAction(Action.BUY_TO_OPEN).withAdditionalDaysToExpiration(30)
                .withQuantity(quantity).withOptionType(optionType);

        Percent targetPercent = orderEntryContext.getTargetPercent();

        if (Percent.isValid(targetPercent))
        {
            if (OptionType.CALL != optionType)
            {
                targetPercent = targetPercent.invert();
            }

            shortBuilder.withTargetDistribution(orderEntryContext.getDistributionHelper(), targetPercent);
            longBuilder.withTargetDistribution(orderEntryContext.getDistributionHelper(), targetPercent);
        }
        else
        {
            shortBuilder.withStrikePlacement(direction);
            longBuilder.withStrikePlacement(direction);
        }

        // The search starts at attempt 2, one strike beyond the placement of 1 used when no target
        // is valid.
        if (!NumberUtil.nearlyEqual(shortBuilder.getStrike().getStrikePrice(), longBuilder.getStrike().getStrikePrice()))
        {
            // try to bring both legs onto the same strike
            findMatchingStrikes(shortBuilder, longBuilder, direction, 2);
        }

        OrderEntryLeg
            shortLeg = shortBuilder.build(),
            longLeg = longBuilder.build();

        // The thirty-day offset can still resolve to the short leg's expiration, so equal
        // expirations are separated here.
        if (longLeg.getExpirationDate().equals(shortLeg.getExpirationDate()))
        {
            Security newSecurity = OrderEntryMutationUtil.nextExpirationSecurity(orderEntryContext.getExpirations(), longLeg, 1);

            // A null or unchanged security is treated as no later expiration being available, so
            // the short leg is moved one expiration earlier instead.
            if ((newSecurity == null) || newSecurity.equals(longLeg.getSecurity()))
            {
                newSecurity = OrderEntryMutationUtil.nextExpirationSecurity(orderEntryContext.getExpirations(), shortLeg, -1);

                if ((newSecurity == null) || newSecurity.equals(shortLeg.getSecurity()))
                {
                    // When neither leg can move, the entry is returned with no legs and the
                    // short-play reversal is skipped.
                    return entry;
                }

                shortLeg.setSecurity(newSecurity);
            }
            else
            {
                longLeg.setSecurity(newSecurity);
            }
        }

        // Legs are listed long first, then short.
        entry.getLegs().addAll(Arrays.asList(
                longLeg,
                shortLeg
        ));

        if (orderEntryContext.getStrategyPlay().isShort())
        {
            reverseLegPositionTypes(entry);
        }

        return entry;
    }
}
