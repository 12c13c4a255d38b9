/*
 * Draws a row of page dots against the right side of the view, with an optional arrow on each
 * side. The constructor loads three paints, a radius and the arrow settings from styled
 * attributes. onDraw lays the dots out using the overridable getDotWidth and getDotSpace, draws
 * the inactive dots through drawIndicator, then the current one through drawCurrentPageIndicator,
 * then the arrows. The public setters change count, page, radius or stroke width and call
 * invalidate, so the next onDraw picks the new value up.
 */
package com.zendebex.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zendebex.app.R;

public class DotPageIndicator extends View {

    private int pageCount = 1;
    private int currentPage = 0;
    private float radius;
    private final float arrowsLength;
    private final boolean drawArrows;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public DotPageIndicator(Context context) {
        this(context, null);
    }

    public DotPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = getResources();
        int defaultFillColor = ContextCompat.getColor(getContext(), R.color.color_text_icon_general_primary);
        int defaultStrokeColor = ContextCompat.getColor(getContext(), R.color.color_text_icon_general_subtle);
        float defaultStrokeWidth = resources.getDimension(R.dimen.default_page_dot_indicator_stroke_width);
        float defaultRadius = resources.getDimension(R.dimen.default_page_dot_indicator_radius);
        float defaultArrowLength = resources.getDimension(R.dimen.default_page_indicator_arrow_length);

        // No default style attribute or style resource is given, so any attribute missing from XML
        // falls back to the resource defaults loaded just above.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DotPageIndicator, 0, 0);
        try {
            strokePaint.setStyle(Paint.Style.STROKE);
            // strokePaintColor also feeds secondaryFillPaint below, so one attribute sets both the
            // ring color and the inactive dot fill.
            strokePaint.setColor(a.getColor(R.styleable.DotPageIndicator_strokePaintColor, defaultStrokeColor));
            strokePaint.setStrokeWidth(a.getDimension(R.styleable.DotPageIndicator_strokePaintWidth, defaultStrokeWidth));

            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(a.getColor(R.styleable.DotPageIndicator_fillPaintColor, defaultFillColor));

            secondaryFillPaint.setStyle(Paint.Style.FILL);
            secondaryFillPaint.setColor(a.getColor(R.styleable.DotPageIndicator_strokePaintColor, defaultStrokeColor));

            radius = a.getDimension(R.styleable.DotPageIndicator_dotRadius, defaultRadius);
            arrowsLength = a.getDimension(R.styleable.DotPageIndicator_arrowLength, defaultArrowLength);
            drawArrows = a.getBoolean(R.styleable.DotPageIndicator_drawArrows, false);

        } finally {
            a.recycle();
        }
    }

    // start: x offset of the first dot's area
    // end: x offset where the dots' area ends
    private void drawArrows(Canvas canvas, float start, float end) {
        // Integer division here, while onDraw centers the dots at getHeight() / 2f. With a height
        // of 25 the arrows sit at y 12 and the dots at y 12.5.
        int center = getHeight() / 2;
        //left arrow is pointing at start (x) offset
        float x = getPaddingLeft() + radius;
        // The shaft runs from the tip at the padded left edge to two radii before the first dot.
        // With radius 4, no padding and start 56, it spans x 4 to 48.
        canvas.drawLine(x, center, start - radius - radius, center, strokePaint);
        // The two head lines leave the tip going right, one up and one down by the arrow length,
        // so the arrow points left.
        canvas.drawLine(x, center, x + getArrowLength(), center - getArrowLength(), strokePaint);
        canvas.drawLine(x, center, x + getArrowLength(), center + getArrowLength(), strokePaint);

        //right arrow is pointing at end (x) offset
        x = getWidth() - getPaddingRight() - radius;
        // This mirrors the left side. The shaft starts two radii past the dots' right edge and
        // ends one radius inside the right padding, and the head lines go left so the arrow points
        // right.
        canvas.drawLine(end + radius + radius, center, x, center, strokePaint);
        canvas.drawLine(x, center, x - getArrowLength(), center - getArrowLength(), strokePaint);
        canvas.drawLine(x, center, x - getArrowLength(), center + getArrowLength(), strokePaint);
    }

    private float calculateXOffset(float distanceBetweenCenter, float xOffset, int i) {
        // Gives the center x of dot i: one radius past the row start plus i center-to-center
        // steps. With xOffset 56, radius 4 and step 12, dot 2 is centered at 84.
        return xOffset + radius + (distanceBetweenCenter * i);
    }

    protected void drawCurrentPageIndicator(Canvas canvas, float centerHeight, float xOffset, Paint paint) {
        canvas.drawCircle(xOffset, centerHeight, radius, paint);
    }

    protected void drawIndicator(Canvas canvas, float centerHeight, float xOffset) {
        canvas.drawCircle(xOffset, centerHeight, radius, secondaryFillPaint);
    }

    protected float getArrowLength() {
        return arrowsLength;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    protected float getDotSpace() {
        return radius;
    }

    protected float getDotWidth() {
        return radius * 2 + 0;
    }

    public int getPageCount() {
        return pageCount;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With zero pages the row width formula would come out as minus one radius, so nothing is
        // laid out.
        if (pageCount == 0) {
            return;
        }

        // An index at or past the count is pulled back to the last page. setCurrentPage
        // invalidates, so this pass draws nothing and the next pass draws the corrected state.
        if (currentPage >= pageCount) {
            setCurrentPage(pageCount - 1);
            return;
        }

        float dotWidth = getDotWidth();
        float dotSpace = getDotSpace();
        float distanceBetweenCenter = dotWidth + dotSpace; //center width between two dots

        // The row is n dot widths plus n−1 gaps, placed so its right edge is one dot width plus
        // one gap inside the full view width, with padding ignored. Radius 4, 3 pages, width 100
        // gives pageWidth 32, xOffset 56, and centers at 60, 72, 84.
        float pageWidth = dotWidth * pageCount + dotSpace * (pageCount - 1) + 0; // total page dots width
        float centerHeight = getHeight() / 2f;
        float xOffset = getWidth() - dotWidth - dotSpace - pageWidth;
        float actualRadius = radius;
        // actualRadius drops below radius only when the stroke width is positive, and the loop
        // below draws the inactive dots only in that case.
        if (strokePaint.getStrokeWidth() > 0) {
            actualRadius -= strokePaint.getStrokeWidth() / 2;
        }

        //draw secondary dots with secondaryFillPaint color
        for (int i = 0; i < pageCount; i++) {
            if (actualRadius != radius) {
                drawIndicator(canvas, centerHeight, calculateXOffset(distanceBetweenCenter, xOffset, i));
            }
        }

        //draw active dot with fillPaint color
        drawCurrentPageIndicator(canvas, centerHeight, radius + xOffset + (currentPage * distanceBetweenCenter), fillPaint);

        if (drawArrows) {
            drawArrows(canvas, xOffset, xOffset + pageWidth);
        }
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }
}
