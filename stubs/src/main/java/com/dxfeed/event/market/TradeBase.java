// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.event.market;

/**
 * The last trade of an instrument with the day's volume.
 */
public abstract class TradeBase extends MarketEvent {
    private double price = Double.NaN;
    private long size;
    private long dayVolume;

    public long getDayVolume() {
        return dayVolume;
    }

    public double getPrice() {
        return price;
    }

    public long getSize() {
        return size;
    }

    public void setDayVolume(long dayVolume) {
        this.dayVolume = dayVolume;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
