/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve. A plain renderer stand-in written from the app's callers: it keeps the data, axes,
 * formatters and listeners it is given and draws nothing more than a plain view.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

/**
 * No line renderer is set up here, unlike the library, so line data is never drawn.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }
}
