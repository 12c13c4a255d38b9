/*
 * Draws a filled five-sided slider shape, flat on top and pointed at the bottom centre, with one
 * line of centred text on it. The constructor reads the colours, text, text size and an optional
 * asset font path from XML attributes and builds both paints once. Each onDraw pass only rebuilds
 * the outline for the current size and picks the fill colour from the enabled state.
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

public class LongSliderView extends View {
    public static final String TAG = "com.zendebex.app.view.orderentry.LongSliderView";

    private final int color;
    private final int disabledColor;
    private final String text;
    private final int textColor;
    private final float textOffset;
    private String textFontPath;
    private float textSize;
    private Typeface typeface;

    private final Path path = new Path();
    private Paint drawPaint;
    private Paint textPaint;

    public LongSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = getResources();

        TypedArray styles = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LongSliderView,
                0, 0);

        try {
            int defaultColor = UiUtilsKt.colorResourceForId(R.color.color_text_icon_general_green_subtle);

            // The default disabled colour keeps the red, green and blue of the default green and
            // sets alpha to 80 of 255, so 0xFF33AA55 would give 0x5033AA55. It is built from the
            // theme default, not from a custom android:color value.
            int disabledColor = Color.argb(80,
                    (defaultColor >> 16) & 0xFF,
                    (defaultColor >> 8) & 0xFF,
                    defaultColor & 0xFF);

            color = styles.getColor(R.styleable.LongSliderView_android_color, defaultColor);
            this.disabledColor = styles.getColor(R.styleable.LongSliderView_disabledColor, disabledColor);
            text = styles.getString(R.styleable.LongSliderView_android_text);
            int defaultTextSize = getResources().getDimensionPixelSize(R.dimen.text_size_heading1);
            textSize = styles.getDimensionPixelSize(R.styleable.LongSliderView_android_textSize, defaultTextSize);
            textColor = styles.getColor(R.styleable.LongSliderView_android_textColor, Color.WHITE);
            textFontPath = styles.getString(R.styleable.LongSliderView_textFontPath);
            // A font is loaded from assets only when a path is given; otherwise typeface stays
            // null and the text paint keeps its default face.
            if (TextCase.hasText(textFontPath)) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), textFontPath);
            } else {
                typeface = null;
            }

        } finally {
            styles.recycle();
        }

        // setupPaint reads textColor, textSize and typeface, so it must run after the attributes
        // above are read.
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        int width = getWidth();
        int height = getHeight();

        float halfWidth = width / 2f;
        float halfHeight = height / 2f;

        // The fill colour is chosen on every draw, so a change to the enabled state shows on the
        // next redraw.
        drawPaint.setColor(isEnabled() ? color : disabledColor);

        // The path is a field and is reset here, so each draw builds a single outline for the
        // current size.
        path.reset();
        // At 100 by 80 pixels the outline runs (0,0), (100,0), (100,60), (50,80), (0,60) and back
        // to (0,0). width / 2 is integer division, so a width of 101 puts the bottom point at 50.
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height * 0.75f);
        path.lineTo(width / 2, height);
        path.lineTo(0, height * 0.75f);
        path.lineTo(0, 0);

        canvas.drawPath(path, drawPaint);

        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);

        // The baseline sits below the centre by half the measured text height and is then raised
        // by textOffset; with height 80, bounds height 20 and offset 6 it lands at 44.
        float textY = halfHeight + (float) rect.height() / 2 - textOffset;

        canvas.drawText(text, halfWidth, textY, textPaint);

        canvas.restore();
    }
}
