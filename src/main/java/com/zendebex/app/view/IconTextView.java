/*
 * A horizontal layout that pairs a glyph icon with a text label, both inflated from
 * ViewIconTextBinding. The attribute constructor reads the label, the icon glyphs for the normal
 * and selected states, an asset font path, colors and sizes into fields, and initView then applies
 * them to the two TextViews. setIconText renders a glyph in the asset font when one is given.
 * setSelected swaps the glyph and label color, setEnabled dims the view, and setColor and
 * revertColors override or restore the XML colors.
 */
package com.zendebex.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendebex.app.R;
import com.zendebex.app.databinding.ViewIconTextBinding;
import com.zendebex.app.util.UiUtilsKt;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import tasty.common.util.TextCase;

public class IconTextView extends LinearLayout {

    private ViewIconTextBinding binding;
    //from xml
    protected ColorStateList iconColor;
    protected ColorStateList labelColor;
    protected String icon;
    protected String iconFontPath;
    protected String iconSelected;
    protected String label;
    protected float labelSize;
    protected float iconSize;

    public IconTextView(Context context) {
        // Without attributes every field stays null or 0, so initView shows the layout's own
        // colors and sizes with an empty label and icon.
        super(context);
        initView();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IconTextView, 0, 0);
        try {
            label = a.getString(R.styleable.IconTextView_label);
            labelColor = a.getColorStateList(R.styleable.IconTextView_labelColor);
            // The size defaults to 0, which initView treats as keeping the layout's text size,
            // since only values above 0 are applied.
            labelSize = a.getDimensionPixelSize(R.styleable.IconTextView_labelSize, 0);

            icon = a.getString(R.styleable.IconTextView_iconNormal);
            iconSelected = a.getString(R.styleable.IconTextView_iconSelected);
            // When no selected glyph has text, the normal glyph is used, so selecting the view
            // leaves the icon unchanged.
            iconSelected = TextCase.hasText(iconSelected) ? iconSelected : icon;

            iconFontPath = a.getString(R.styleable.IconTextView_iconFontPath);

            iconColor = a.getColorStateList(R.styleable.IconTextView_iconColor);
            iconSize = a.getDimensionPixelSize(R.styleable.IconTextView_iconSize, 0);
        } finally {
            a.recycle();
        }
        initView();
    }

    private void initView() {
        binding = ViewIconTextBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.iconTextLabel.setText(label);

        if (iconColor != null) {
            binding.iconTextIcon.setTextColor(iconColor);
        }

        if (labelColor != null) {
            binding.iconTextLabel.setTextColor(labelColor);
        }

        if (Float.compare(labelSize, 0f) > 0) {
            binding.iconTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        }

        if (Float.compare(iconSize, 0f) > 0) {
            binding.iconTextIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
        }

        setIconText(icon, iconFontPath);
    }

    public String getLabel() {
        return label;
    }

    /**
     * Restores only colors that came from XML. A color set by setColor or setSelected stays where
     * no XML color exists.
     */
    public void revertColors() {
        if (iconColor != null) {
            binding.iconTextIcon.setTextColor(iconColor);
        }

        if (labelColor != null) {
            binding.iconTextLabel.setTextColor(labelColor);
        }
    }

    public void setColor(int color) {
        binding.iconTextIcon.setTextColor(color);
        binding.iconTextLabel.setTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            binding.iconTextIcon.setAlpha(1.0f);
            binding.iconTextLabel.setAlpha(1.0f);

            // A child's alpha multiplies with this view's alpha, so when disabled the icon and
            // label show at 0.3 × 0.6 = 0.18.
            setAlpha(1.0f);
        } else {
            binding.iconTextIcon.setAlpha(0.3f);
            binding.iconTextLabel.setAlpha(0.3f);

            setAlpha(0.6f);
        }
    }

    public void setIconText(String iconText, String iconFont) {
        if (iconFont != null) {
            try {
                // The typeface span covers the whole glyph string, so every character draws in the
                // asset font while the TextView keeps its own typeface.
                CalligraphyTypefaceSpan span = new CalligraphyTypefaceSpan(TypefaceUtils.load(getResources().getAssets(), iconFont));
                SpannableStringBuilder ssb = new SpannableStringBuilder(iconText);
                ssb.setSpan(span, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.iconTextIcon.setText(ssb, TextView.BufferType.SPANNABLE);

            } catch (Exception e) {
                binding.iconTextIcon.setText(iconText, TextView.BufferType.SPANNABLE);
            }
        } else {
            binding.iconTextIcon.setText(iconText, TextView.BufferType.SPANNABLE);
        }
    }

    public void setLabel(String label) {
        this.label = label;
        binding.iconTextLabel.setText(label);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            setIconText(iconSelected, iconFontPath);

            // The label color comes from the selected-state resource and replaces any XML
            // labelColor until revertColors or the next setSelected.
            binding.iconTextLabel.setTextColor(UiUtilsKt.colorResourceForId(R.color.color_text_icon_general_primary));
        } else {
            setIconText(icon, iconFontPath);

            binding.iconTextLabel.setTextColor(UiUtilsKt.colorResourceForId(R.color.color_text_icon_general_secondary));
        }
    }
}
