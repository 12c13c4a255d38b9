/*
 * Turns numbers into display text and parses typed numeric input. Every currency overload ends in
 * formatCurrency, which writes the dollar sign and the sign style and leaves the digits to
 * StringBuilderUtil.appendNumeric. Fixed-precision and percent output go through
 * StringBuilderUtil.appendFixedPrecision, and magnitude abbreviations come from magnitudeParts.
 * Parsing first runs QuantityUtil.cleanInput; getCleanInput then keeps the leading number matched
 * by NUMERIC_MATCH, while parseInteger cuts at the decimal point instead.
 */
package com.cylania.util;

import androidx.annotation.NonNull;

import com.cylania.parser.QuantityUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.NumberUtil;
import tasty.common.util.TextCase;
import tasty.common.util.Tuple;

public enum NumberFormatUtil {
    $;

    private static final String HOURS_SUFFIX = " hours";
    private static final String HOUR_SUFFIX = " hour";
    public static final String INVALID_PERCENT = "--%";
    private static final String MINUTES_SUFFIX = " minutes";
    private static final String MINUTE_SUFFIX = " minute";
    private static final int SIXTY_MINUTES = 60;
    private static final RoundingMode ROUND_MODE = RoundingMode.HALF_UP;
    private static final String[] MAGNITUDE_SUFFIXES = new String[]{"", "K", "M", "B", "T"};
    /**
     * Dividing a natural log by this gives the base-1000 log, whose whole part indexes
     * MAGNITUDE_SUFFIXES.
     */
    private static final double MAGNITUDE_LOG_BASE_DIVISOR = Math.log(1_000);
    /**
     * Group 1 is an optional minus, optional digits and point, then at least one digit, and
     * anything after it is ignored. "12.5abc" gives "12.5", and "5." gives "5" because the point
     * needs a digit after it.
     */
    private static final Pattern NUMERIC_MATCH = Pattern.compile("(-?\\d*\\.?\\d+).*");

    public static String balance (BigDecimal value) {
        // Negatives get a minus before the dollar sign, and positives get no plus.
        return formatCurrency(value, 2, 2, true, true);
    }

    public static String currency (double value) {
        return currency(value, 2, 2);
    }

    public static String currency (double value, int minFractionDigits, int maxFractionDigits) {
        // NaN prints as "--", and values that NumberUtil.isNearZero accepts print as $0.00 before
        // any BigDecimal conversion.
        if (Double.isNaN(value)) {
            return "--";
        }
        if (NumberUtil.isNearZero(value)) {
            return "$0.00";
        }
        return currency(BigDecimal.valueOf(value), minFractionDigits, maxFractionDigits);
    }

    public static String currency (BigDecimal value) {
        return currency(value, 2, 2);
    }

    public static String currency (BigDecimal value, int minFractionDigits, int maxFractionDigits) {
        return currency(value, minFractionDigits, maxFractionDigits, false);
    }

    public static String currency (
            BigDecimal value,
            int minFractionDigits,
            int maxFractionDigits,
            boolean useUnicodeMinus
    ) {
        // With useUnicodeMinus false, negatives are wrapped in parentheses; with it true,
        // negatives get a leading minus and positives a leading plus.
        return formatCurrency(value, minFractionDigits, maxFractionDigits, useUnicodeMinus, false);
    }

    public static String durationFromMinutes (int minutes) {
        String formatted;
        // Once minutes reach 60 only whole hours are shown, and the suffix is plural only above
        // one: 45 gives "45 minutes", 60 gives "1 hour" and 119 also gives "1 hour".
        if (minutes >= SIXTY_MINUTES) {
            int hours = minutes / SIXTY_MINUTES;
            formatted = hours + (hours > 1 ? HOURS_SUFFIX : HOUR_SUFFIX);
        } else {
            formatted = minutes + (minutes > 1 ? MINUTES_SUFFIX : MINUTE_SUFFIX);
        }
        return formatted;
    }

    public static String formatDecimal0 (double value) {
        return formatFixedPrecision(0, value);
    }

    public static String formatDecimal0 (BigDecimal value) {
        return formatFixedPrecision(0, value);
    }

    public static String formatDecimal1 (double value) {
        return formatFixedPrecision(1, value);
    }

    public static String formatDecimal1 (BigDecimal value) {
        return formatFixedPrecision(1, value);
    }

    public static String formatDecimal2 (double value) {
        return formatFixedPrecision(2, value);
    }

    public static String formatDecimal2 (BigDecimal value) {
        return formatFixedPrecision(2, value);
    }

    public static String formatDecimal3 (double value) {
        return formatFixedPrecision(3, value);
    }

    public static String formatDecimal3 (BigDecimal value) {
        return formatFixedPrecision(3, value);
    }

    public static String formatFixedPrecision (int precision, double value) {
        StringBuilder stringBuilder = new StringBuilder();
        return StringBuilderUtil.appendFixedPrecision(stringBuilder, value, precision).toString();
    }

    public static String formatFixedPrecision (int precision, BigDecimal value) {
        StringBuilder stringBuilder = new StringBuilder();
        return StringBuilderUtil.appendFixedPrecision(stringBuilder, value, precision).toString();
    }

    public static String formatInteger (long i) {
        return formatInteger(new StringBuilder(), i).toString();
    }

    public static StringBuilder formatInteger (StringBuilder stringBuilder, long i) {
        return StringBuilderUtil.appendGrouping(stringBuilder, i);
    }

    /**
     * Creates a magnitude string, such as 1.23M for 1,234,567
     */
    public static @NonNull String magnitude (double value) {
        // The long cast drops the fraction toward zero before abbreviating, so 999.9 shows as 999.
        return magnitude((long) value);
    }


    /**
     * Creates a magnitude string, such as 1.23M for 1,234,567
     */
    public static @NonNull String magnitude (long value) {
        // The first part is the signed, scaled number text and the second the suffix, which is
        // empty below 1,000.
        Tuple parts = magnitudeParts(value);
        String sign = (String) parts.getFirst();
        String suffix = (String) parts.getSecond();

        if (suffix.isEmpty()) {
            return sign;
        }

        return sign + suffix;
    }

    /**
     * Creates a magnitude string, such as 1.23M for 1,234,567
     */
    public static @NonNull String magnitude (Quantity quantity) {
        if (quantity == null) {
            return null;
        } else if (quantity.isWhole()) {
            // A quantity with a fraction (isWhole is true for it) is printed in full, not
            // abbreviated.
            return quantity.toPlainString();
        }
        return magnitude(quantity.toLong());
    }

    public static String percent (Percent percent) {
        return percent(percent, 0);
    }

    public static String percentWithFraction (Percent percent) {
        return percent(percent, 1);
    }

    public static String percentWithFraction2 (Percent percent) {
        return percent(percent, 2);
    }

    public static String percentWithSign (Percent percent, int fractionDigits) {
        // A plus is added only when Percent.ZERO compares below the value, so zero gets no sign.
        boolean gt0 = Percent.ZERO.compare(percent) < 0;
        String sign = gt0 ? "+" : "";
        return sign + percent(percent, fractionDigits);
    }

    public static String percent (Percent percent, int fractionDigits) {
        // A null Percent and a NaN percentage both print as --%.
        if (percent == null) {
            return INVALID_PERCENT;
        }
        double percentage = percent.getPercentage();
        if (Double.isNaN(percentage)) {
            return INVALID_PERCENT;
        }
        StringBuilder stringBuilder = new StringBuilder();
        return StringBuilderUtil.appendFixedPrecision(stringBuilder, percentage, fractionDigits).append("%").toString();
    }

    private static String formatCurrency (
            BigDecimal value,
            int minFractionDigits,
            int maxFractionDigits,
            boolean useUnicodeMinus,
            boolean postPrefixSign
    ) {
        if (value == null) {
            return "--";
        }
        // compareTo ignores scale, so 0.000 also prints as $0.00, whatever fraction digits were
        // asked for.
        if (BigDecimal.ZERO.compareTo(value) == 0) {
            return "$0.00";
        }
        StringBuilder stringBuilder = new StringBuilder();
        boolean negative = value.compareTo(BigDecimal.ZERO) < 0;
        // The value is negated so the digits are written unsigned, and the sign shows only in the
        // prefix or the parentheses. Example: -12.5 with useUnicodeMinus false becomes "($", then
        // the digits of 12.5, then ")".
        if (negative) {
            if (useUnicodeMinus) {
                stringBuilder.append("-$");
            } else {
                stringBuilder.append("($");
            }
            value = value.negate();
        } else if (useUnicodeMinus && !postPrefixSign) {
            // The plus appears only when useUnicodeMinus is set and postPrefixSign is not, which
            // is why balance output has none.
            stringBuilder.append("+$");
        } else {
            stringBuilder.append("$");
        }
        StringBuilderUtil.appendNumeric(
                stringBuilder,
                value,
                false,
                true,
                minFractionDigits,
                maxFractionDigits,
                ROUND_MODE
        );
        if (negative && !useUnicodeMinus) {
            stringBuilder.append(")");
        }
        return stringBuilder.toString();
    }

    public static Optional<String> getCleanInput (String input) {
        // Blank input, before or after cleaning, gives empty.
        if (TextCase.isBlank(input)) {
            return Optional.empty();
        }

        String cleaned = QuantityUtil.cleanInput(input);
        if (TextCase.isBlank(cleaned)) {
            return Optional.empty();
        }

        // matches() needs the whole cleaned string to fit, but the trailing .* lets text after the
        // number through: a cleaned "-.5 kg" yields "-.5".
        Matcher matcher = NUMERIC_MATCH.matcher(cleaned);
        if (!matcher.matches()) {
            return Optional.empty();
        }
        return Optional.of(matcher.group(1));
    }

    /**
     * Returns the signed number text and the suffix separately. Below 1,000 the number stays whole
     * with an empty suffix, so -42 gives ("-42", ""). Above that, it is divided by 1000 raised to
     * the floored base-1000 log, and the fraction of that log sets the decimals. Examples:
     * 1,234,567 has log 2.03, giving M and two decimals of 1.234567; 45,600,000 has log 2.55,
     * giving one decimal of 45.6; 456,000,000 has log 2.89, giving 456 rounded to a whole number.
     */
    public static Tuple magnitudeParts (long value) {
        String sign;
        if (value < 0) {
            value *= -1;
            sign = "-";
        } else {
            sign = "";
        }
        String suffix;
        if (value < 1_000) {
            return Tuple.of(sign + value, "");
        }
        double absValue = (double) value;
        double magnitude = Math.log(absValue) / MAGNITUDE_LOG_BASE_DIVISOR;
        int div = (int) Math.floor(magnitude);
        double roundedMagnitude = (absValue / Math.pow(1_000, (double) div));
        // Values from 1,000 trillion up are beyond the table and get "?" as suffix.
        if (div < MAGNITUDE_SUFFIXES.length) {
            suffix = MAGNITUDE_SUFFIXES[div];
        } else {
            suffix = "?";
        }
        double rem = magnitude - div;
        // Log fractions above 0.66 and 0.33 match scaled values above about 95.5 and 9.77, so
        // longer integer parts get fewer decimals.
        if (rem > .66) {
            return Tuple.of(sign + ((int) Math.round(roundedMagnitude)), suffix);
        }
        if (rem > .33) {
            return Tuple.of(sign + formatDecimal1(roundedMagnitude), suffix);
        }
        return Tuple.of(sign + formatDecimal2(roundedMagnitude), suffix);
    }

    /**
     * Uses the same scaling as magnitudeParts but only two tiers: a scaled value above about 9.77
     * is rounded to a whole number, and anything smaller keeps one decimal. Example: 1,234,567
     * gives one decimal of 1.234567 with M, and 45,600,000 gives 46 with M.
     */
    public static Tuple magnitudePartsTruncated (long value) {
        String sign;
        if (value < 0) {
            value *= -1;
            sign = "-";
        } else {
            sign = "";
        }
        String suffix;
        if (value < 1_000) {
            return Tuple.of(sign + value, "");
        }
        double absValue = (double) value;
        double magnitude = Math.log(absValue) / MAGNITUDE_LOG_BASE_DIVISOR;
        int div = (int) Math.floor(magnitude);
        double roundedMagnitude = (absValue / Math.pow(1_000, (double) div));
        if (div < MAGNITUDE_SUFFIXES.length) {
            suffix = MAGNITUDE_SUFFIXES[div];
        } else {
            suffix = "?";
        }
        double rem = magnitude - div;
        if (rem > .33) {
            return Tuple.of(sign + ((int) Math.round(roundedMagnitude)), suffix);
        }
        return Tuple.of(sign + formatDecimal1(roundedMagnitude), suffix);
    }

    public static Optional<BigDecimal> parseBigDecimal (String input, int precision, RoundingMode roundingMode) {
        // The match from getCleanInput is parsed, then set to precision places: "2.345" with 2 and
        // HALF_UP gives 2.35.
        return getCleanInput(input).map(s -> new BigDecimal(s).setScale(precision, roundingMode));
    }

    public static @NonNull OptionalDouble parseDecimal (String input) {
        Optional<String> optional = getCleanInput(input);
        if (!optional.isPresent()) {
            return OptionalDouble.empty();
        }
        try {
            // A parse failure is swallowed and reported as empty, the same as no match.
            return OptionalDouble.of(Double.parseDouble(optional.get()));
        } catch (NumberFormatException e) {
        }
        return OptionalDouble.empty();
    }

    public static @NonNull OptionalLong parseInteger (String input) {
        final boolean blank = TextCase.isBlank(input);
        if (blank) {
            return OptionalLong.empty();
        }

        String str = QuantityUtil.cleanInput(input);
        if (TextCase.isBlank(str)) {
            return OptionalLong.empty();
        }

        // Everything from the first point on is dropped, so "12.9" gives 12 with no rounding, and
        // ".5" leaves nothing and gives empty.
        int index = str.indexOf(".");
        if (index > -1) {
            str = str.substring(0, index);
        }

        if (TextCase.isBlank(str)) {
            return OptionalLong.empty();
        }

        // No pattern match is done here, so leftover non-digit text, or a value outside the long
        // range, makes parseLong fail and the result empty.
        try {
            return OptionalLong.of(Long.parseLong(str));
        } catch (NumberFormatException e) {
        }

        return OptionalLong.empty();
    }
}
