/*
 * Draws a filled pentagon, flat at the bottom and pointed at the top center, with a text label
 * centered over it. The constructor reads the colors, label, text size and an optional font asset
 * path from XML attributes once. On each draw the fill uses the normal or the disabled color,
 * depending on whether the view is enabled.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zendebex.app.R;
import com.zendebex.app.util.UiUtilsKt;

import tasty.common.util.TextCase;

public class ShortSliderView extends View {
    public final static String TAG = ShortSliderView.class.getCanonicalName();
    private final Path path = new Path();
    private final String text;
    private final Rect bounds = new Rect();
    private final float textOffset;
    private final int color;
    private float textSize;
    private final int textColor;
    private final int disabledColor;
    private Typeface typeface;
    private String textFontPath;
    private Paint drawPaint;
    private Paint textPaint;

    public ShortSliderView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        final Resources resources = getResources();
        final Resources.Theme theme = context.getTheme();
        final TypedArray array = theme.
                obtainStyledAttributes(attrs, R.styleable.ShortSliderView, 0, 0);
        try {
            final int defaultColor = UiUtilsKt
                    .colorResourceForId(R.color.color_text_icon_general_red_subtle);
            // The default disabled color keeps the default color's red, green and blue bytes and
            // sets alpha to 80 of 255, about 31 percent opacity.
            final int defaultDisabledColor = Color.argb(
                    80,
                    0xFF & (defaultColor >> 16),
                    0xFF & (defaultColor >> 8),
                    0xFF & (defaultColor)
            );
            color = array.getColor(R.styleable.ShortSliderView_android_color, defaultColor);
            disabledColor = array.getColor(R.styleable.ShortSliderView_disabledColor, defaultDisabledColor);
            text = array.getString(R.styleable.ShortSliderView_android_text);
            textSize = array.getDimensionPixelSize(
                    R.styleable.ShortSliderView_android_textSize,
                    getResources().getDimensionPixelSize(R.dimen.text_size_heading1)
            );
            textColor = array.getColor(R.styleable.ShortSliderView_android_textColor, Color.WHITE);
            textFontPath = array.getString(R.styleable.ShortSliderView_textFontPath);
            // A typeface is loaded from assets only when a font path was given; otherwise the text
            // paint keeps its default font.
            if (TextCase.hasText(textFontPath)) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), textFontPath);
            } else {
                typeface = null;
            }
        } finally {
            // Recycling in finally releases the styled attribute array even if reading an
            // attribute throws.
            array.recycle();
        }

        // Must follow the attribute reads, because the text paint takes its color, size and
        // typeface from fields set there.
        setupPaint();

        textOffset = resources.getDimensionPixelSize(R.dimen.icon_slider_text_offset);
    }

    private void setupPaint() {
        drawPaint = new Paint();
        drawPaint.setAntiAlias(true);
        drawPaint.setFilterBitmap(true);
        drawPaint.setStyle(Paint.Style.FILL);
        drawPaint.setStrokeJoin(Paint.Join.MITER);
        drawPaint.setStrokeCap(Paint.Cap.SQUARE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        final int w = getWidth();
        final int h = getHeight();
        final float cx = (float) w / 2;
        final float cy = (float) h / 2;

        // The color is chosen at draw time, so a change of enabled state shows once the view is
        // redrawn.
        drawPaint.setColor(isEnabled() ? color : disabledColor);

        path.reset();
        // With w 100 and h 80 the outline runs (0,80), (100,80), (100,20), (50,0), (0,20) and
        // back, putting the top point at the horizontal center and the shoulders at a quarter of
        // the height.
        path.moveTo(0, h);
        path.lineTo(w, h);
        path.lineTo(w, h * .25f);
        path.lineTo(w / 2, 0);
        path.lineTo(0, h * .25f);
        path.lineTo(0, h);

        canvas.drawPath(path, drawPaint);

        textPaint.getTextBounds(text, 0, text.length(), bounds);

        final float textHeight = bounds.height();

        // The y argument is the text baseline, so adding half the measured text height to the
        // vertical center roughly centers the glyphs. The offset then shifts them down: 40 + 10 +
        // 4 = 54 for h 80, text height 20 and offset 4.
        canvas.drawText(text, cx, cy + (textHeight / 2) + textOffset, textPaint);
        canvas.restore();
    }
}
