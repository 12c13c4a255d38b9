// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.event.candle;

import com.dxfeed.event.EventType;

/**
 * One candle (open, high, low, close and volumes) of a candle series.
 */
public class Candle implements EventType<CandleSymbol> {
    private CandleSymbol eventSymbol;
    private long time;
    private int sequence;
    /**
     * Index, time and sequence are separate fields in this stub, so setting one leaves the others
     * unchanged; in dxFeed the index packs the time and sequence, and setting either one changes
     * it.
     */
    private long index;
    private long eventId;
    private long count;
    private double open = Double.NaN;
    private double high = Double.NaN;
    private double low = Double.NaN;
    private double close = Double.NaN;
    private long volume;
    private double vwap = Double.NaN;
    private long bidVolume;
    private long askVolume;

    @Override
    public CandleSymbol getEventSymbol() {
        return eventSymbol;
    }

    @Override
    public void setEventSymbol(CandleSymbol eventSymbol) {
        this.eventSymbol = eventSymbol;
    }

    public long getAskVolume() {
        return askVolume;
    }

    public long getBidVolume() {
        return bidVolume;
    }

    public double getClose() {
        return close;
    }

    public long getCount() {
        return count;
    }

    public long getEventId() {
        return eventId;
    }

    public double getHigh() {
        return high;
    }

    public long getIndex() {
        return index;
    }

    public double getLow() {
        return low;
    }

    public double getOpen() {
        return open;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Epoch milliseconds.
     */
    public long getTime() {
        return time;
    }

    public double getVWAP() {
        return vwap;
    }

    public long getVolume() {
        return volume;
    }

    public void setAskVolume(long askVolume) {
        this.askVolume = askVolume;
    }

    public void setBidVolume(long bidVolume) {
        this.bidVolume = bidVolume;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVWAP(double vwap) {
        this.vwap = vwap;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }
}
