/*
 * Shows one setting as an icon with a label and tints both to reflect an active or inactive state.
 * Each constructor inflates the layout, binds the two child views, and reads the setting's name
 * and drawable from XML attributes when they are given, then starts inactive. setActive re-applies
 * the text, image and colours on every call.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zendebex.app.R;

public class CurveSettingView extends LinearLayout {

    /**
     * Both colours are assigned only in setupAttrs, so without attributes they keep the int
     * default of 0.
     */
    int colorActive;
    int colorInactive;
    ImageView curveSettingImage;
    TextView curveSettingName;
    private Drawable drawable;
    private String name;

    public CurveSettingView(Context context) {
        super(context);
        init(context, null);
    }

    public CurveSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CurveSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void bindViews() {
        curveSettingImage = findViewById(R.id.curveSettingImage);
        curveSettingName = findViewById(R.id.curveSettingName);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_curve_setting, this);
        bindViews();
        if (attrs != null) {
            setupAttrs(context, attrs);
        }
        setActive(false);
    }

    private void setupAttrs(Context context, AttributeSet attrs) {
        // The styled array is recycled in finally, so it is returned even if a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CurveSettingView);

        try {
            name = a.getString(R.styleable.CurveSettingView_settingName);
            drawable = a.getDrawable(R.styleable.CurveSettingView_settingDrawable);
        } finally {
            a.recycle();
        }

        colorActive = ContextCompat.getColor(context, R.color.color_text_icon_general_blue);
        colorInactive = ContextCompat.getColor(context, R.color.color_text_icon_general_disabled);
    }

    /**
     * MULTIPLY scales each pixel of the drawable by the colour. Transparent areas stay
     * transparent, and white areas take the chosen colour.
     */
    private void updateDrawable(boolean isActive) {
        curveSettingImage.setImageDrawable(drawable);
        int color = isActive ? colorActive : colorInactive;
        curveSettingImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private void updateName(boolean isActive) {
        curveSettingName.setText(name);
        curveSettingName.setTextColor(isActive ? colorActive : colorInactive);
    }

    public void setActive(boolean isActive) {
        updateName(isActive);
        updateDrawable(isActive);
    }

}
