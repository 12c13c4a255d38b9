/*
 * Point-in-time capture of pricing and metrics for a journaled order: underlying price, order
 * price, up to four leg prices, volatility figures, probability, return, days to expiration,
 * extrinsic value and open profit and loss. Leg prices live in four fixed fields, reached either
 * directly or by index through setLegPrice. The double fields start as NaN so an unset value is
 * distinct from zero, while Cost and Percent fields start as null.
 */
package com.cylania.journal;

import com.cylania.trade.model.Cost;

import java.util.Date;

import tasty.common.Percent;

public class JournalOrderPricingSnapshot {
    /**
     * NaN marks "not captured", since zero could be a real price.
     */
    private double underlyingPrice = Double.NaN;
    private Cost orderPrice;
    /**
     * Fixed slots for legs 0 to 3; there is no slot for a fifth leg.
     */
    private Cost leg0Price;
    private Cost leg1Price;
    private Cost leg2Price;
    private Cost leg3Price;
    private Percent impliedVolatility;
    private Percent impliedVolatilityRank;
    private Percent impliedVolatilityPercentile;
    private Percent probabilityOfSuccess;
    private Percent returnOnCapital;
    /**
     * Defaults to zero, so an unset value looks the same as zero days.
     */
    private int daysToExpiration;
    private Date snapshotAt;
    private Cost extrinsicValue;
    /**
     * Also NaN by default, unlike daysToExpiration, so readers must test with Double.isNaN rather
     * than compare to zero.
     */
    private double openPl = Double.NaN;

    public int getDaysToExpiration() {
        return daysToExpiration;
    }

    public Cost getExtrinsicValue() {
        return extrinsicValue;
    }

    public Percent getImpliedVolatility() {
        return impliedVolatility;
    }

    public Percent getImpliedVolatilityPercentile() {
        return impliedVolatilityPercentile;
    }

    public Percent getImpliedVolatilityRank() {
        return impliedVolatilityRank;
    }

    public Cost getLeg0Price() {
        return leg0Price;
    }

    public Cost getLeg1Price() {
        return leg1Price;
    }

    public Cost getLeg2Price() {
        return leg2Price;
    }

    public Cost getLeg3Price() {
        return leg3Price;
    }

    public double getOpenPl() {
        return openPl;
    }

    public Cost getOrderPrice() {
        return orderPrice;
    }

    public Percent getProbabilityOfSuccess() {
        return probabilityOfSuccess;
    }

    public Percent getReturnOnCapital() {
        return returnOnCapital;
    }

    public Date getSnapshotAt() {
        return snapshotAt;
    }

    public double getUnderlyingPrice() {
        return underlyingPrice;
    }

    public void setDaysToExpiration(int daysToExpiration) {
        this.daysToExpiration = daysToExpiration;
    }

    public void setExtrinsicValue(Cost extrinsicValue) {
        this.extrinsicValue = extrinsicValue;
    }

    public void setImpliedVolatility(Percent impliedVolatility) {
        this.impliedVolatility = impliedVolatility;
    }

    public void setImpliedVolatilityPercentile(Percent impliedVolatilityPercentile) {
        this.impliedVolatilityPercentile = impliedVolatilityPercentile;
    }

    public void setImpliedVolatilityRank(Percent impliedVolatilityRank) {
        this.impliedVolatilityRank = impliedVolatilityRank;
    }

    public void setLeg0Price(Cost leg0Price) {
        this.leg0Price = leg0Price;
    }

    public void setLeg1Price(Cost leg1Price) {
        this.leg1Price = leg1Price;
    }

    public void setLeg2Price(Cost leg2Price) {
        this.leg2Price = leg2Price;
    }

    public void setLeg3Price(Cost leg3Price) {
        this.leg3Price = leg3Price;
    }

    /**
     * Maps a zero-based leg index to its field, for example index 2 goes to leg2Price. An index
     * outside 0 to 3, such as 4 or -1, matches no case and is ignored without any error.
     */
    public void setLegPrice(int index, Cost price) {
        switch (index) {
            case 0: setLeg0Price(price); break;
            case 1: setLeg1Price(price); break;
            case 2: setLeg2Price(price); break;
            case 3: setLeg3Price(price); break;
        }
    }

    public void setOpenPl(double openPl) {
        this.openPl = openPl;
    }

    public void setOrderPrice(Cost orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setProbabilityOfSuccess(Percent probabilityOfSuccess) {
        this.probabilityOfSuccess = probabilityOfSuccess;
    }

    public void setReturnOnCapital(Percent returnOnCapital) {
        this.returnOnCapital = returnOnCapital;
    }

    public void setSnapshotAt(Date snapshotAt) {
        this.snapshotAt = snapshotAt;
    }

    public void setUnderlyingPrice(double underlyingPrice) {
        this.underlyingPrice = underlyingPrice;
    }
}
