/*
 * Double rounding helpers for the pricing code. round works on the printed decimal form through
 * BigDecimal, and EPSILON gives the relative precision of a double.
 */
package com.zendebex.optiontheoretical.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding of doubles to a number of decimal places, and the relative machine precision.
 */
public enum Precision {
	/**
	 * The lone constant holds no state, and every member is static.
	 */
	$;

	/**
	 * Largest relative spacing of doubles, 2^-53: the smallest x for which 1 + x differs from 1
	 * after rounding.
	 */
	public static final double EPSILON = Math.ulp(1.0) / 2.0;

	/**
	 * Rounds half up, e.g. 1.005 to two places gives 1.01.
	 */
	public static double round(double x, int scale) {
		return round(x, scale, RoundingMode.HALF_UP);
	}

	/**
	 * Rounds the decimal value x is printed as, so 1.005 counts as 1.005 and not as the binary
	 * value just below it. NaN and infinities come back unchanged.
	 */
	public static double round(double x, int scale, RoundingMode roundingMode) {
		if (Double.isNaN(x) || Double.isInfinite(x)) {
			return x;
		}
		// With scale 2 and HALF_UP, "1.005" becomes 1.01, and doubleValue then returns the double
		// nearest to that decimal.
		double rounded = new BigDecimal(Double.toString(x)).setScale(scale, roundingMode).doubleValue();
		// Keeps the sign of a negative number that rounds to zero.
		return rounded == 0.0 ? 0.0 * x : rounded;
	}
}
