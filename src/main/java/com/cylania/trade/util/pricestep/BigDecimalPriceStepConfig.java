package com.cylania.trade.util.pricestep;

import java.math.BigDecimal;

import tasty.common.util.NumberUtil;

/**
 * This class assumes a constant price increment and a minimum price of a single price increment.
 */
public class BigDecimalPriceStepConfig implements PriceStepConfig {
	/**
	 * This should be something like $0.01, $0.05, 0.1, $0.25, $0.50, $1.00
	 */
	protected final BigDecimal step;
	
	/**
	 * Parsing from a string keeps the step exact; a double literal such as 0.1 would carry binary
	 * error into every multiple.
	 */
	public BigDecimalPriceStepConfig(String step) {
		this(new BigDecimal(step));
	}
	
	@Override
	public double decrement(double price, boolean limitOrder) {
		return decrement(price, limitOrder, 1);
	}
	
	@Override
	public double increment(double price, boolean limitOrder) {
		return increment(price, limitOrder, 1);
	}
	
	/**
	 * Rounds the price to a multiple of the step; prices below one step return the step.
	 */
	public double normalizeStep(BigDecimal price, boolean up) {
		// Zero and negative results therefore come back as one step, so the lowest price is never
		// undercut.
		if (price.compareTo(step) < 0) {
			return getStep();
		}
		// The quotient is integral, so the remainder is the part of the price past the last whole
		// step, e.g. 1.37 with step 0.25 gives 5 and 0.12.
		BigDecimal[] divideAndRemainder = price.divideAndRemainder(step);
		boolean equal = divideAndRemainder[1].compareTo(BigDecimal.ZERO) == 0;
		if (equal) {
			return price.doubleValue();
		}
		BigDecimal multiples = divideAndRemainder[0];
		if (up) {
			// Rounding up: 1.37 with step 0.25 becomes 6 * 0.25 = 1.50; rounding down gives 1.25.
			return multiples.add(BigDecimal.ONE).multiply(step).doubleValue();
		}
		return multiples.multiply(step).doubleValue();
	}
	
	public BigDecimalPriceStepConfig(BigDecimal step) {
		this.step = step;
	}
	
	@Override
	public double decrement(double price, boolean limitOrder, int steps) {
		if (!NumberUtil.isFinite(price)) {
			return Double.NaN;
		}
		BigDecimal decrementAmount = 1 == steps
				? step
				: step.multiply(BigDecimal.valueOf(steps));
		// Non-multiples of the step round down after the move, so a decrement never lands above
		// price minus the amount.
		return normalizeStep(BigDecimal.valueOf(price).subtract(decrementAmount), false);
	}
	
	@Override
	public double increment(double price, boolean limitOrder, int steps) {
		if (!NumberUtil.isFinite(price)) {
			return Double.NaN;
		}
		BigDecimal incrementAmount = 1 == steps
				? step
				: step.multiply(BigDecimal.valueOf(steps));
		// Rounding down here means an off-step price moves up by less than a full step.
		return normalizeStep(BigDecimal.valueOf(price).add(incrementAmount), false);
	}
	
	/**
	 * @param price
	 * @param stepSize ignored, the configured step is used
	 * @param lowest ignored, the configured step is the lowest price
	 * @param up for up or down
	 * @return a normalized price (multiple of the step increment)
	 */
	@Override
	public double normalizeStep(double price, double stepSize, double lowest, boolean up) {
		if (!NumberUtil.isFinite(price)) {
			return Double.NaN;
		}
		return normalizeStep(BigDecimal.valueOf(price), up);
	}
	
	@Override
	public double normalizeStep(double price, boolean up) {
		if (!NumberUtil.isFinite(price)) {
			return Double.NaN;
		}
		return normalizeStep(BigDecimal.valueOf(price), up);
	}
	
	@Override
	public double getLowestPrice() {
		return step.doubleValue();
	}
	
	@Override
	public double getStep() {
		return step.doubleValue();
	}
	
	@Override
	public double stepDownSize(double price, boolean complex) {
		return step.doubleValue();
	}
	
	@Override
	public double stepUpSize(double price, boolean complex) {
		return step.doubleValue();
	}
}
