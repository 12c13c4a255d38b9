/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve. A plain renderer stand-in written from the app's callers: it keeps the data, axes,
 * formatters and listeners it is given and draws nothing more than a plain view.
 */
package com.github.mikephil.charting.listener;

/**
 * Kinds of gesture a chart reports to its OnChartGestureListener.
 */
public abstract class ChartTouchListener {
    /**
     * Only the gesture kinds are kept here, while MPAndroidChart's ChartTouchListener is also the
     * chart's touch and gesture listener.
     */
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
