/*
 * Collects the settings for one order-entry leg and turns them into an OrderEntryLeg: action,
 * option type, quantity, and either a security or an option strike. Every strike lookup resolves
 * against the expiration nearest the builder's target date. That date starts at the context's
 * target and can be shifted, so date changes must come before any strike call. A strike can be
 * chosen by absolute index, by offset from the strike nearest the underlying's last price, by
 * offset from another leg's strike, by a price spread, or by a percentile of a distribution.
 */
package com.cylania.orderEntry.builder;

import androidx.annotation.NonNull;

import com.cylania.math.util.DistributionHelper;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.util.DateHelper;
import com.cylania.util.NumericFindingMode;

import java.util.Date;
import java.util.Objects;

import tasty.common.Percent;
import tasty.common.Quantity;

public class LegBuilder
{
    private final OrderEntryContext context;

    private Action action;

    private OptionType optionType;

    /**
     * Defaults to zero so a leg built without withQuantity still carries a non-null quantity.
     */
    private Quantity quantity = Quantity.ZERO;

    private OptionStrike strike;

    private Security security;

    private Date targetExpirationDate;

    public
    LegBuilder()
    {
        // With no context, any method that looks up an expiration or quote dereferences null. Only
        // the plain setters and build can be used.
        this.context = null;
    }

    public
    LegBuilder(OrderEntryContext orderEntryContext)
    {
        this.context = orderEntryContext;

        this.targetExpirationDate = context.getTargetExpirationDate();
    }

    @NonNull
    public OrderEntryLeg
    build()
    {
        // An explicit security takes precedence; otherwise the strike's security of the chosen
        // option type is used. With neither set, the leg is created with a null security.
        if ((security == null) && (strike != null))
        {
            security = strike.getSecurity(optionType);
        }

        OrderEntryLeg leg = new OrderEntryLeg(security);

        leg.setQuantity(quantity);
        leg.setAction(action);

        return leg;
    }

    public OptionStrike
    getStrike()
    {
        return strike;
    }

    @NonNull
    public LegBuilder
    withAction(Action action)
    {
        this.action = action;

        return this;
    }

    public LegBuilder
    withAdditionalDaysToExpiration(int numDays)
    {
        // Shifts the target date by whole days, which can make a later expiration the nearest one
        // for subsequent strike lookups.
        targetExpirationDate = DateHelper.withDate(targetExpirationDate).addDay(numDays).toDate();

        return this;
    }

    @NonNull
    public LegBuilder
    withOptionType(OptionType optionType)
    {
        this.optionType = optionType;

        return this;
    }

    @NonNull
    public LegBuilder
    withQuantity(Quantity quantity)
    {
        Objects.requireNonNull(quantity);

        this.quantity = quantity;

        return this;
    }

    @NonNull
    public LegBuilder
    withSecurity(Security security)
    {
        this.security = security;

        return this;
    }

    public LegBuilder
    withRelativeStrikeIndex(int relativePlacement, OrderEntryLeg otherLeg)
    {
        // Uses the other leg's strike price, not its index, so legs on different expirations are
        // still aligned by price within this builder's expiration.
        double
                nearestStrike = otherLeg.getStrikePrice();

        OptionExpiration
                orderEntryExpiration = context.findNearestExpiration(targetExpirationDate);

        // Example: a strike closest to 100 at index 12 with a placement of -2 targets index 10
        // before clamping.
        int
                targetIndex = orderEntryExpiration.indexStrikeClosestTo(nearestStrike) + relativePlacement;

        return withStrikeIndex(targetIndex);
    }

    public LegBuilder
    withSpread(final double maxSpread, final NumericDirection direction, final OrderEntryLeg otherLeg)
    {
        final double
                nearestStrike = otherLeg.getStrikePrice();

        // Example: another leg's strike of 100 with maxSpread 5 and direction DOWN searches 95
        // with FLOOR; any other direction searches 105 with CEIL.
        final double
                spread = nearestStrike + (maxSpread * (direction == NumericDirection.DOWN ? -1 : 1));

        final NumericFindingMode
                mode = (direction == NumericDirection.DOWN ? NumericFindingMode.FLOOR : NumericFindingMode.CEIL);

        final OptionExpiration
            orderEntryExpiration = context.findNearestExpiration(targetExpirationDate);

        strike = orderEntryExpiration.findNearestStrike(spread, mode);

        return this;
    }

    public LegBuilder
    withStrikeIndex(int index)
    {
        OptionExpiration
                orderEntryExpiration = context.findNearestExpiration(targetExpirationDate);

        // Out-of-range indexes are clamped to the first or last strike, so wide offsets stop at
        // the edge of the listed strikes.
        if (index < 0)
        {
            index = 0;
        }
        else if (index >= orderEntryExpiration.getStrikes().size())
        {
            index = orderEntryExpiration.getStrikes().size() - 1;
        }

        strike = orderEntryExpiration.getStrikes().get(index);

        return this;
    }

    public LegBuilder
    withStrikePlacement(int relativePlacement)
    {
        OptionExpiration
                orderEntryExpiration = context.findNearestExpiration(targetExpirationDate);

        // Anchors on the underlying's last price; placement 0 means the strike closest to it.
        double
                quoteLast = context.getUnderlyingQuote().getLast();

        int
                targetIndex = orderEntryExpiration.indexStrikeClosestTo(quoteLast) + relativePlacement;

        return withStrikeIndex(targetIndex);
    }

    public LegBuilder
    withTargetDistribution(DistributionHelper distributionHelper, Percent percent)
    {
        // Converts the Percent to its fraction before the lookup.
        return withTargetDistribution(distributionHelper, percent.getFraction());
    }

    public LegBuilder
    withTargetDistribution(DistributionHelper distributionHelper, double percent)
    {
        OptionExpiration
                orderEntryExpiration = context.findNearestExpiration(targetExpirationDate);

        // Maps the percentile to a price through the distribution's inverse cumulative function,
        // then snaps that price to the closest listed strike.
        double
                strikePrice = distributionHelper.inverseCumulativeDistribution(percent);

        strike = orderEntryExpiration.findNearestStrike(strikePrice, NumericFindingMode.CLOSEST);

        return this;
    }
}
