/*
 * Draws dashed vertical lines with text labels at the one and two standard deviation price bounds
 * taken from the attached curve state. The state's flags decide which pairs of bounds appear. The
 * state converts each bound's price into an x offset, and the line runs the full view height.
 * Segments are collected into a shared float list during onDraw and painted with one drawLines
 * call, while each label is drawn as soon as its bound is handled. Nothing appears until
 * setCurveViewState supplies a state that has a distribution helper.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cylania.math.util.DistributionHelper;
import com.zendebex.app.R;
import com.zendebex.app.orderentry.CurveViewState;
import com.zendebex.app.util.UiUtilsKt;

import java.util.ArrayList;
import java.util.List;

import tasty.common.util.ArrayUtil;

public class StandardDevLinesView extends View {

    /**
     * Dash pattern in pixels: 8 drawn, then 3 skipped, repeating along each line.
     */
    public static final int DASH_LENGTH = 8;
    public static final int DASH_PADDING = 3;
    public static final int LINE_WIDTH = 3;
    /**
     * Reused buffer of x0, y0, x1, y1 groups filled during a single onDraw pass and cleared at its
     * end, so segments never carry into the next frame.
     */
    private final List<Float> linePoints = new ArrayList<>();
    private CurveViewState curveViewState;
    private Paint strokePaint;
    private Paint textPaint;

    public StandardDevLinesView(final Context context) {
        super(context);
        setup();
    }

    public StandardDevLinesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public StandardDevLinesView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Appends one segment as four consecutive floats, which is the layout drawLines expects.
     */
    private void addLinePoints(final List<Float> points, final float startX, final float startY, final float endX, final float endY) {
        points.add(startX);
        points.add(startY);
        points.add(endX);
        points.add(endY);
    }

    private void drawStandardDevLine(final Canvas canvas, final double standardDevPrice, final List<Float> lightBluePoints, final String standardDevString, boolean textOnLeft, boolean doubleStdDev) {
        final double standardDevOffset = curveViewState.priceToOffset(standardDevPrice);
        addLinePoints(lightBluePoints, (float)standardDevOffset, 0, (float) standardDevOffset, getHeight());

        // One-STD labels pass true and sit 90 px above the bottom, while two-STD labels sit 30 px
        // above it. Both pairs therefore stay readable when they are shown together.
        final int textOffset = doubleStdDev ? 90 : 30;

        // Right alignment makes a lower-bound label end at its line, so the arrow points right
        // toward the line; upper-bound labels start at the line instead.
        textPaint.setTextAlign(textOnLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        canvas.drawText(standardDevString, (int) standardDevOffset, getHeight() - textOffset, textPaint);
    }

    private void setup() {
        // Clears the will-not-draw flag so that onDraw is called for this view.
        setWillNotDraw(false);
        strokePaint = new Paint();
        strokePaint.setColor(UiUtilsKt.colorResourceForId(R.color.color_text_icon_general_blue));
        strokePaint.setStrokeWidth(LINE_WIDTH);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(new DashPathEffect(new float[]{DASH_LENGTH, DASH_PADDING}, 0));

        textPaint = new Paint();
        textPaint.setColor(getContext().getResources().getColor(R.color.color_text_icon_general_secondary));
        // An alpha of 125 out of 255 renders the labels at roughly half opacity.
        textPaint.setAlpha(125);
        textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.curve_days_label_text_size));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (curveViewState == null) {
            return;
        }

        final DistributionHelper stdDevHelper = curveViewState.getDistributionHelper();
        if (stdDevHelper == null) {
            return;
        }

        if (curveViewState.isShowOneStdDev()) {
            final DistributionHelper.Bounds oneStdDevBounds = stdDevHelper.getOneStandardDeviationBounds();
            drawStandardDevLine(canvas, oneStdDevBounds.getLowerBound(), linePoints, "1 STD > ", true, true);
            drawStandardDevLine(canvas, oneStdDevBounds.getUpperBound(), linePoints, " < 1 STD", false, true);
        }

        if (curveViewState.isShowTwoStdDev()) {
            final DistributionHelper.Bounds twoStdDevBounds = stdDevHelper.getTwoStandardDeviationBounds();
            drawStandardDevLine(canvas, twoStdDevBounds.getLowerBound(), linePoints, "2 STD > ", true, false);
            drawStandardDevLine(canvas, twoStdDevBounds.getUpperBound(), linePoints, " < 2 STD", false, false);
        }

        // Skipped when neither flag is set, because the list is then empty.
        if (curveViewState.isShowOneStdDev() || curveViewState.isShowTwoStdDev()) {
            canvas.drawLines(ArrayUtil.toFloatArray(linePoints), strokePaint);
        }

        // Early returns above add no points, so only this path needs to clear the buffer.
        linePoints.clear();
    }

    /**
     * Only stores the state and does not invalidate, so a redraw must be requested separately
     * before changes appear.
     */
    public void setCurveViewState(CurveViewState curveViewState) {
        this.curveViewState = curveViewState;
    }
}
