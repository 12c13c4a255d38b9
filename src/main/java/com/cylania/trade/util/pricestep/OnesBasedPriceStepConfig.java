package com.cylania.trade.util.pricestep;

import com.zendebex.optiontheoretical.util.Precision;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * This class assumes a constant price increment and a minimum price of a single price increment.
 * This class assumes the step size is ones based, meaning that it is 1 / 10^n.  For example:
 * 10^0 = 1
 * 10^1 = 0.1
 * 10^2 = 0.01
 * 10^3 = 0.001
 * The benefit of this is that once a price is rounded to the scale of the step size,
 * the value will always be a multiple of that step size.
 *
 * @see SimplePriceStepConfig
 * @see EquityOptionPriceStepConfig as an implementation with a threshold between two step sizes
 */
public class OnesBasedPriceStepConfig implements PriceStepConfig {
    private final double step;
    private final int scale;

    /**
     * @param step the size of the price increments, such as:
     * 0.0001, 0.01, 0.1 or 1
     */
    public OnesBasedPriceStepConfig(String step) {
        this(new BigDecimal(step));
    }

    public OnesBasedPriceStepConfig(BigDecimal step) {
        this.step = step.doubleValue();
        this.scale = step.scale();
        // A scale of 2 gives magnitude 100, so a step of 0.01 becomes 1 and passes, while 0.05
        // becomes 5 and throws.
        final double magnitude = Math.pow(10D, this.scale);
        long stepLong = Math.round(this.step * magnitude);
        if (stepLong != 1D) {
            throw new IllegalArgumentException("Must be ones based");
        }
    }

    @Override
    public double decrement(double price, boolean complex, int steps) {
        // The floor in normalizeStep keeps the result at one step or more, even for large step
        // counts.
        return normalizeStep(price - this.step * steps, false);
    }

    @Override
    public double getLowestPrice() {
        return this.step;
    }

    @Override
    public double getStep() {
        return this.step;
    }

    @Override
    public double increment(double price, boolean complex, int steps) {
        return normalizeStep(price + this.step * steps, false);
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
        if (price < getLowestPrice()) {
            return getLowestPrice();
        }
        // Rounding to the step's scale always yields a multiple of the step because the step is
        // one unit of that scale.
        return Precision.round(price, scale, up ? RoundingMode.HALF_UP : RoundingMode.HALF_DOWN);
    }

    @Override
    public double stepDownSize(double price, boolean complex) {
        return step;
    }

    @Override
    public double stepUpSize(double price, boolean complex) {
        return step;
    }
}
