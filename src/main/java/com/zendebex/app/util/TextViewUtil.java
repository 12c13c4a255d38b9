/*
 * Enum namespace that turns on uniform auto-sizing for text views. Text can shrink from the given
 * maximum down to 1 dip, in steps of 1 dip.
 */
package com.zendebex.app.util;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public enum  TextViewUtil {

    $;

    public static final int DEFAULT_MAX_SIZE = 30;

    public static final void autoSize(TextView tv, int maxTextSize) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv, 1, maxTextSize, 1, TypedValue.COMPLEX_UNIT_DIP);
    }

    public static final void autoSizeMany(int maxTextSize, TextView... tvs) {
        for (TextView tv: tvs) {
            autoSize(tv, maxTextSize);
        }
    }
}
