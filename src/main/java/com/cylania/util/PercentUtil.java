/*
 * Parses percentage text into Percent values and maps a Percent's sign to UP, DOWN or SAME; the
 * single enum constant only holds the static helpers.
 */
package com.cylania.util;

import androidx.annotation.NonNull;

import com.cylania.trade.model.NumericDirection;

import java.util.regex.Pattern;

import tasty.common.Percent;
import tasty.common.util.TextCase;

public enum PercentUtil {

    $;

    /**
     * Accepts an optional minus sign, digits with optional comma grouping in threes, at most two
     * decimals and an optional trailing percent sign.
     */
    public static final Pattern ALLOWED_WITH_TWO_DECIMALS =
            Pattern.compile("^-?(\\d{1,3}(,?\\d{3})*(\\.\\d{0,2})?|(\\.\\d{0,2})?)\\%?$");

    @NonNull
    public static Percent parse(String s) {
        if (!TextCase.hasText(s)) {
            return Percent.NAN;
        }
        // Unreadable text falls back to NaN, so the result is never null; the number is read as a
        // percentage, so "12.5" goes in as 12.5.
        return Percent.fromPercentage(NumberFormatUtil.parseDecimal(s).orElse(Double.NaN));
    }

    public static NumericDirection toNumericDirection(Percent percent) {
        if (percent == null) {
            return NumericDirection.SAME;
        }
        double fraction = percent.getFraction();
        // Null and zero both give SAME, and NaN fails both comparisons, so it also gives SAME.
        if (fraction < 0.0d) {
            return NumericDirection.DOWN;
        } else if (fraction > 0.0d) {
            return NumericDirection.UP;
        }
        return NumericDirection.SAME;
    }
}
