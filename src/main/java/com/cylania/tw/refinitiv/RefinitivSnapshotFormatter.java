/*
 * Converts raw numeric strings from snapshot data into display text for the snapshot model
 * classes, and hands the actual number formatting to NumberFormatUtil. Every method first turns a
 * blank input into a placeholder, which is "--", or "--%" for percentages.
 */
package com.cylania.tw.refinitiv;

import com.cylania.util.NumberFormatUtil;
import com.cylania.util.PercentUtil;

import java.math.BigDecimal;
import java.util.OptionalDouble;

import tasty.common.util.TextCase;

public enum RefinitivSnapshotFormatter {
    $;
    /**
     * formatMagnitude scales its parsed input by this factor before abbreviating.
     */
    private static final int ONE_MILLION = 1000000;

    public static String formatInteger(final String str) {
        if (TextCase.isBlank(str)) {
            return "--";
        }
        // A decimal such as "12.5" makes Long.parseLong throw NumberFormatException here.
        return NumberFormatUtil.formatInteger(Long.parseLong(str));
    }

    public static String formatMagnitude(final String str) {
        if (TextCase.isBlank(str)) {
            return "--";
        }

        final OptionalDouble opt = NumberFormatUtil.parseDecimal(str);
        if (!opt.isPresent()) {
            return "--";
        }

        // The cast truncates toward zero, so "3.2" gives 3200000 and "0.0000004" gives 0; products
        // beyond the long range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
        return NumberFormatUtil.magnitude((long)(opt.getAsDouble() * ONE_MILLION));
    }

    public static String formatMagnitudeWithoutMultiplier(final String str) {
        if (TextCase.isBlank(str)) {
            return "--";
        }

        // Unlike formatMagnitude, the value is used as given and truncated to a whole number, and
        // unparseable text throws NumberFormatException.
        return NumberFormatUtil.magnitude((long)Double.parseDouble(str));
    }

    public static String formatPercentage(final String str) {
        if (TextCase.isBlank(str)) {
            return "--%";
        }
        return NumberFormatUtil.percentWithFraction2(PercentUtil.parse(str));
    }

    public static String formatPrecisionNumber(final String str) {
        if (TextCase.isBlank(str)) {
            return "--";
        }
        return NumberFormatUtil.formatFixedPrecision(4, new BigDecimal(str));
    }

    public static String formatPrecisionNumber2(final String str) {
        if (TextCase.isBlank(str)) {
            return "--";
        }
        return NumberFormatUtil.formatFixedPrecision(2, new BigDecimal(str));
    }
}
