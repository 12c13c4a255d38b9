package com.cylania.trade.util.pricestep;

import tasty.common.util.NumberUtil;

/**
 * Uses the small step below a price threshold and the large step above it;
 * complex orders always use the complex step.
 */
public class EquityOptionPriceStepConfig extends SimplePriceStepConfig {
	// Price at which the step size switches between the small and the large step.
	private final double threshold;
    private final double largeStep;
    private final double complexStep;
    private final double lowestPrice;
	
	/**
	 * The step string sets the small step and the scale used for rounding; the other steps are
	 * doubles.
	 */
	public EquityOptionPriceStepConfig(String step, double threshold, double largeStep, double complexStep, double lowestPrice) {
		super(step);
		this.threshold = threshold;
        this.largeStep = largeStep;
		this.complexStep = complexStep;
        this.lowestPrice = lowestPrice;
    }
	
	/**
	 * @param price
	 * @return true if the price is greater than or equal to the threshold
	 */
	private boolean isGreaterThanOrEqualToThreshold(double price) {
		// The nearly equal check keeps prices that sit a rounding error off the threshold from
		// switching steps.
		return(NumberUtil.nearlyEqual(this.threshold, price) || price > this.threshold);
	}
    /**
	 * @param price
	 * @return true if the price is less than or equal to the threshold
	 */
    private boolean isLessThanOrEqualToThreshold(double price) {
        return(NumberUtil.nearlyEqual(this.threshold, price) || price < this.threshold);
    }
	
	@Override
	public double decrement(double price, boolean complex) {
		double decrement = stepDownSize(price, complex);
		price -= decrement;
		// The floor is checked before rounding, so a result at or above the lowest price is still
		// rounded up to the step.
		if (price < getLowestPrice()) {
			return getLowestPrice();
		}
		// Normalizing up with the step just used keeps a decrement from overshooting past the next
		// lower multiple.
		return normalizeStep(price, decrement, lowestPrice, true);
	}
	
	@Override
	public double getLowestPrice() {
        return lowestPrice;
    }
	
	@Override
	public double increment(double price, boolean complex) {
		double increment = stepUpSize(price, complex);
		return normalizeStep(price + increment, increment, lowestPrice, false);
	}
	
	@Override
	public double normalizeStep(double price, boolean complex) {
		return normalizeStep(price, complex, false);
	}
	
	@Override
	public double stepDownSize(double price, boolean complex) {
		if (complex) {
			return this.complexStep;
		}
		// At the threshold itself, stepping down uses the small step while stepping up uses the
		// large one, so prices cross the boundary cleanly both ways.
		return isLessThanOrEqualToThreshold(price) ? this.step : this.largeStep;
	}
	
	@Override
	public double stepUpSize(double price, boolean complex) {
		if (complex) {
			return this.complexStep;
		}
		return isGreaterThanOrEqualToThreshold(price) ? this.largeStep : this.step;
	}
}
