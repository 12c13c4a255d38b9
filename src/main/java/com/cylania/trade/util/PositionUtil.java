/*
 * Prices and values positions. It derives a single mark from a quote, multiplies it by a quantity
 * to get a Cost, and computes margin usage as a margin requirement over an account value. It also
 * maps position types to direction signs, cost effects and numeric directions. The overloads that
 * take entries or quotes unwrap their argument and delegate to the overloads that take plain
 * values, so each rule lives in one method. Every member is static, and no state is shared between
 * calls.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.position.PositionStatistics;

import java.util.ArrayList;
import java.util.List;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.DoubleRange;
import tasty.common.util.NumberUtil;

public enum PositionUtil {

    /**
     * Sole enum constant; the enum serves only as a holder for the static helpers.
     */
    $;

    /**
     * The numerator is the entry's own margin requirement and the denominator is the value of the
     * account it belongs to; a null requirement yields null through the Account/Cost overload.
     */
    public static Percent calcMarginUsagePercent(UnderlyingPositionEntries entry) {
        return calcMarginUsagePercent(entry.getAccount(), entry.getMarginRequirement());
    }

    /**
     * Account-wide usage is the account's buying power usage divided by its current value.
     */
    public static Percent calcMarginUsagePercent(Account account) {
        return calcMarginUsagePercent(account.getCurrentValue(), account.getBuyingPowerUsage());
    }

    public static Cost calcCurrentValue(PositionEntry entry, Quote quote) {
        return calcCurrentValue(entry, determineMark(quote));
    }

    public static long getDirectionEffect(SecurityEntry entry) {
        return getDirectionEffect(entry.getPositionType());
    }

    /**
     * SHORT maps to -1 and any other type, NO_POSITION included, maps to +1, so the result can
     * scale a value by the position's sign.
     */
    public static long getDirectionEffect(PositionType positionType) {
        switch (positionType) {
            case SHORT:
                return -1;
            case LONG:
            default:
                return 1;
        }
    }

    public static Cost calcCurrentValue(SecurityEntry entry, Quote quote, Quantity projectedQuantity) {
        return calcCurrentValue(entry, determineMark(quote), projectedQuantity);
    }

    /**
     * The Cost carries the opposite of the entry's cost effect. A significant value paired with
     * NO_COST becomes Cost.ZERO instead.
     */
    private static Cost toCost(SecurityEntry entry, double currentValue) {
        CostEffect costEffect = entry.getCostEffect().getOpposite();

        if (NumberUtil.isSignificant(currentValue) && costEffect == CostEffect.NO_COST) {
            return Cost.ZERO;
        } else {
            return Cost.create(currentValue, costEffect);
        }
    }

    /**
     * The entry's notional multiplier is passed as the projected quantity, so the value is mark ×
     * deliverable quantity × multiplier.
     */
    public static Cost calcCurrentValue(PositionEntry position, double mark) {
        return calcCurrentValue(position, mark, position.getNotionalMultiplier());
    }

    /**
     * A null requirement returns null rather than a percent, so callers can tell a missing margin
     * figure from zero usage.
     */
    public static Percent calcMarginUsagePercent(Account account, Cost marginRequirementValue) {
        if (marginRequirementValue == null) {
            return null;
        }

        return calcMarginUsagePercent(account.getCurrentValue(), marginRequirementValue);
    }

    public static Cost calcCurrentValue(SecurityEntry position, double mark, Quantity projectedQuantity) {
        // Futures are tested first, so they return Cost.ZERO even when the mark is NaN. A NaN mark
        // on any other security returns null, which is distinct from a zero value.
        if (position.isFutures()) {
            return Cost.ZERO;
        } else if (Double.isNaN(mark)) {
            return null;
        }

        Quantity deliverableQuantity;
        // Fixed income is valued on its own quantity; every other asset type is valued on its
        // deliverable quantity.
        if (!position.getAssetType().isFixedIncome()) {
            deliverableQuantity = position.getDeliverableQuantity();
        } else {
            deliverableQuantity = position.getQuantity();
        }

        if (deliverableQuantity.isZero()) {
            return Cost.ZERO;
        }

        // Example: mark 1.50, deliverable quantity 100 and projected quantity 2 give 1.50 × 200 =
        // 300 before the cost effect is applied.
        double currentValue = mark * deliverableQuantity.multiply(projectedQuantity).toDouble();
        return toCost(position, currentValue);
    }

    /**
     * A zero account value returns Percent.NAN instead of dividing by zero. Example: a requirement
     * of 2,000 over a value of 10,000 gives the fraction 0.2.
     */
    private static Percent calcMarginUsagePercent(Cost currentValue, Cost marginRequirementValue) {
        if (currentValue.isZero()) {
            return Percent.NAN;
        }

        return Percent.fromFraction(marginRequirementValue.getValue() / currentValue.getValue());
    }

    /**
     * The per-unit current value is adjusted by the per-unit daily cost, then scaled by the
     * treated quantity and the notional multiplier.
     */
    public static Cost calcCurrentValueFutures(PositionStatistics statistics, Quantity treatedQuantity) {
        return statistics.getCurrentValuePerQuantity().adjust(statistics.getDailyCostPerQuantity())
                .multiply(treatedQuantity).multiply(statistics.getNotionalMultiplier());
    }

    /**
     * Non-finite or zero values, and positions with zero deliverable quantity, give Cost.ZERO.
     * Otherwise the value itself, not multiplied by any quantity, becomes the Cost.
     */
    public static Cost calcCurrentValuePerQuantity(PositionEntry position, double value) {
        if (!NumberUtil.isFiniteNonZero(value)) {
            return Cost.ZERO;
        }
        final Quantity deliverableQuantity = position.getDeliverableQuantity();
        if (Double.isNaN(value) || deliverableQuantity.isZero()) {
            return Cost.ZERO;
        }

        return toCost(position, value);
    }

    /** Last price limited to the bid/ask range; NaN when there is no last price. */
    static double determineEquityMark(Quote q) {
        if (Double.isNaN(q.getLast())) {
            return Double.NaN;
        }
        return DoubleRange.clampToRange(q.getBid(), q.getAsk(), q.getLast());
    }

    /**
     * Options go to determineOptionMark and stock-like quotes take the clamped last price. Any
     * other quote combines the mid and last prices through DoubleRange.nanOr.
     */
    public static double determineMark(Quote q) {
        if (q instanceof OptionQuote) {
            return determineOptionMark((OptionQuote) q);
        }
        else {
            return q.getAssetType().isStockLike() ? determineEquityMark(q) : DoubleRange.nanOr(q.getMidPrice(), q.getLast());
        }
    }

    public static double determineOptionMark(OptionQuote q) {

        // Futures options with a known contract get a mark adjusted to the contract's tick size.
        // Futures options without a contract, and all other options, fall through to
        // adjustByTarget with the same bid, ask, mid, theoretical price and sizes.
        if (q.getAssetType().isFuturesOption()) {
            FuturesContract contract = FuturesContract.lookupContract(q.getSecurity());

            if (contract != null) {
                double tickSize = contract.getTickSize();
                return DoubleRange.adjustWithStep(q.getBid(), q.getAsk(), q.getMidPrice(),
                        q.getTheoreticalPrice(), q.getBidSize(), q.getAskSize(), tickSize);
            }
        }

        return DoubleRange.adjustByTarget(q.getBid(), q.getAsk(), q.getMidPrice(),
                q.getTheoreticalPrice(), q.getBidSize(), q.getAskSize());
    }

    /**
     * Returns a copy of the list without entries whose asset type is underlying futures.
     *
     * @param      list  The list to filter out futures from
     *
     * @return list
     */
    public static <T extends PositionEntry> List<T> filterFutures(List<T> list) {
        // Presized to the input and filled in input order; the argument list is not modified.
        List<T> ret = new ArrayList<>(list.size());

        for (T entry : list) {
            if (entry.getAssetType().isUnderlyingFutures()) {
                continue;
            }

            ret.add(entry);
        }
        return ret;
    }

    /**
     * Null is treated like NO_POSITION. A constant other than the three handled ones throws
     * IllegalStateException.
     */
    public static CostEffect getCostEffect(PositionType positionType) {
        if (positionType == null) {
            return CostEffect.NO_COST;
        }

        switch (positionType) {
            case LONG:
                return CostEffect.DEBIT;
            case SHORT:
                return CostEffect.CREDIT;
            case NO_POSITION:
                return CostEffect.NO_COST;
            default:
                throw new IllegalStateException("Don't know how to handle positionType: " + positionType);
        }
    }

    /**
     * Returns the numeric direction for the given positionType. LONG -> UP, SHORT -> DOWN, else null.
     */
    public static NumericDirection getNumericDirection(PositionType positionType) {
        switch (positionType) {
            case LONG:
                return NumericDirection.UP;
            case SHORT:
                return NumericDirection.DOWN;
            default:
                return null;
        }
    }

    /**
     * An entry is valid only when it is non-null, has a non-zero quantity and is LONG or SHORT, so
     * NO_POSITION entries fail.
     */
    public static boolean isValid(SecurityEntry entry) {
        return entry != null && Quantity.isNonZero(entry.getQuantity()) && (PositionType.LONG == entry.getPositionType() || PositionType.SHORT == entry
                .getPositionType());
    }

}
