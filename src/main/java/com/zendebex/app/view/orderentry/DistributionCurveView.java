/*
 * Draws the distribution curve in onDraw from the CurveViewState given to setCurveViewState. Each
 * pass takes the helper's lognormal distribution and uses its density at the mode as the peak. It
 * then samples the density every SAMPLE_STEP pixels across the width, mapping each x to a price
 * through the state. The points form a path closed along the bottom edge, which is filled with the
 * faint paint and outlined with the stroke paint.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.cylania.math.util.DistributionHelper;
import com.zendebex.app.R;
import com.zendebex.app.orderentry.CurveViewState;
import com.zendebex.app.util.UiUtilsKt;
import com.zendebex.optiontheoretical.distribution.LogNormalDistribution;

/**
 * Draws the expected price distribution of the underlying as a filled curve: the lognormal density
 * of the curve state's distribution helper, across the price scale of the curve, scaled so the
 * most likely price touches the top of the view.
 */
public class DistributionCurveView extends View {

    /**
     * Horizontal distance in pixels between two sampled points of the curve.
     */
    private static final int SAMPLE_STEP = 2;

    /**
     * Reset and refilled on each draw, so no Path is allocated per frame.
     */
    private final Path curvePath = new Path();
    private CurveViewState curveViewState;
    private Paint fillPaint;
    private Paint strokePaint;

    public DistributionCurveView(final Context context) {
        super(context);
        setup();
    }

    public DistributionCurveView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public DistributionCurveView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        // Without this a plain View may skip onDraw entirely.
        setWillNotDraw(false);
        // Fill and stroke share one color; only the fill's alpha differs.
        final int color = UiUtilsKt.colorResourceForId(R.color.color_text_icon_general_blue);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        // Alpha 40 of 255 keeps the fill faint behind the strikes and flags.
        fillPaint.setAlpha(40);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(color);
        // Paint stroke widths are in pixels.
        strokePaint.setStrokeWidth(3);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a state with a distribution is set; setting one does not redraw,
        // the owner invalidates.
        if (curveViewState == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final DistributionHelper distributionHelper = curveViewState.getDistributionHelper();
        if (distributionHelper == null) {
            return;
        }
        final LogNormalDistribution distribution = distributionHelper.getLogNormalDistribution();
        // A lognormal density peaks at its mode, so dividing by this value scales the curve's peak
        // to 1.
        final double maxDensity = distribution.density(distribution.getMode());
        // A zero, negative, NaN or infinite peak leaves no usable ratio; the negated form also
        // rejects NaN, which fails every comparison.
        if (!(maxDensity > 0) || Double.isInfinite(maxDensity)) {
            return;
        }

        final float height = getHeight();
        curvePath.reset();
        // The path starts at the bottom-left corner so the fill closes along the baseline.
        curvePath.moveTo(0, height);
        // The inclusive bound samples x = width when the width is even. Example: width 101 samples
        // 0, 2, ..., 100, and the closing segment then reaches 101.
        for (int x = 0; x <= getWidth(); x += SAMPLE_STEP) {
            final double price = curveViewState.offsetToPrice(x);
            // The lognormal density is zero for prices of zero or below, so it is not evaluated
            // there.
            final double density = price > 0 ? distribution.density(price) : 0;
            // Example: height 200 and a density half the peak give y = 200 - 100 = 100. The min
            // caps the ratio at 1, so no point rises above the top.
            final float y = (float) (height - height * Math.min(1.0, density / maxDensity));
            curvePath.lineTo(x, y);
        }
        // Drops back to the baseline at the right edge before closing.
        curvePath.lineTo(getWidth(), height);
        curvePath.close();

        canvas.drawPath(curvePath, fillPaint);
        canvas.drawPath(curvePath, strokePaint);
    }

    public void setCurveViewState(CurveViewState curveViewState) {
        this.curveViewState = curveViewState;
    }
}
