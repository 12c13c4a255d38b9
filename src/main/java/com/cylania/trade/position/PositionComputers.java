/*
 * Static Computer lambdas derive cost, value and gain figures for a PositionEntry or
 * BouleablePositionStatistics from other properties of that same object, and one static method
 * annualizes extrinsic value. Several formulas chain: day gain combines unrealized and realized
 * day gain, and day gain per quantity then divides that day gain by the deliverable quantity. When
 * a required input is null, most of these return null rather than zero, so an unknown value stays
 * unknown. Those guarded by PositionUtil.isValid return Cost.ZERO for an invalid entry instead.
 */
package com.cylania.trade.position;

import com.cylania.boule.computed.Computer;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.util.PositionUtil;
import com.cylania.trade.util.TradeUtil;

import tasty.common.Percent;
import tasty.common.util.NullableUtil;
import tasty.common.util.NumberUtil;

/**
 * Holds only constants and a static method; the private constructor stops instantiation.
 */
public final class PositionComputers {
    private PositionComputers() {}

    /**
     * Total cost is the per-unit cost scaled by deliverable quantity, e.g. a per-quantity cost of
     * 2.50 on 100 units gives 250.
     */
    public static final Computer<Cost, PositionEntry> COST_COMPUTER = (entry) ->
            entry.getCostPerQuantity().multiply(entry.getDeliverableQuantity());

    public static final Computer<Cost, PositionEntry> YEARLY_COST_COMPUTER = (entry) ->
            entry.getYearlyCostPerQuantity().multiply(entry.getDeliverableQuantity());

    public static final Computer<Cost, PositionEntry> DAILY_COST_COMPUTER = (entry) ->
            entry.getDailyCostPerQuantity().multiply(entry.getDeliverableQuantity());

    public static final Computer<Cost, PositionEntry> FUTURES_COST_COMPUTER = (entry) -> null;

    /**
     * Multiplies average price by both notional multiplier and quantity, so the contract size is
     * applied here rather than in a per-quantity value.
     */
    public static final Computer<Cost, PositionEntry> FUTURES_OPTION_COST_COMPUTER = (entry) -> {
        if (!PositionUtil.isValid(entry)) {
            return Cost.ZERO;
        }
        return Cost.create(entry.getAveragePrice(), entry.getCostEffect())
                .multiply(entry.getNotionalMultiplier().multiply(entry.getQuantity()));
    };

    /**
     * Uses the plain average price with no notional multiplier, unlike the yearly and daily
     * per-quantity computers below, which scale by it.
     */
    public static final Computer<Cost, PositionEntry> COST_PER_QUANTITY_COMPUTER = (entry) -> {
        if (entry.getCostEffect() == CostEffect.NO_COST) {
            return Cost.ZERO;
        }
        return Cost.create(entry.getAveragePrice(), entry.getCostEffect());
    };

    public static final Computer<Cost, PositionEntry> YEARLY_COST_PER_QUANTITY_COMPUTER = (entry) -> {
        if (entry.getCostEffect() == CostEffect.NO_COST) {
            return Cost.ZERO;
        }
        return Cost.create(entry.getAverageYearlyMarketClosePrice(), entry.getCostEffect())
                .multiply(entry.getNotionalMultiplier());
    };

    public static final Computer<Cost, PositionEntry> DAILY_COST_PER_QUANTITY_COMPUTER = (entry) -> {
        if (!PositionUtil.isValid(entry)) {
            return Cost.ZERO;
        }
        return Cost.create(entry.getAverageDailyMarketClosePrice(), entry.getCostEffect())
                .multiply(entry.getNotionalMultiplier());
    };

    /**
     * Unlike the non-futures daily computer, this uses the raw close price without the notional
     * multiplier; FUTURES_GAIN_COMPUTER applies the multiplier afterwards. A zero or non-finite
     * close price yields zero rather than a meaningless cost.
     */
    public static final Computer<Cost, PositionEntry> FUTURES_DAILY_COST_PER_QUANTITY_COMPUTER = (entry) -> {
        if (!PositionUtil.isValid(entry)) {
            return Cost.ZERO;
        }
        double closePrice = entry.getClosePrice();
        CostEffect costEffect = entry.getCostEffect();
        if (!NumberUtil.isFiniteNonZero(closePrice) || costEffect == CostEffect.NO_COST) {
            return Cost.ZERO;
        }
        return Cost.create(closePrice, costEffect);
    };

    /**
     * A null gain passes through as null; otherwise the gain is divided by deliverable quantity
     * through safeDivide.
     */
    public static final Computer<Cost, PositionEntry> GAIN_PER_QUANTITY_COMPUTER = (entry) ->
            NullableUtil.mapOr(entry.getGain(), null, (gain) ->
                    gain.safeDivide(entry.getDeliverableQuantity()));

    public static final Computer<Cost, PositionEntry> DAY_GAIN_COMPUTER = (entry) -> {
        Cost unrealizedDayGain = entry.getUnrealizedDayGain();
        if (unrealizedDayGain == null) {
            return null;
        }
        return unrealizedDayGain.adjust(entry.getRealizedDayGain());
    };

    public static final Computer<Cost, PositionEntry> DAY_GAIN_PER_QUANTITY_COMPUTER = (entry) -> {
        Cost dayGain = entry.getDayGain();
        if (dayGain == null) {
            return null;
        }
        return dayGain.safeDivide(entry.getDeliverableQuantity());
    };

    /**
     * Day gain so far is the current value adjusted by the daily cost, the value at the prior
     * close; a missing daily cost is left to nullSafeAdjust.
     */
    public static final Computer<Cost, PositionEntry> UNREALIZED_DAY_GAIN_COMPUTER = (entry) -> {
        Cost currentValue = entry.getCurrentValue();
        if (currentValue == null) {
            return null;
        }
        return Cost.nullSafeAdjust(currentValue, entry.getDailyCost());
    };

    public static final Computer<Cost, PositionEntry> FUTURES_UNREALIZED_DAY_GAIN_COMPUTER = (entry) ->
        PositionUtil.calcCurrentValueFutures(entry, entry.getDeliverableQuantity());

    public static final Computer<Cost, PositionEntry> CLOSE_VALUE_COMPUTER = (entry) ->
            entry.getClosePriceCost().multiply(entry.getDeliverableQuantity());

    public static final Computer<Cost, PositionEntry> CURRENT_VALUE_PER_QUANTITY_COMPUTER = (entry) ->
            PositionUtil.calcCurrentValuePerQuantity(entry, entry.getMarkPrice());

    /**
     * Year gain is realized gain adjusted by unrealized year gain and is null while the unrealized
     * part is unknown.
     */
    public static final Computer<Cost, BouleablePositionStatistics> YEAR_GAIN_COMPUTER = (stats) -> {
        Cost unrealizedYearGain = stats.getUnrealizedYearGain();
        if (unrealizedYearGain == null) {
            return null;
        }
        return stats.getRealizedGain().adjust(unrealizedYearGain);
    };

    public static final Computer<Cost, BouleablePositionStatistics> GAIN_COMPUTER = (stats) -> {
        if (stats.getCurrentValue() == null) {
            return null;
        }
        return stats.getCurrentValue().adjust(stats.getCost());
    };

    public static final Computer<Cost, BouleablePositionStatistics> UNREALIZED_YEAR_GAIN_COMPUTER = (stats) -> {
        if (stats.getCurrentValue() == null) {
            return null;
        }
        return stats.getCurrentValue().adjust(stats.getYearlyCost());
    };

    /**
     * All three inputs must be known, otherwise null is returned instead of a partial total.
     */
    public static final Computer<Cost, BouleablePositionStatistics> YEAR_GAIN_WITH_FEES_COMPUTER = (stats) -> {
        if (stats.getYearGain() == null || stats.getFees() == null || stats.getCommissions() == null) {
            return null;
        }
        return new CostBuilder(stats.getYearGain()).adjust(stats.getFees()).adjust(stats.getCommissions()).toCost();
    };

    /**
     * Per-unit price difference times quantity times contract multiplier, e.g. value 105 against
     * cost 100 on 2 contracts with multiplier 50 gives 5 × 100 = 500.
     */
    public static final Computer<Cost, BouleablePositionStatistics> FUTURES_GAIN_COMPUTER = (stats) ->
            stats.getCurrentValuePerQuantity().adjust(stats.getCostPerQuantity())
                    .multiply(stats.getDeliverableQuantity().multiply(stats.getNotionalMultiplier()));

    /**
     * Futures reuse the full gain formula as their unrealized year gain, so both yield the same
     * value.
     */
    public static final Computer<Cost, BouleablePositionStatistics> FUTURES_UNREALIZED_YEAR_GAIN_COMPUTER =
            FUTURES_GAIN_COMPUTER;


    /**
     * Annualized extrinsic value relative to the margin requirement.
     *
     * @implDetail Calculated with `ev * 365 / days to expiration / margin requirement`;
     * less than one day or an invalid day count is treated as half a day.
     *
     * @see PositionStatistics#getExtrinsicValue()
     * @see PositionStatistics#getDaysToExpiration()
     * @see PositionStatistics#getMarginRequirement()
     */
    public static Percent computeExtrinsicRateOfReturn(PositionStatistics stats) {
        // A null or zero margin requirement would make the division meaningless, so NaN is
        // returned.
        if (stats.getExtrinsicValue() == null ||
                stats.getMarginRequirement() == null || stats.getMarginRequirement().isZero()) {
            return Percent.NAN;
        }
        Cost ev = stats.getExtrinsicValue();
        // Debit extrinsic value is negated so that paying for time value gives a negative rate.
        double sign = ev.isDebit() ? -1 : 1;
        double time = stats.getDaysToExpiration();
        // Half a day keeps the divisor positive for expiring or unknown positions, e.g. a credit
        // of 2 against margin 100 at time 0.5 gives 0.02 × TRADING_DAYS_IN_YEAR × 2.
        if (time < 1 || time == PositionStatistics.INVALID_DAYS_TO_EXPIRATION) {
            time = 0.5;
        }
        double annualize = TradeUtil.TRADING_DAYS_IN_YEAR / time;
        return Percent.fromFraction(ev.getValue() * sign * annualize / stats.getMarginRequirement().getValue());
    }
}
