/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve. A plain renderer stand-in written from the app's callers: it keeps the data, axes,
 * formatters and listeners it is given and draws nothing more than a plain view.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Line, bar and candle data shown together in one chart.
 */
@SuppressWarnings("rawtypes")
public class CombinedData extends BarLineScatterCandleBubbleData<DataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;
    private CandleData candleData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        lineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        barData = data;
        notifyDataChanged();
    }

    public void setData(CandleData data) {
        candleData = data;
        notifyDataChanged();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    public CandleData getCandleData() {
        return candleData;
    }

    /**
     * Only line, bar and candle data are gathered; MPAndroidChart's CombinedData also includes
     * scatter and bubble data.
     */
    public List<BarLineScatterCandleBubbleData> getAllData() {
        List<BarLineScatterCandleBubbleData> all = new ArrayList<>();
        if (lineData != null) {
            all.add(lineData);
        }
        if (barData != null) {
            all.add(barData);
        }
        if (candleData != null) {
            all.add(candleData);
        }
        return all;
    }

    /**
     * The data sets of all the data, gathered again on every change.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void notifyDataChanged() {
        if (mDataSets == null) {
            mDataSets = new ArrayList<>();
        }
        mDataSets.clear();
        for (BarLineScatterCandleBubbleData data : getAllData()) {
            data.notifyDataChanged();
            mDataSets.addAll(data.getDataSets());
        }
        calcMinMax();
    }
}
