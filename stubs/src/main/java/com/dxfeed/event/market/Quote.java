// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.event.market;

/**
 * Best bid and ask of an instrument.
 */
public class Quote extends MarketEvent {
    private double bidPrice = Double.NaN;
    private long bidSize;
    private double askPrice = Double.NaN;
    private long askSize;

    public double getAskPrice() {
        return askPrice;
    }

    public long getAskSize() {
        return askSize;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public long getBidSize() {
        return bidSize;
    }

    public void setAskPrice(double askPrice) {
        this.askPrice = askPrice;
    }

    public void setAskSize(long askSize) {
        this.askSize = askSize;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setBidSize(long bidSize) {
        this.bidSize = bidSize;
    }
}
