/*
 * Stand-in for SegmentedButton (com.addisonelliott.segmentedbutton), which the Maven registry does
 * not serve. Own code written from the app's callers, with only the members they use: one button of
 * a SegmentedButtonGroup, a text label that switches to its selected colour and typeface while it is
 * the group's selected button.
 */
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView here, while the library's SegmentedButton extends View and draws its own text.
 */
public class SegmentedButton extends AppCompatTextView {
    private int textColor;
    private int selectedTextColor;
    private Typeface textTypeface;
    private Typeface selectedTextTypeface;

    public SegmentedButton(Context context) {
        this(context, null);
    }

    /**
     * The library's own XML attributes, such as the selected text colour, are not read here,
     * unlike in its constructor.
     */
    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        textColor = getCurrentTextColor();
        selectedTextColor = textColor;
        textTypeface = getTypeface() != null ? getTypeface() : Typeface.DEFAULT;
        selectedTextTypeface = textTypeface;
    }

    public Typeface getTextTypeface() {
        return textTypeface;
    }

    public void setSelectedTextTypeface(Typeface typeface) {
        selectedTextTypeface = typeface;
        applySelection();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        applySelection();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        applySelection();
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        if (colors != null) {
            textColor = colors.getDefaultColor();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        applySelection();
    }

    private void applySelection() {
        // Before the constructor has read the defaults there is nothing to apply.
        if (textTypeface == null) {
            return;
        }
        super.setTextColor(isSelected() ? selectedTextColor : textColor);
        setTypeface(isSelected() ? selectedTextTypeface : textTypeface);
    }
}
