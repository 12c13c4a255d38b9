/*
 * Holds one immutable price bar with open, high, low and close prices, volume, timestamp and
 * position index. Equality and hashing use only the index.
 */
package com.cylania.trade.model;

import java.util.Date;
import java.util.Objects;

public class Candlestick {
    private final double close;
    private final double high;
    private final double low;
    private final double open;
    private final long volume;
    private final Date timestamp;
    /**
     * Serves as the bar's identity for equals and hashCode.
     */
    private final long index;

    public Candlestick(final double closePrice, final double highPrice, final double lowPrice, final double openPrice,
                       final long volume, final Date date, final long index) {
        this.close = closePrice;
        this.high = highPrice;
        this.low = lowPrice;
        this.open = openPrice;
        this.volume = volume;
        this.timestamp = date;
        this.index = index;
    }

    /**
     * Two bars with the same index are equal even if their prices or timestamps differ.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Candlestick)) return false;
        final Candlestick that = (Candlestick) o;
        return index == that.index;
    }

    public double getClose() {
        return close;
    }

    public double getHigh() {
        return high;
    }

    public long getIndex() {
        return index;
    }

    /**
     * Returns the index widened to double, for example 42 becomes 42.0.
     */
    public double getIndexDecimal() {
        return index;
    }

    public double getLow() {
        return low;
    }

    public double getOpen() {
        return open;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Returns epoch milliseconds as a double, and throws if the bar was built with a null date.
     */
    public double getTimestampMillis() {
        return timestamp.getTime();
    }

    public long getVolume() {
        return volume;
    }

    public double getVolumeDecimal() {
        return volume;
    }

    @Override
    public int hashCode() {
        // Hashes only the index, matching equals.
        return Objects.hash(index);
    }

    @Override
    public String toString() {
        return "Candlestick{" +
                "close=" + close +
                ", high=" + high +
                ", low=" + low +
                ", open=" + open +
                ", volume=" + volume +
                ", timestamp=" + timestamp +
                ", index=" + index +
                '}';
    }
}
