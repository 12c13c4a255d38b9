/*
 * Immutable record of one two-sided bond quote: price, size, minimum size, yield to maturity and
 * percentage price on both the ask and the bid side, plus the security entry, a maturity date and
 * a snapshot date. Callers build it only through create, which forwards all thirteen arguments to
 * the private constructor in the same order. Getters return the stored values unchanged. Date
 * references are kept exactly as passed, so the snapshot reflects any later change a caller makes
 * to a Date it handed in.
 */
package com.cylania.model;

import com.cylania.trade.model.SecurityEntry;

import java.util.Date;

import tasty.common.Percent;

public final class BondPricingSnapshot {
    private final SecurityEntry securityEntry;
    private final Date maturityDate;
    private final Date date;
    /**
     * Ask-side fields come first and bid-side fields follow in the same order. The constructor and
     * create take their arguments in that same sequence, so swapping two arguments of the same
     * type still compiles and silently stores values in the wrong fields.
     */
    private final double askPrice;
    private final long askSize;
    private final long askMinSize;
    private final Percent askYieldToMaturity;
    private final Percent askPercentagePrice;
    private final double bidPrice;
    private final long bidSize;
    private final long bidMinSize;
    private final Percent bidYieldToMaturity;
    private final Percent bidPercentagePrice;

    private BondPricingSnapshot(final SecurityEntry securityEntry, final Date maturityDate, final Date date, final double askPrice, final long askSize, final long askMinSize,
                                final Percent askYieldToMaturity, final Percent askPercentagePrice, final double bidPrice, final long bidSize, final long bidMinSize,
                                final Percent bidYieldToMaturity, final Percent bidPercentagePrice) {
        this.securityEntry = securityEntry;
        this.maturityDate = maturityDate;
        this.date = date;
        this.askPrice = askPrice;
        this.askSize = askSize;
        this.askMinSize = askMinSize;
        this.askYieldToMaturity = askYieldToMaturity;
        this.askPercentagePrice = askPercentagePrice;
        this.bidPrice = bidPrice;
        this.bidSize = bidSize;
        this.bidMinSize = bidMinSize;
        this.bidYieldToMaturity = bidYieldToMaturity;
        this.bidPercentagePrice = bidPercentagePrice;
    }

    /**
     * Static factory with no validation or defaulting: nothing checks that sizes or prices are
     * positive, or that bid and ask are in any particular order relative to each other.
     */
    public static BondPricingSnapshot create(final SecurityEntry securityEntry, final Date maturityDate, final Date date, final double askPrice, final long askSize, final long askMinSize,
                                             final Percent askYieldToMaturity, final Percent askPercentagePrice, final double bidPrice, final long bidSize, final long bidMinSize,
                                             final Percent bidYieldToMaturity, final Percent bidPercentagePrice) {
        return new BondPricingSnapshot(securityEntry, maturityDate, date, askPrice, askSize, askMinSize, askYieldToMaturity, askPercentagePrice, bidPrice, bidSize, bidMinSize, bidYieldToMaturity,
                bidPercentagePrice);
    }

    public long getAskMinSize() {
        return askMinSize;
    }

    public Percent getAskPercentagePrice() {
        return askPercentagePrice;
    }

    public double getAskPrice() {
        return askPrice;
    }

    public long getAskSize() {
        return askSize;
    }

    public Percent getAskYieldToMaturity() {
        return askYieldToMaturity;
    }

    public long getBidMinSize() {
        return bidMinSize;
    }

    public Percent getBidPercentagePrice() {
        return bidPercentagePrice;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public long getBidSize() {
        return bidSize;
    }

    public Percent getBidYieldToMaturity() {
        return bidYieldToMaturity;
    }

    public Date getDate() {
        return date;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public SecurityEntry getSecurityEntry() {
        return securityEntry;
    }
}
