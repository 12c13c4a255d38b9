// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.event.market;

/**
 * Description, trading status and limits of an instrument.
 */
public class Profile extends MarketEvent {
    private String description;
    private String statusReason;
    /**
     * As sent by the feed: ACTIVE means short sales are restricted.
     */
    private String shortSaleRestriction;
    /**
     * As sent by the feed: HALTED means trading is halted.
     */
    private String tradingStatus;
    private long haltStartTime;
    private long haltEndTime;
    private double highLimitPrice = Double.NaN;
    private double lowLimitPrice = Double.NaN;
    private double high52WeekPrice = Double.NaN;
    private double low52WeekPrice = Double.NaN;

    public String getDescription() {
        return description;
    }

    public long getHaltEndTime() {
        return haltEndTime;
    }

    public long getHaltStartTime() {
        return haltStartTime;
    }

    public double getHigh52WeekPrice() {
        return high52WeekPrice;
    }

    public double getHighLimitPrice() {
        return highLimitPrice;
    }

    public double getLow52WeekPrice() {
        return low52WeekPrice;
    }

    public double getLowLimitPrice() {
        return lowLimitPrice;
    }

    public String getStatusReason() {
        return statusReason;
    }

    /**
     * Only the exact, case-sensitive text ACTIVE counts as restricted, and null or any other
     * string reads as unrestricted; dxFeed keeps this as an enum set through a typed setter.
     */
    public boolean isShortSaleRestricted() {
        return "ACTIVE".equals(shortSaleRestriction);
    }

    /**
     * Only the exact text HALTED counts as halted, with null giving false; dxFeed checks a typed
     * trading-status enum instead of a string.
     */
    public boolean isTradingHalted() {
        return "HALTED".equals(tradingStatus);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHaltEndTime(long haltEndTime) {
        this.haltEndTime = haltEndTime;
    }

    public void setHaltStartTime(long haltStartTime) {
        this.haltStartTime = haltStartTime;
    }

    public void setHigh52WeekPrice(double high52WeekPrice) {
        this.high52WeekPrice = high52WeekPrice;
    }

    public void setHighLimitPrice(double highLimitPrice) {
        this.highLimitPrice = highLimitPrice;
    }

    public void setLow52WeekPrice(double low52WeekPrice) {
        this.low52WeekPrice = low52WeekPrice;
    }

    public void setLowLimitPrice(double lowLimitPrice) {
        this.lowLimitPrice = lowLimitPrice;
    }

    public void setShortSaleRestriction(String shortSaleRestriction) {
        this.shortSaleRestriction = shortSaleRestriction;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public void setTradingStatus(String tradingStatus) {
        this.tradingStatus = tradingStatus;
    }
}
