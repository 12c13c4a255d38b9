/*
 * Shades a quote's price range as a translucent band in one of two layouts. The orientation
 * attribute, vertical by default, chooses the layout. Vertical maps the range to y offsets over
 * option chain rows, using an expiration range and a row height. Any other value maps it to x
 * offsets along a number line held in the curve view state. update stores a new range and triggers
 * a redraw, and the colour is picked from the range's mode on each draw.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.trade.model.QuotePriceRange;
import com.zendebex.app.R;
import com.zendebex.app.orderentry.CurveViewState;
import com.zendebex.app.util.UiUtilsKt;

import tasty.ui.orderentry.table.OptionExpirationRange;

public class PriceRangeView extends View {
    /**
     * Only VERTICAL is tested in onDraw, so HORIZONTAL and any other integer take the horizontal
     * path.
     */
    public static final int HORIZONTAL = 0;

    public static final int LINE_WIDTH = 4;
    public static final int VERTICAL = 1;

    private Paint paint;

    private int lowHighColor;
    private int expectedMoveColor;

    private double cellHeight;

    private OptionExpirationRange optionExpirationRange;
    private CurveViewState curveViewState;
    private QuotePriceRange quotePriceRange;
    private int orientation;

    public PriceRangeView(Context context) {
        super(context);
        setup(context, null);
    }

    public PriceRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public PriceRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    private void drawHorizontal(Canvas canvas) {
        if (null == curveViewState) return;

        // The band is centred vertically at the number line's height: a 100 pixel view with a 20
        // pixel line gives top 40 and bottom 60.
        float top = (getHeight() / 2) - (int)curveViewState.getNumberlineHeight() / 2;
        float bottom = top + (float)curveViewState.getNumberlineHeight();

        // Left and right come from the curve view state's mapping of the low and high prices to x
        // offsets.
        int left = curveViewState.priceToOffset(quotePriceRange.getLow());
        int right = curveViewState.priceToOffset(quotePriceRange.getHigh());

        canvas.drawRect(
                Double.isInfinite(left) ? 0f : left,
                top,
                Double.isInfinite(right) ? canvas.getWidth() : right,
                bottom,
                paint);
    }

    private void drawVertical(final Canvas canvas) {
        float rectWidth = canvas.getWidth();

        // The band is drawn only when the range overlaps the visible expiration range; infinite
        // offsets fall back to the canvas top or the canvas height.
        if (visibleRangeContains(quotePriceRange)) {
            double minBoundY = optionExpirationRange.priceToPixelOffsetByCellSize(quotePriceRange.getLow(), cellHeight);
            double maxBoundY = optionExpirationRange.priceToPixelOffsetByCellSize(quotePriceRange.getHigh(), cellHeight);

            float top = Double.isInfinite(minBoundY) ? 0f : (float)minBoundY;
            float bottom = Double.isInfinite(maxBoundY) ? canvas.getHeight() : (float)maxBoundY;

            canvas.drawRect(0, top, rectWidth, bottom, paint);
        }
    }

    private void setup(Context context, AttributeSet attrs) {
        setWillNotDraw(false);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PriceRangeView,
                0, 0);

        try {
            // Orientation defaults to VERTICAL when the attribute is absent, including when the
            // view is created in code with null attributes.
            orientation = typedArray.getInt(R.styleable.PriceRangeView_android_orientation, VERTICAL);
        } finally {
            typedArray.recycle();
        }

        lowHighColor = UiUtilsKt.colorResourceForId(R.color.color_background_accent_blue_02);
        expectedMoveColor = UiUtilsKt.colorResourceForId(R.color.color_background_accent_orange_03);

        TypedArray styles = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        try {
            int cellLineHeight = context.getResources().getDimensionPixelSize(R.dimen.option_expiration_height);
            int cellDividerHeight = styles.getDrawable(0).getIntrinsicHeight();
            // The row height is the expiration row height plus the theme list divider height, and
            // it is the cell size used for the price to y mapping.
            cellHeight = cellLineHeight + cellDividerHeight;
        } finally {
            styles.recycle();
        }

        paint = new Paint();
        paint.setStrokeWidth(LINE_WIDTH);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Inclusive overlap test: the low is inside the visible range, the high is inside it, or the
     * range spans it. With visible prices 50 to 60, a range of 45 to 70 passes by the last test.
     */
    private boolean visibleRangeContains(QuotePriceRange range) {
        return Double.compare(range.getLow(), optionExpirationRange.getLowestPrice()) >= 0 &&
                Double.compare(range.getLow(), optionExpirationRange.getHighestPrice()) <= 0 ||

                Double.compare(range.getHigh(), optionExpirationRange.getLowestPrice()) >= 0 &&
                        Double.compare(range.getHigh(), optionExpirationRange.getHighestPrice()) <= 0 ||

                Double.compare(range.getLow(), optionExpirationRange.getLowestPrice()) <= 0 &&
                        Double.compare(range.getHigh(), optionExpirationRange.getHighestPrice()) >= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        if (null == quotePriceRange) return;

        // Daily low-high ranges use the blue colour; every other mode uses the orange expected
        // move colour.
        paint.setColor(quotePriceRange.getMode() == PriceRangeOverlayMode.DAILY_LOW_HIGH ? lowHighColor : expectedMoveColor);
        // Alpha is set after the colour because setColor replaces the alpha as well; 84 of 255
        // leaves the band about one third opaque.
        paint.setAlpha(84);

        if (orientation == VERTICAL) {
            drawVertical(canvas);
        } else {
            drawHorizontal(canvas);
        }

        canvas.restore();
    }

    public void setCurveViewState(CurveViewState curveViewState) {
        this.curveViewState = curveViewState;
    }

    public void setOptionExpirationRange(OptionExpirationRange optionExpirationRange) {
        this.optionExpirationRange = optionExpirationRange;
    }

    public void update(QuotePriceRange priceRange) {
        quotePriceRange = priceRange;
        // A layout pass is requested after the range changes, and the view is invalidated so it
        // is drawn again even when its size stays the same.
        requestLayout();
        invalidate();
    }
}
