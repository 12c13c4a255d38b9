/*
 * Colors matched text with foreground-color spans.
 */
package com.zendebex.app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableUtil {

    private SpannableUtil() {}

    public static CharSequence highlight(String text, String query, int color) {
        SpannableString spannableText = new SpannableString(text);
        // Case-insensitive search that finds only the first match. For example, text "Apple" with
        // query "pl" gives index 2, so "pl" is colored.
        int index = text.toLowerCase().indexOf(query.toLowerCase());
        if (index >= 0) {
            highlight(spannableText, index, query.length(), color);
        }
        return spannableText;
    }

    public static void highlight(Spannable text, int start, int length, int color) {
        // INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the color, while text
        // inserted at its end does not.
        text.setSpan(new ForegroundColorSpan(color), start, start + length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

}
