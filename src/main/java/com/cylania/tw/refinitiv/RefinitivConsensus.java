/*
 * Immutable holder for an analyst consensus: vote counts by rating and two figures kept as
 * strings. When it is constructed it turns the mean-rating string into a rating band through the
 * nested Type enum. Type checks its bands in declaration order and falls back to NA, which covers
 * any number not matched by an earlier band.
 */
package com.cylania.tw.refinitiv;

import androidx.annotation.NonNull;

import com.cylania.util.NumberFormatUtil;

public final class RefinitivConsensus {
    private final int buy;
    private final String currentMeanRating;
    private final int hold;
    private final String priceToEarningsExcludingExtraItems;
    private final String earningsPerShare;
    private final int sell;
    private final int strongBuy;
    private final int strongSell;
    private final int totalAnalysts;
    /**
     * Worked out once from currentMeanRating in the constructor, never set on its own.
     */
    private final Type consensusMajority;

    public RefinitivConsensus(
            int totalAnalysts,
            String currentMeanRating,
            int buy,
            int hold,
            int sell,
            int strongBuy,
            int strongSell,
            String priceToEarningsExcludingExtraItems,
            String earningsPerShare
    ) {
        this.totalAnalysts = totalAnalysts;
        this.currentMeanRating = currentMeanRating;
        this.buy = buy;
        this.hold = hold;
        this.sell = sell;
        this.strongBuy = strongBuy;
        this.strongSell = strongSell;
        this.priceToEarningsExcludingExtraItems = priceToEarningsExcludingExtraItems;
        this.earningsPerShare = earningsPerShare;
        // Must run after currentMeanRating is assigned. The argument passed is the constructor
        // parameter, so the order of these lines does not change the result.
        this.consensusMajority = Type.getConsensusMajority(currentMeanRating);
    }

    public int getBuy() {
        return buy;
    }

    @NonNull
    public Type getConsensusMajority() {
        return consensusMajority;
    }

    public String getCurrentMeanRating() {
        return currentMeanRating;
    }

    public String getEarningsPerShare() {
        return earningsPerShare;
    }

    public int getHold() {
        return hold;
    }

    public String getPriceToEarningsExcludingExtraItems() {
        return priceToEarningsExcludingExtraItems;
    }

    public int getSell() {
        return sell;
    }

    public int getStrongBuy() {
        return strongBuy;
    }

    public int getStrongSell() {
        return strongSell;
    }

    public int getTotalAnalysts() {
        return totalAnalysts;
    }

    /**
     * Bands are open at the bottom and closed at the top, as (lower, upper]. A mean of exactly 1.5
     * is StrongBuy, 2.0 is Buy, and 2.5 is Buy because 2.5 is Buy's upper bound.
     */
    public enum Type {
        StrongBuy("Strong Buy", 0, 1.5),
        Buy("Buy", 1.5, 2.5),
        Hold("Hold", 2.5, 3.5),
        Sell("Sell", 3.5, 4.5),
        StrongSell("Strong Sell", 4.5, 5)
        ,
        NA("N/A", Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY)
        ;

        private final String label;

        private final double lowerBound;
        private final double upperBound;

        Type(String label, double lowerBound, double upperBound) {
            this.label = label;
            this.lowerBound = lowerBound;
            this.upperBound = upperBound;
        }

        static Type getConsensusMajority(String currentMeanRating) {
            // When parseDecimal gives no value, 0.0 is used. No band before NA contains 0.0,
            // because StrongBuy needs a value above 0, so an unparseable rating becomes NA.
            final var meanRating = NumberFormatUtil.parseDecimal(currentMeanRating).orElse(0.0);
            // Order matters: NA is last and its range takes every real number, so it only catches
            // values the real bands reject, such as 0, negatives or 6.
            for (var value : values()) {
                if (value.isInRange(meanRating))
                    return value;
            }

            // Reached only when no band matches at all, for example with NaN, since every
            // comparison against NaN is false.
            return NA;
        }

        public String getLabel() {
            return label;
        }

        boolean isInRange(final double n) {
            return n > lowerBound && n <= upperBound;
        }
    }
}
