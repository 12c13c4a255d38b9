/*
 * Names the four greeks and sums one of them over the legs of an order. startSummation returns a
 * Sum bound to one greek, each add folds in one leg, and getTotal reads the result. dividendFactor
 * is a separate helper.
 */
package com.zendebex.optiontheoretical.util;

import tasty.common.Percent;
import tasty.common.Quantity;

/**
 * The option greeks that are summed over the legs of an order.
 */
public enum OptionGreek {
	DELTA,
	GAMMA,
	THETA,
	VEGA;

	/**
	 * Discount for a continuous dividend yield q over time t in years: e^(-q t).
	 */
	public static double dividendFactor(Percent dividendYield, double time) {
		// E.g. a yield whose fraction is 0.02 over t = 0.5 gives e^-0.01, about 0.990. A zero
		// yield or zero time gives exactly 1.
		return Math.exp(-dividendYield.getFraction() * time);
	}

	public Sum startSummation() {
		// Each call starts a new total at zero, so each Sum belongs to one greek and one set of
		// legs.
		return new Sum(this);
	}

	/**
	 * Running total of one greek over legs: each leg adds its greek times its quantity multiplier,
	 * negated for short legs.
	 */
	public static final class Sum {
		private final OptionGreek greek;
		private double total;

		private Sum(OptionGreek greek) {
			this.greek = greek;
		}

		/**
		 * @param underlyingLike a share-like leg, whose delta is 1 per unit and whose other greeks
		 *                       are 0, whatever value is passed
		 * @param value          the greek per unit of an option leg
		 */
		public Sum add(boolean underlyingLike, double value, boolean isLong, Quantity multiplier) {
			// E.g. a short underlying-like leg with a multiplier of 100 adds -100 under DELTA and
			// 0 under the other greeks.
			double perUnit = underlyingLike ? (greek == DELTA ? 1.0 : 0.0) : value;
			total += (isLong ? perUnit : -perUnit) * multiplier.toDouble();
			return this;
		}

		public double getTotal() {
			return total;
		}
	}
}
