/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve. A plain renderer stand-in written from the app's callers: it keeps the data, axes,
 * formatters and listeners it is given and draws nothing more than a plain view.
 */
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Holds what an axis renderer draws with: the view port, the value transformer and the axis.
 */
public abstract class AxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected Transformer mTrans;
    protected AxisBase mAxis;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        mViewPortHandler = viewPortHandler;
        mTrans = trans;
        mAxis = axis;
    }

    public Transformer getTransformer() {
        return mTrans;
    }
}
