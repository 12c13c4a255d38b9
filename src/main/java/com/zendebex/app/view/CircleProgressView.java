/*
 * Custom view that draws a circular meter, which fills from the bottom as progress rises toward
 * 100, with the value and an optional subtext centered inside. The constructor reads colors,
 * sizes, text and an optional font asset from XML attributes, then builds the paints. onMeasure
 * sizes the view and allocates an offscreen bitmap of the same size. onDraw strokes the full ring
 * in the filled color, paints an unfilled ring onto the bitmap, erases the bitmap below the
 * progress line and lays the bitmap over the ring. setProgress stores the value, sets the text to
 * it and invalidates the view.
 */
package com.zendebex.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zendebex.app.R;
import com.zendebex.app.util.Log;

import tasty.common.util.TextCase;

public class CircleProgressView extends View {

    public static final String TAG = CircleProgressView.class.getName();

    /**
     * DST_OUT clears destination pixels wherever the source draws. Filling a rect with it
     * therefore erases that area of the meter bitmap, whatever the paint's color.
     */
    private static final PorterDuffXfermode PORTER_DUFF_XFERMODE
            = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    private float centerX;
    private float centerY;
    private String text;
    private String subText;
    private String textFontPath;
    private float textSize;
    /**
     * Treated as a percentage. Below 0, exactly 0, exactly 100 and values in between each choose a
     * different fill line in onDraw.
     */
    private long progress;
    /**
     * Measured size in pixels, set by onMeasure. onDraw does nothing while either dimension is 0
     * or less.
     */
    private int maxWidth;
    private int maxHeight;
    private final float strokeWidth;
    private final Rect meterRect = new Rect();
    /**
     * Offscreen ARGB bitmap the size of the view, allocated on each measure pass with a positive
     * size. It holds the unfilled ring that onDraw partly erases.
     */
    private Bitmap meter;
    private Canvas meterCanvas;
    /**
     * Stroke width of the horizontal line that marks the progress level.
     */
    private final float barSize;
    private final Rect textBounds = new Rect();
    private final Rect subTextBounds = new Rect();
    private Typeface typeface;
    private final ColorStateList unfilledColor;
    private final ColorStateList textColor;
    private ColorStateList filledColor;
    private ColorStateList barColor;
    /**
     * Reused across draws so that onDraw allocates no rects.
     */
    private final RectF ovalRectF = new RectF();
    private final Rect clipBoundsRect = new Rect();

    private Paint drawPaint;
    private Paint textPaint;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are resolved through the theme. They are recycled in the finally block so the
        // TypedArray is released even if reading one of them throws.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CircleProgressView, 0, 0);

        try {
            unfilledColor = attributes.getColorStateList(R.styleable.CircleProgressView_unfilledColor);
            filledColor = attributes.getColorStateList(R.styleable.CircleProgressView_filledColor);
            barColor = attributes.getColorStateList(R.styleable.CircleProgressView_barColor);
            textColor = attributes.getColorStateList(R.styleable.CircleProgressView_android_textColor);
            // Each dimension falls back to an app default resource when its attribute is absent.
            barSize = attributes.getDimension(R.styleable.CircleProgressView_barHeight,
                    getResources().getDimension(R.dimen.default_circle_progress_bar_size));
            strokeWidth = attributes.getDimension(R.styleable.CircleProgressView_meterStrokeWidth,
                    getResources().getDimension(R.dimen.default_circle_progress_stroke_width));
            textSize = attributes.getDimension(R.styleable.CircleProgressView_android_textSize,
                    getResources().getDimension(R.dimen.default_circle_progress_text_size));
            text = attributes.getString(R.styleable.CircleProgressView_android_text);
            textFontPath = attributes.getString(R.styleable.CircleProgressView_textFontPath);
            // The font path is optional; without it textPaint keeps its default typeface.
            if (TextCase.hasText(textFontPath)) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), textFontPath);
            } else {
                typeface = null;
            }

        } finally {
            attributes.recycle();
        }

        // Must run after the attributes are read, because the paints use strokeWidth, textSize,
        // typeface and the default color of textColor. That means the layout has to supply
        // android:textColor.
        setupPaint();
    }

    private void setupPaint() {
        drawPaint = new Paint();
        drawPaint.setAntiAlias(true);
        drawPaint.setStrokeWidth(strokeWidth);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.MITER);
        drawPaint.setStrokeCap(Paint.Cap.BUTT);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor.getDefaultColor());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (maxWidth <= 0 || maxHeight <= 0) {
            Log.d(TAG, "onDraw: maxWidth=" + maxWidth + ", maxHeight=" + maxHeight);
            return;
        }

        // Paint state is reset on every draw because the previous draw left the bar's color and
        // stroke width on drawPaint.
        drawPaint.setColor(filledColor.getDefaultColor());
        drawPaint.setStrokeWidth(strokeWidth);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.MITER);
        drawPaint.setStrokeCap(Paint.Cap.BUTT);
        canvas.getClipBounds(clipBoundsRect);
        // The oval is inset by half the stroke because a stroke is centered on its outline, and
        // this keeps it inside the clip. For example, a 100 px box with a 10 px stroke gives an
        // oval from 5 to 95.
        float halfStrokeWidth = strokeWidth / 2;
        ovalRectF.set(
                clipBoundsRect.left + halfStrokeWidth,
                clipBoundsRect.top + halfStrokeWidth,
                clipBoundsRect.right - halfStrokeWidth,
                clipBoundsRect.bottom - halfStrokeWidth);
        canvas.drawOval(ovalRectF, drawPaint);

        drawPaint.setColor(unfilledColor.getDefaultColor());
        // The same oval is drawn on the bitmap in the unfilled color. This copy is later partly
        // erased and laid over the filled ring.
        meterCanvas.drawOval(ovalRectF, drawPaint);

        drawPaint.setXfermode(PORTER_DUFF_XFERMODE);
        drawPaint.setStyle(Paint.Style.FILL);

        // Y coordinate above which the unfilled part of the meter is cut away
        float progressBoundary;
        // With height 200 and progress 25, the line is (int)(200 * 0.75) = 150, so rows 150 to 200
        // are erased and the bottom quarter shows the filled color. Progress below 0 puts the line
        // at 1% of the height (2 here), so almost everything is erased. Progress 0 gives an empty
        // rect, so the ring stays fully unfilled, and 100 erases the whole bitmap.
        if (progress < 0) {
            progressBoundary = (float) (maxHeight * 0.01);
        } else if (progress == 0) {
            progressBoundary = maxHeight;
        } else if (progress == 100) {
            progressBoundary = 0;
        } else {
            progressBoundary = (int) (maxHeight * (1F - progress/100F));
        }

        meterRect.set(0, (int) progressBoundary, maxWidth, maxHeight);
        meterCanvas.drawRect(meterRect, drawPaint);

        // The xfermode is cleared so later drawing with this paint paints normally instead of
        // erasing.
        drawPaint.setXfermode(null);

        drawPaint.setStyle(Paint.Style.STROKE);
        // Lays the partly erased unfilled ring over the filled ring, so the filled color shows
        // wherever bitmap pixels were erased.
        canvas.drawBitmap(meter, 0, 0, drawPaint);

        // The bar is drawn only for progress strictly between 0 and 100, across the full width at
        // the fill line.
        if (progress > 0 && progress < 100) {
            drawPaint.setColor(barColor.getDefaultColor());
            drawPaint.setStrokeWidth(barSize);
            canvas.drawLine(0, progressBoundary, maxWidth, progressBoundary, drawPaint);
        }

        // text holds the number set by setProgress, or the XML text attribute before any
        // setProgress call.
        if (TextCase.hasText(text)) {
            // Restores the main size, because drawing the subtext below leaves textPaint at the
            // smaller size.
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // The baseline is moved down by half the text's height so the glyphs sit vertically
            // centered.
            float textY = (centerY + (textBounds.height() / 2F));
            canvas.drawText(text, centerX, textY, textPaint);
            if (TextCase.hasText(subText)) {
                textPaint.getTextBounds(subText, 0, subText.length(), subTextBounds);
                // The subtext baseline drops by half the subtext's bounds height plus 5 px. The
                // bounds are measured at the main text size, before the switch to the smaller
                // size.
                textY += (subTextBounds.height() / 2F) + 5F;
                textPaint.setTextSize(getResources().getDimension(R.dimen.text_size_extra_small));
                canvas.drawText(subText, centerX, textY, textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d(TAG, "onMeasure");

        // resolveSizeAndState can carry state flags in its upper bits, and those are masked off
        // here so only the size is kept.
        maxWidth = View.resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(), widthMeasureSpec, 0) & View.MEASURED_SIZE_MASK;
        maxHeight = View.resolveSizeAndState(getSuggestedMinimumHeight() + getPaddingBottom() + getPaddingTop(), heightMeasureSpec, 0) & View.MEASURED_SIZE_MASK;

        // Centers used to place the text, based on the measured size rather than the clip bounds.
        centerX = maxWidth / 2F;
        centerY = maxHeight / 2F;

        // The bitmap is allocated only for a positive size, since createBitmap rejects 0. onDraw
        // returns early in that case as well, so it never reaches the bitmap before one exists.
        if (maxWidth > 0 && maxHeight > 0) {
            Log.d(TAG, "onMeasure: maxWidth=" + maxWidth + ", maxHeight=" + maxHeight);
            // A new bitmap is created on every measure pass with a positive size, replacing the
            // previous one.
            meter = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
            meterCanvas = new Canvas(meter);
        }

        setMeasuredDimension(maxWidth, maxHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the size measured in onMeasure instead of the w and h it received.
        super.onSizeChanged(maxWidth, maxHeight, oldw, oldh);
    }

    public void setBarColor(ColorStateList barColor) {
        this.barColor = barColor;
    }

    /**
     * The text always becomes the number, so 42 shows as "42". A null filledColor keeps the
     * current color. Unlike this method, setBarColor and setFilledColor do not invalidate.
     */
    public void setProgress(long progress, String subText, ColorStateList filledColor) {
        this.progress = progress;
        this.text = String.valueOf(progress);
        this.subText = subText;
        if (filledColor != null) {
            this.filledColor = filledColor;
        }
        invalidate();
    }

    public void setProgress(long progress, String subText) {
        setProgress(progress, subText, null);
    }

    /**
     * Clears any subtext, since a null subText skips that line in onDraw.
     */
    public void setProgress(long progress) {
        setProgress(progress, null, null);
    }

    public void setFilledColor(ColorStateList filledColor) {
        this.filledColor = filledColor;
    }
}
