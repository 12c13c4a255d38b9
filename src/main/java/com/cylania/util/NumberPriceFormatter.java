/*
 * Converts prices between text and double values, using a fixed range of fractional digits for
 * each formatter. Shared instances cover 0, 2, 3, 4, 5 and 7 digits. The static helpers pick one
 * from a digit count or from the scale of a price step. Parsing rounds to the minimum digit count,
 * and display allows up to the maximum; both use half-down rounding.
 */
package com.cylania.util;

import com.cylania.trade.model.Security;
import com.zendebex.optiontheoretical.util.Precision;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.OptionalDouble;

import tasty.common.util.NumberUtil;

public class NumberPriceFormatter implements PriceFormatter {
    public static final RoundingMode ROUNDING_METHOD = RoundingMode.HALF_DOWN;

    private static final NumberPriceFormatter DOLLAR_FORMATTER = new NumberPriceFormatter(2, 2, false);
    private static final NumberPriceFormatter DOLLAR4_FORMATTER = new NumberPriceFormatter(4, 4, false) {
        @Override
        public double toDouble(String formatted, Security security) {
            OptionalDouble value = NumberFormatUtil.parseDecimal(formatted);
            // If the text cannot be parsed, the result is NaN rather than an exception; a parsed
            // value is rounded to four places.
            return !value.isPresent() ? Double.NaN : Precision.round(value.getAsDouble(), 4, ROUNDING_METHOD);
        }
    };

    private static final NumberPriceFormatter INTEGER_FORMATTER = new NumberPriceFormatter(0, 0, false);
    private static final NumberPriceFormatter DECIMAL3_FORMATTER = new NumberPriceFormatter(3, 3, true);
    /**
     * Shows at least four and at most five fractional digits. Parsing rounds only to four, the
     * minimum, so a parsed 1.23456 becomes 1.2346.
     */
    private static final NumberPriceFormatter DECIMAL4_FORMATTER = new NumberPriceFormatter(4, 5, true);
    private static final NumberPriceFormatter DECIMAL5_FORMATTER = new NumberPriceFormatter(5, 5, true);
    private static final NumberPriceFormatter DECIMAL7_FORMATTER = new NumberPriceFormatter(7, 7, true);

    private final int minFractionalDigits;
    private final int maxFractionalDigits;
    private final boolean integerOptional;

    public static NumberPriceFormatter decimal3() {
        return DECIMAL3_FORMATTER;
    }

    public static NumberPriceFormatter decimal4() {
        return DECIMAL4_FORMATTER;
    }

    public static NumberPriceFormatter decimal5() {
        return DECIMAL5_FORMATTER;
    }

    public static NumberPriceFormatter decimal7() {
        return DECIMAL7_FORMATTER;
    }

    /**
     * Counts 1 and 2 both map to the two-digit dollar formatter, so a step of 0.5 still shows
     * cents. Any count not listed, such as 7, gets a new instance on each call with min and max
     * equal to that count.
     */
    public static NumberPriceFormatter determinePriceFormatter(int fractionDigitsNeeded) {
        switch (fractionDigitsNeeded) {
            case 0:
                return integer();
            case 1:
            case 2:
                return dollar();
            case 3:
                return decimal3();
            case 4:
                return decimal4();
            case 5:
                return decimal5();
            default:
                return new NumberPriceFormatter(fractionDigitsNeeded, fractionDigitsNeeded, true);
        }
    }

    /** Format price based on the increment size of the price allowed */
    public static NumberPriceFormatter determinePriceFormatterFromPriceStep(double priceStep) {
		return determinePriceFormatter(NumberUtil.scaleOf(priceStep));
	}

    /** Format price based on the increment size of the price allowed */
	public static NumberPriceFormatter determinePriceFormatterFromPriceStep(BigDecimal priceIncrement) {
		// This uses BigDecimal scale, so trailing zeros count. For example, 0.05 and 0.50 both
		// have scale 2 and map to dollar(), and 0.0001 maps to decimal4().
		return determinePriceFormatter(priceIncrement.scale());
	}

    public static NumberPriceFormatter dollar() {
        return DOLLAR_FORMATTER;
    }

    public static NumberPriceFormatter dollar4() {
        return DOLLAR4_FORMATTER;
    }

    public static NumberPriceFormatter integer() {
        return INTEGER_FORMATTER;
    }

	/**
	 * The dollar, dollar4 and integer formatters pass false for integerOptional, and every decimal
	 * formatter passes true; the flag is only forwarded to appendNumeric.
	 */
	public NumberPriceFormatter(int min, int max, boolean integerOptional) {
		this.minFractionalDigits = min;
		this.maxFractionalDigits = max;
		this.integerOptional = integerOptional;
	}

    @Override
    public double toDouble(String formatted, Security security)  {
        OptionalDouble value = NumberFormatUtil.parseDecimal(formatted);

        // Rounds to minFractionalDigits, not the maximum, so extra digits that toString could show
        // are dropped when parsing.
        return !value.isPresent() ? Double.NaN : Precision.round(value.getAsDouble(), minFractionalDigits, ROUNDING_METHOD);
    }

    @Override
	public String toString(double value, Security security) {
        // A value that isNearZero accepts is passed as its absolute value, so its sign is dropped
        // before formatting.
        double toUse = NumberUtil.isNearZero(value) ? Math.abs(value) : value;
        StringBuilder sb = new StringBuilder();
        return StringBuilderUtil.appendNumeric(sb, toUse, integerOptional, true, minFractionalDigits, maxFractionalDigits, ROUNDING_METHOD).toString();
	}

	@Override
	public String toStringRaw(double unPrettifiedValue, Security security) {
        // The raw form is the same text as the normal form.
        return toString(unPrettifiedValue, security);
	}

}
