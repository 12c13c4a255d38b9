/*
 * Inflates the bar and forwards its gestures to one optional listener. The side buttons call
 * onClickLeft and onClickRight. The strip's touch listener keeps the x of the last reported step,
 * turns drag distance into whole steps in either direction, and marks the gesture as scrolled so
 * that the up or cancel reports onScrollFinish. The setIcons overloads set the side glyphs, in a
 * typeface loaded from assets when one is given, and can also recolour them. Every callback checks
 * for a null listener, so the bar works before one is set.
 */
package com.zendebex.app.view.orderentry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendebex.app.databinding.ViewHorizontalControlBarBinding;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

/**
 * A control bar with a left and a right button and a touch strip between them. Taps on the sides
 * report clicks; dragging along the strip reports one scroll step for every step width moved, and
 * lifting the finger reports the end of the scroll.
 */
public class HorizontalControlBar extends RelativeLayout {

    /**
     * Receives the taps and drag steps of the bar.
     */
    public interface OnInteractionListener {
        void onClickLeft();

        void onClickRight();

        void onScrollLeft();

        void onScrollRight();

        void onScrollFinish();
    }

    /**
     * Distance in dp the finger moves along the strip for one scroll step.
     */
    private static final float SCROLL_STEP_DP = 24f;

    private ViewHorizontalControlBarBinding binding;
    private OnInteractionListener onInteractionListener;
    /**
     * The x of the last reported step, not of the last event, so movement under one step carries
     * over to later moves.
     */
    private float lastStepX;
    /**
     * True once a step has been reported in the current touch.
     */
    private boolean scrolled;

    public HorizontalControlBar(Context context) {
        super(context);
        init(context);
    }

    public HorizontalControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalControlBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        binding = ViewHorizontalControlBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.horizCBLeft.setOnClickListener(view -> {
            if (onInteractionListener != null) {
                onInteractionListener.onClickLeft();
            }
        });
        binding.horizCBRight.setOnClickListener(view -> {
            if (onInteractionListener != null) {
                onInteractionListener.onClickRight();
            }
        });
        // The strip handles its own touches, apart from the two side buttons.
        binding.sliderTouch.setOnTouchListener((view, event) -> onSliderTouch(event));
    }

    private boolean onSliderTouch(MotionEvent event) {
        // Example: at density 2.5 one step is 60 pixels.
        final float step = SCROLL_STEP_DP * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what lets the strip receive the following move and up
                // events.
                lastStepX = event.getX();
                scrolled = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each full step moved since the last reported one gives one scroll call, so a fast
                // drag reports several steps at once.
                while (event.getX() - lastStepX >= step) {
                    // Example: step 60, lastStepX 100 and the finger at 250 give two right steps;
                    // lastStepX becomes 220, and the remaining 30 waits for the next move.
                    lastStepX += step;
                    scrolled = true;
                    if (onInteractionListener != null) {
                        onInteractionListener.onScrollRight();
                    }
                }
                // A drag can reverse within one gesture; left steps are counted from the same
                // anchor.
                while (lastStepX - event.getX() >= step) {
                    lastStepX -= step;
                    scrolled = true;
                    if (onInteractionListener != null) {
                        onInteractionListener.onScrollLeft();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A touch that never moved a full step reports no finish.
                if (scrolled && onInteractionListener != null) {
                    onInteractionListener.onScrollFinish();
                }
                // Reset so the next touch starts unscrolled.
                scrolled = false;
                return true;
            default:
                // Other actions, such as extra pointers going down or up, are not consumed.
                return false;
        }
    }

    public void setOnInteractionListener(OnInteractionListener onInteractionListener) {
        this.onInteractionListener = onInteractionListener;
    }

    /**
     * Sets the two side glyphs, drawn in the icon font at the asset path iconFont, keeping their
     * current colours.
     */
    public void setIcons(String leftIcon, String rightIcon, String iconFont) {
        setIconText(binding.horizLeftIcon, leftIcon, iconFont);
        setIconText(binding.horizRightIcon, rightIcon, iconFont);
    }

    /**
     * Sets the two side glyphs and their colours.
     */
    public void setIcons(String leftIcon, int leftColor, String rightIcon, int rightColor, String iconFont) {
        setIcons(leftIcon, rightIcon, iconFont);
        // The colours are set after the text, on the same views.
        binding.horizLeftIcon.setTextColor(leftColor);
        binding.horizRightIcon.setTextColor(rightColor);
    }

    private void setIconText(TextView textView, String iconText, String iconFont) {
        // With no font path, the glyph is set as plain text in the view's current typeface.
        if (iconFont != null) {
            try {
                // If the typeface fails to load, the catch falls back to the unstyled glyph text.
                CalligraphyTypefaceSpan span = new CalligraphyTypefaceSpan(TypefaceUtils.load(getResources().getAssets(), iconFont));
                SpannableStringBuilder ssb = new SpannableStringBuilder(iconText);
                // The span covers the whole glyph text.
                ssb.setSpan(span, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(ssb, TextView.BufferType.SPANNABLE);
            } catch (Exception e) {
                textView.setText(iconText, TextView.BufferType.SPANNABLE);
            }
        } else {
            textView.setText(iconText, TextView.BufferType.SPANNABLE);
        }
    }
}
