/*
 * Holds live quote data for a futures contract and publishes a change event for each field update,
 * so observers keyed by the Property enum can react. Each setter captures a ChangeEvent with
 * willTrigger while the field still holds the old value, assigns the new value, then fires the
 * event with trigger. The implied volatility rank is not fed from futures data here; it is
 * mirrored from an attached ETF-equivalent StockQuote through a stored observer. The mid price is
 * recomputed by PriceUtil.calcFuturesMid whenever ask, bid or last changes.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.computed.ComputedDouble;
import com.cylania.trade.util.PriceUtil;

import tasty.common.Percent;

public class FuturesQuote extends UnderlyingQuote {

    public enum Property implements Key {
        securityStatus, mark, tick, tickAmount, tradingHours, fractionFormat, product, exchangeName
    }

    /**
     * Stored in a field so the same observer instance can be removed when the ETF equivalent is
     * replaced. It casts the new value to Percent, so an event carrying another type raises
     * ClassCastException.
     */
    private final Observer<ChangeEvent> ivrObserver = event -> this.setImpliedVolatilityRank((Percent) event.getNewValue());

    private StockQuote etfEquivalent;
    private String securityStatus;
    private String mark;
    private String tick;
    private double tickAmount;
    private String tradingHours;
    private String fractionFormat;
    private String product;
    private String exchangeName;

    /**
     * Only FUTURES securities are accepted. The check runs after the superclass constructor, and a
     * null security fails on getAssetType.
     */
    public FuturesQuote(Security security) {
        super(security);
        if (security.getAssetType() != AssetType.FUTURES) {
            throw new IllegalArgumentException("Invalid Security for FuturesQuote: security = " + security +
                    ", assetType = " + security.getAssetType());
        }
    }

    /**
     * Replaces the base mid-price rule with the futures rule. Because last is also a trigger, a
     * trade alone recomputes the mid even when bid and ask are unchanged.
     */
    @Override
    protected ComputedDouble<? extends Quote> createMidPriceComputedProperty() {
        return ComputedDouble.build(this, Quote.Property.midPrice)
                .triggers(Quote.Property.ask, Quote.Property.bid, Quote.Property.last)
                .computer(PriceUtil::calcFuturesMid);
    }

    public StockQuote getEtfEquivalent() {
        return etfEquivalent;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public String getFractionFormat() {
        return fractionFormat;
    }

    public String getMark() {
        return mark;
    }

    public String getProduct() {
        return product;
    }

    public String getSecurityStatus() {
        return securityStatus;
    }

    public String getTick() {
        return tick;
    }

    public double getTickAmount() {
        return tickAmount;
    }

    public String getTradingHours() {
        return tradingHours;
    }

    /**
     * Detaches the observer from the previous ETF quote before attaching it to the new one, so at
     * most one source feeds the rank. The current rank is copied at once because the observer
     * fires only on later changes. Passing null detaches and leaves the last copied rank in place.
     */
    public void setEtfEquivalent(StockQuote etfEquivalent) {
        if (this.etfEquivalent != null) {
            this.etfEquivalent.removeObserver(UnderlyingQuote.Property.impliedVolatilityRank, ivrObserver);
        }
        this.etfEquivalent = etfEquivalent;
        if (etfEquivalent != null) {
            etfEquivalent.addObserver(UnderlyingQuote.Property.impliedVolatilityRank, ivrObserver);
            this.setImpliedVolatilityRank(etfEquivalent.getImpliedVolatilityRank());
        }
    }

    public void setExchangeName(String exchangeName) {
        ChangeEvent ev = willTrigger(Property.exchangeName, this.exchangeName, exchangeName);
        this.exchangeName = exchangeName;
        trigger(ev);
    }

    public void setFractionFormat(String fractionFormat) {
        ChangeEvent ev = willTrigger(Property.fractionFormat, this.fractionFormat, fractionFormat);
        this.fractionFormat = fractionFormat;
        trigger(ev);
    }

    public void setMark(String mark) {
        ChangeEvent ev = willTrigger(Property.mark, this.mark, mark);
        this.mark = mark;
        trigger(ev);
    }

    public void setProduct(String product) {
        ChangeEvent ev = willTrigger(Property.product, this.product, product);
        this.product = product;
        trigger(ev);
    }

    public void setSecurityStatus(String securityStatus) {
        ChangeEvent ev = willTrigger(Property.securityStatus, this.securityStatus, securityStatus);
        this.securityStatus = securityStatus;
        trigger(ev);
    }

    public void setTick(String tick) {
        ChangeEvent ev = willTrigger(Property.tick, this.tick, tick);
        this.tick = tick;
        trigger(ev);
    }

    public void setTickAmount(double tickAmount) {
        // Boxes the old and new primitive values so the event can carry them as objects.
        ChangeEvent ev = willTrigger(Property.tickAmount, Double.valueOf(this.tickAmount), Double.valueOf(tickAmount));
        this.tickAmount = tickAmount;
        trigger(ev);
    }

    public void setTradingHours(String tradingHours) {
        ChangeEvent ev = willTrigger(Property.tradingHours, this.tradingHours, tradingHours);
        this.tradingHours = tradingHours;
        trigger(ev);
    }

}
