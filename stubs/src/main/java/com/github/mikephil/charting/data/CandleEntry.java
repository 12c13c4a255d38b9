/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve. A plain renderer stand-in written from the app's callers: it keeps the data, axes,
 * formatters and listeners it is given and draws nothing more than a plain view.
 */
package com.github.mikephil.charting.data;

/**
 * One candle; its y is the middle of high and low.
 */
public class CandleEntry extends Entry {
    private float shadowHigh;
    private float shadowLow;
    private float open;
    private float close;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        this.shadowHigh = shadowH;
        this.shadowLow = shadowL;
        this.open = open;
        this.close = close;
    }

    public float getHigh() {
        return shadowHigh;
    }

    public void setHigh(float high) {
        shadowHigh = high;
    }

    public float getLow() {
        return shadowLow;
    }

    public void setLow(float low) {
        shadowLow = low;
    }

    public float getOpen() {
        return open;
    }

    public void setOpen(float open) {
        this.open = open;
    }

    public float getClose() {
        return close;
    }

    public void setClose(float close) {
        this.close = close;
    }
}
