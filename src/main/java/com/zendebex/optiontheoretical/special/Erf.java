/*
 * Computes erf with a series for |x| below 2.5 and a continued fraction for erfc from 2.5 to 6,
 * using odd symmetry for negative x. erfInv starts from a closed-form guess and refines it with
 * Newton steps that call erf. All methods are static, and the single enum constant carries no
 * state.
 */
package com.zendebex.optiontheoretical.special;

/**
 * The error function erf(x) = 2/sqrt(pi) * integral from 0 to x of e^(-t^2) dt, and its inverse,
 * both to about double precision.
 */
public enum Erf {
	$;

	private static final double TWO_OVER_SQRT_PI = 2.0 / Math.sqrt(Math.PI);

	public static double erf(double x) {
		if (Double.isNaN(x)) {
			return Double.NaN;
		}
		double ax = Math.abs(x);
		double result;
		if (ax < 2.5) {
			result = erfSeries(ax);
		} else if (ax < 6.0) {
			result = 1.0 - erfcContinuedFraction(ax);
		} else {
			// erfc(6) is below 3e-17, so erf is 1 to double precision.
			result = 1.0;
		}
		// erf is odd, so a negative x reuses the positive result: erf(-x) = -erf(x).
		return x < 0 ? -result : result;
	}

	/**
	 * The x in (-1, 1) with erf(x) = y; -1 and 1 give the infinities, values outside NaN.
	 */
	public static double erfInv(double y) {
		if (Double.isNaN(y) || y < -1.0 || y > 1.0) {
			return Double.NaN;
		}
		if (y == 1.0) {
			return Double.POSITIVE_INFINITY;
		}
		if (y == -1.0) {
			return Double.NEGATIVE_INFINITY;
		}
		if (y == 0.0) {
			return 0.0;
		}
		// A closed-form first guess good to about 2e-3, refined by Newton steps on erf.
		double a = 0.147;
		// (1 - y)(1 + y) = 1 - y^2, which is positive for |y| < 1, so the log is finite and
		// negative.
		double ln = Math.log((1.0 - y) * (1.0 + y));
		double term = 2.0 / (Math.PI * a) + ln / 2.0;
		// copySign gives the guess the sign of y.
		double x = Math.copySign(Math.sqrt(Math.sqrt(term * term - ln / a) - term), y);
		for (int i = 0; i < 50; i++) {
			// Newton step, using the derivative of erf, 2/sqrt(pi) e^(-x^2).
			double step = (erf(x) - y) / (TWO_OVER_SQRT_PI * Math.exp(-x * x));
			x -= step;
			// Stops once the step is within 1e-15 of x, relatively; otherwise after at most 50
			// steps.
			if (Math.abs(step) <= 1e-15 * Math.abs(x)) {
				break;
			}
		}
		return x;
	}

	/**
	 * erf(x) = 2/sqrt(pi) e^(-x^2) sum over n of 2^n x^(2n+1) / (1*3*...*(2n+1)); every term is
	 * positive, so nothing cancels.
	 */
	private static double erfSeries(double x) {
		double x2 = x * x;
		double term = x;
		double sum = x;
		for (int n = 1; n < 200; n++) {
			// Each term follows from the last by a factor of 2x^2/(2n+1). Example for x = 1: 1,
			// 2/3, 4/15, and so on.
			term *= 2.0 * x2 / (2 * n + 1);
			sum += term;
			if (term < sum * 1e-17) {
				break;
			}
		}
		// For x = 0 the sum is 0, so erf is 0.
		return TWO_OVER_SQRT_PI * Math.exp(-x2) * sum;
	}

	/**
	 * erfc(x) = e^(-x^2)/sqrt(pi) * 1/(x + (1/2)/(x + 1/(x + (3/2)/(x + 2/(x + ...))))), evaluated
	 * with the modified Lentz method; for x of 2.5 and more it converges in a few dozen steps.
	 */
	private static double erfcContinuedFraction(double x) {
		double tiny = 1e-300;
		double f = x;
		double c = x;
		double d = 0.0;
		for (int n = 1; n < 500; n++) {
			double an = n / 2.0;
			d = x + an * d;
			// Lentz's method puts tiny in place of a zero so the later division stays finite.
			d = d == 0.0 ? tiny : d;
			c = x + an / c;
			c = c == 0.0 ? tiny : c;
			d = 1.0 / d;
			double delta = c * d;
			f *= delta;
			if (Math.abs(delta - 1.0) < 1e-16) {
				break;
			}
		}
		// f holds the value of the continued fraction, and erfc is the prefactor divided by it.
		return Math.exp(-x * x) / Math.sqrt(Math.PI) / f;
	}
}
