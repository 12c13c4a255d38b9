/*
 * Each numeric call builds a fresh DecimalFormat with US symbols, set up from integer display,
 * grouping, fraction digits and rounding, and appends the formatted text. The fixed-precision,
 * max-precision and grouping helpers are presets over appendNumeric or createFormat. The padding
 * helpers append characters directly without any formatting.
 */
package com.cylania.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Appends numbers to a StringBuilder in fixed layouts, always with US digits and separators, and
 * returns the same builder so calls can be chained.
 */
public enum StringBuilderUtil {
    $;

    /** Rounding used when a caller has no rounding of its own. */
    public static final RoundingMode ROUND_MODE = RoundingMode.HALF_UP;

    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.US);

    /**
     * Appends 0 to 99 as two digits, e.g. 5 as "05".
     */
    public static StringBuilder append2Digit(StringBuilder sb, int value) {
        // Only 0 to 9 get the leading zero; negative values and values above 99 are appended
        // unchanged.
        if (value >= 0 && value < 10) {
            sb.append('0');
        }
        return sb.append(value);
    }

    /**
     * Appends the text and then spaces up to width characters; longer text is appended whole.
     */
    public static StringBuilder appendFixedWidthLeftJustified(StringBuilder sb, int width, String text) {
        sb.append(text);
        // Counting starts at the text's length, so text of width characters or longer gets no
        // spaces.
        for (int i = text.length(); i < width; i++) {
            sb.append(' ');
        }
        return sb;
    }

    /**
     * Appends the number with leading zeros up to width digits, e.g. 150500 at width 8 as
     * "00150500".
     */
    public static StringBuilder appendFixedWidthLeftZeroPadded(StringBuilder sb, int width, int value) {
        String digits = Integer.toString(value);
        // Pads by digit count; for example, 42 at width 5 gives "00042", and a width at or below
        // the digit count adds nothing.
        for (int i = digits.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(digits);
    }

    /**
     * Appends exactly precision fraction digits, rounding half up, without grouping.
     */
    public static StringBuilder appendFixedPrecision(StringBuilder sb, double value, int precision) {
        // Minimum and maximum fraction digits are equal, so there are always exactly precision
        // decimals; for example, 0.125 at 2 gives "0.13" and 2 at 2 gives "2.00".
        return appendNumeric(sb, value, false, false, precision, precision, ROUND_MODE);
    }

    public static StringBuilder appendFixedPrecision(StringBuilder sb, BigDecimal value, int precision) {
        return appendNumeric(sb, value, false, false, precision, precision, ROUND_MODE);
    }

    /**
     * Appends the whole number with thousands separators, e.g. 1234567 as "1,234,567".
     */
    public static StringBuilder appendGrouping(StringBuilder sb, long value) {
        // No fraction digits are allowed, and digits are grouped by three.
        return sb.append(createFormat(false, true, 0, 0, ROUND_MODE).format(value));
    }

    /**
     * Appends at most maxPrecision fraction digits, dropping trailing zeros, without grouping.
     */
    public static StringBuilder appendMaxPrecision(StringBuilder sb, double value, int maxPrecision) {
        return appendMaxPrecision(sb, value, false, maxPrecision);
    }

    public static StringBuilder appendMaxPrecision(StringBuilder sb, double value, boolean grouping, int maxPrecision) {
        // A minimum of 0 drops trailing zeros; for example, 1.5 with at most 4 digits gives "1.5"
        // and 2.0 gives "2".
        return appendNumeric(sb, value, false, grouping, 0, maxPrecision, ROUND_MODE);
    }

    /**
     * @param integerOptional when true a value below 1 has no leading zero, e.g. ".5"
     * @param grouping when true thousands are separated by commas
     * @param minFractionDigits fraction digits always shown, padded with zeros
     * @param maxFractionDigits fraction digits shown at most, rounded by roundingMode
     */
    public static StringBuilder appendNumeric(StringBuilder sb, double value, boolean integerOptional, boolean grouping,
            int minFractionDigits, int maxFractionDigits, RoundingMode roundingMode) {
        return sb.append(createFormat(integerOptional, grouping, minFractionDigits, maxFractionDigits, roundingMode).format(value));
    }

    public static StringBuilder appendNumeric(StringBuilder sb, BigDecimal value, boolean integerOptional, boolean grouping,
            int minFractionDigits, int maxFractionDigits, RoundingMode roundingMode) {
        return sb.append(createFormat(integerOptional, grouping, minFractionDigits, maxFractionDigits, roundingMode).format(value));
    }

    private static DecimalFormat createFormat(boolean integerOptional, boolean grouping, int minFractionDigits,
            int maxFractionDigits, RoundingMode roundingMode) {
        // DecimalFormat is not thread safe, so each call gets its own.
        DecimalFormat format = new DecimalFormat(integerOptional ? "#" : "0", SYMBOLS);
        // The group size of 3 only takes effect when grouping is true.
        format.setGroupingUsed(grouping);
        format.setGroupingSize(3);
        format.setMinimumFractionDigits(minFractionDigits);
        // DecimalFormat lowers the minimum when the maximum is set below it, so taking the larger
        // keeps minFractionDigits; for example, minimum 2 with maximum 0 still prints 1.50.
        format.setMaximumFractionDigits(Math.max(minFractionDigits, maxFractionDigits));
        // With HALF_UP, 2.5 at zero fraction digits gives 3, where DecimalFormat's default
        // HALF_EVEN would give 2.
        format.setRoundingMode(roundingMode);
        return format;
    }
}
