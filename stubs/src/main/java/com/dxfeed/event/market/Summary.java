// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.event.market;

/**
 * The day's open, high and low, the previous close and the open interest.
 */
public class Summary extends MarketEvent {
    private double dayOpenPrice = Double.NaN;
    private double dayHighPrice = Double.NaN;
    private double dayLowPrice = Double.NaN;
    private double prevDayClosePrice = Double.NaN;
    private long openInterest;

    public double getDayHighPrice() {
        return dayHighPrice;
    }

    public double getDayLowPrice() {
        return dayLowPrice;
    }

    public double getDayOpenPrice() {
        return dayOpenPrice;
    }

    public long getOpenInterest() {
        return openInterest;
    }

    public double getPrevDayClosePrice() {
        return prevDayClosePrice;
    }

    public void setDayHighPrice(double dayHighPrice) {
        this.dayHighPrice = dayHighPrice;
    }

    public void setDayLowPrice(double dayLowPrice) {
        this.dayLowPrice = dayLowPrice;
    }

    public void setDayOpenPrice(double dayOpenPrice) {
        this.dayOpenPrice = dayOpenPrice;
    }

    public void setOpenInterest(long openInterest) {
        this.openInterest = openInterest;
    }

    public void setPrevDayClosePrice(double prevDayClosePrice) {
        this.prevDayClosePrice = prevDayClosePrice;
    }
}
