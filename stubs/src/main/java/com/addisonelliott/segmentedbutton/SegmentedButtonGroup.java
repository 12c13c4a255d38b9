/*
 * Stand-in for SegmentedButton (com.addisonelliott.segmentedbutton), which the Maven registry does
 * not serve. Own code written from the app's callers, with only the members they use: a row of
 * SegmentedButtons on a rounded background of which one is selected; tapping a button selects it
 * and reports its position to the position-changed listener.
 */
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SegmentedButtonGroup extends LinearLayout {

    /**
     * Told the new position each time the selection moves to another button.
     */
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private final List<SegmentedButton> buttons = new ArrayList<>();
    private final GradientDrawable backgroundDrawable = new GradientDrawable();
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF selectedRect = new RectF();
    private float selectedButtonRadius;
    private int position;
    private OnPositionChangedListener onPositionChangedListener;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    /**
     * attrs reach only LinearLayout; the library's XML attributes for radius, backgrounds and
     * starting position are not read here, unlike in its constructor.
     */
    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The selected button's background is drawn by this view under its children.
        setWillNotDraw(false);
        backgroundDrawable.setColor(0);
        setBackground(backgroundDrawable);
        selectedPaint.setColor(0);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof SegmentedButton) {
            final SegmentedButton button = (SegmentedButton) child;
            buttons.add(index < 0 ? buttons.size() : Math.min(index, buttons.size()), button);
            // Only a tap moves the selection here; the library also lets the selection be dragged
            // between buttons when its draggable setting is on.
            button.setOnClickListener(view -> setPosition(buttons.indexOf(button), true));
            updateSelection();
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        buttons.clear();
    }

    /**
     * Corner radius of the group's background, in pixels.
     */
    public void setRadius(int radius) {
        backgroundDrawable.setCornerRadius(radius);
        invalidate();
    }

    /**
     * Corner radius of the selected button's background, in pixels.
     */
    public void setSelectedButtonRadius(int radius) {
        selectedButtonRadius = radius;
        invalidate();
    }

    /**
     * Colour of the group's background.
     */
    public void setBackground(int color) {
        backgroundDrawable.setColor(color);
        invalidate();
    }

    /**
     * Colour of the selected button's background.
     */
    public void setSelectedBackground(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public int getPosition() {
        return position;
    }

    /**
     * Selects the button at position; a position outside the buttons is ignored. The listener is
     * told only when the position changes. Nothing is animated, so animate only exists for callers.
     */
    public void setPosition(int position, boolean animate) {
        if (position < 0 || position >= buttons.size()) {
            return;
        }
        final boolean changed = position != this.position;
        this.position = position;
        updateSelection();
        if (changed && onPositionChangedListener != null) {
            onPositionChangedListener.onPositionChanged(position);
        }
    }

    public OnPositionChangedListener getOnPositionChangedListener() {
        return onPositionChangedListener;
    }

    public void setOnPositionChangedListener(OnPositionChangedListener onPositionChangedListener) {
        this.onPositionChangedListener = onPositionChangedListener;
    }

    private void updateSelection() {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (position < buttons.size()) {
            final View selected = buttons.get(position);
            selectedRect.set(selected.getLeft(), selected.getTop(), selected.getRight(), selected.getBottom());
            canvas.drawRoundRect(selectedRect, selectedButtonRadius, selectedButtonRadius, selectedPaint);
        }
    }
}
