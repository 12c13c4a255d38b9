package com.cylania.util;

import com.cylania.trade.model.Security;

/**
 * Treasury style prices in 32nds or 64ths of a point: the whole points, an apostrophe, two digits
 * for the count of 32nds (64ths) and, for finer ticks, one digit for the part of a 32nd (64th)
 * in tenths, cut down. For example 110.515625 in halves of 32nds is "110'165" (16.5/32) and
 * 107.4921875 in quarters of 32nds is "107'157" (15.75/32).
 */
public class FractionalPriceFormatter implements PriceFormatter {
    /** Options on bond futures, in 64ths. */
    public static final FractionalPriceFormatter OPT_0 = new FractionalPriceFormatter(64, 1);
    public static final FractionalPriceFormatter OPT_2 = new FractionalPriceFormatter(64, 2);
    public static final FractionalPriceFormatter OPT_4 = new FractionalPriceFormatter(64, 4);
    public static final FractionalPriceFormatter OPT_8 = new FractionalPriceFormatter(64, 8);
    /** Bond futures, in 32nds. */
    public static final FractionalPriceFormatter U_32 = new FractionalPriceFormatter(32, 1);
    public static final FractionalPriceFormatter U_32_2 = new FractionalPriceFormatter(32, 2);
    public static final FractionalPriceFormatter U_32_4 = new FractionalPriceFormatter(32, 4);
    public static final FractionalPriceFormatter U_32_8 = new FractionalPriceFormatter(32, 8);

    private static final String SEPARATOR = "'";

    /**
     * The denominator of one point, 32 or 64 among the constants.
     */
    private final int base;
    /**
     * Ticks per 32nd (64th): 1 shows no tenths digit, while 2, 4 or 8 add one.
     */
    private final int subdivisions;

    private FractionalPriceFormatter(int base, int subdivisions) {
        this.base = base;
        this.subdivisions = subdivisions;
    }

    @Override
    public String getDecimalSeparator() {
        return SEPARATOR;
    }

    /**
     * Reads "110'165" as above; text without an apostrophe is read as a decimal number. Text that
     * is neither gives NaN.
     */
    @Override
    public double toDouble(String str, Security security) {
        if (str == null) {
            return Double.NaN;
        }
        String text = str.trim();
        // A leading minus is removed here and put back at the end, so the number itself is always
        // parsed as positive.
        boolean negative = text.startsWith("-");
        if (negative) {
            text = text.substring(1);
        }
        int separator = text.indexOf(SEPARATOR);
        try {
            double value;
            if (separator < 0) {
                value = Double.parseDouble(text);
            } else {
                String wholeText = text.substring(0, separator);
                String fractionText = text.substring(separator + 1);
                // Empty parts count as zero, so with 32nds "'16" reads as 0.5 and "110'" reads as
                // 110.
                double whole = wholeText.isEmpty() ? 0 : Long.parseLong(wholeText);
                double units = fractionText.isEmpty() ? 0 : Integer.parseInt(fractionText.substring(0, Math.min(2, fractionText.length())));
                // With subdivisions of 1, any third fraction digit is ignored.
                if (fractionText.length() > 2 && subdivisions > 1) {
                    int tenths = Character.digit(fractionText.charAt(2), 10);
                    // A third character that is not a digit gives NaN rather than an exception.
                    if (tenths < 0) {
                        return Double.NaN;
                    }
                    // The digit was cut down from the exact part, so the nearest subdivision at or
                    // above it is meant, e.g. 7 in quarters is 0.75.
                    units += Math.ceil(tenths * subdivisions / 10.0) / subdivisions;
                }
                // For example, "107'157" in quarters gives units 15 + ceil(2.8) / 4 = 15.75, and
                // value 107 + 15.75 / 32 = 107.4921875.
                value = whole + units / base;
            }
            return negative ? -value : value;
        } catch (NumberFormatException e) {
            // Parts that cannot be parsed, such as letters in the whole part or in the first two
            // fraction digits, give NaN.
            return Double.NaN;
        }
    }

    @Override
    public String toString(double price, Security security) {
        // NaN and infinities print as an empty string.
        if (Double.isNaN(price) || Double.isInfinite(price)) {
            return "";
        }
        // Counted in the finest tick, so the rounding happens once.
        long ticks = Math.round(Math.abs(price) * base * subdivisions);
        // For 32nds in halves there are 64 ticks per point: 110.515625 gives 7073 ticks, so whole
        // 110, rest 33, 16 full 32nds and part 1, printed as 1 * 10 / 2 = 5.
        long ticksPerPoint = (long) base * subdivisions;
        long whole = ticks / ticksPerPoint;
        long rest = ticks % ticksPerPoint;
        long units = rest / subdivisions;
        long part = rest % subdivisions;
        StringBuilder sb = new StringBuilder();
        // A negative price that rounds to zero ticks is printed without a minus sign.
        if (price < 0 && ticks != 0) {
            sb.append('-');
        }
        sb.append(whole).append(SEPARATOR);
        // units runs from 0 to base - 1, so it always fits in the two digits; for example, 5
        // prints as 05.
        StringBuilderUtil.append2Digit(sb, (int) units);
        if (subdivisions > 1) {
            sb.append(part * 10 / subdivisions);
        }
        return sb.toString();
    }

    @Override
    public String toStringRaw(double price, Security security) {
        // Gives the same text as toString; there is no separate raw form.
        return toString(price, security);
    }
}
