package com.cylania.trade.util.pricestep;

import com.zendebex.optiontheoretical.util.Precision;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * This config is intended to be used when the price step is constant at any price.
 * The lowest price equals the price step.
 *
 * @see EquityOptionPriceStepConfig for a config where the price step is not constant, but varies based on a
 * threshold
 */
public class SimplePriceStepConfig implements PriceStepConfig {
    protected final double step;
    protected final double magnitude;

    /**
     * Number of decimal places of the step
     */
    protected final int scale;

    /**
     * @param step the size of the price increments, such as:
     * $0.01, $0.05, $0.10, $0.25
     */
    public SimplePriceStepConfig(String step) {
        this(new BigDecimal(step));
    }

    public SimplePriceStepConfig(BigDecimal step) {
        // A step of "0.05" gives scale 2 and magnitude 100.
        this(step.doubleValue(), Math.pow(10D, step.scale()), step.scale());
    }

    @Override
    public double decrement(double price, boolean complex) {
        return decrement(price, complex, 1);
    }

    @Override
    public double decrement(double price, boolean complex, int steps) {
        double stepDownSize = stepDownSize(price, complex);
        double decrement = stepDownSize * steps;
        price -= decrement;
        // One step size is passed as both the step and the lowest price, so multi-step
        // moves snap to multiples of the step.
        return normalizeStep(price, stepDownSize, stepDownSize, false);
    }

    @Override
    public double increment(double price, boolean complex) {
        return increment(price, complex, 1);
    }

    @Override
    public double increment(double price, boolean complex, int steps) {
        double stepUpSize = stepUpSize(price, complex);
        double increment = stepUpSize * steps;
        return normalizeStep(price + increment, stepUpSize, stepUpSize, false);
    }

    public SimplePriceStepConfig(double step, double magnitude, int scale) {
        this.step = step;
        this.magnitude = magnitude;
        this.scale = scale;
    }

    @Override
    public double normalizeStep(double price, boolean complex) {
        return normalizeStep(price, getStep(), getLowestPrice(), complex);
    }

    @Override
    public double getLowestPrice() {
        return step;
    }

    @Override
    public double getStep() {
        return step;
    }

    /**
     * @param price
     * @param step the size of the increments, such as $0.01, $0.05, $0.10, $0.25 or whole numbers
     * @param lowest the minimum possible price that meets this criteria to be a multiple of the step size
     * @param up for up or down
     * @return a normalized price (multiple of the step increment)
     */
    @Override
    public double normalizeStep(double price, double step, double lowest, boolean up) {
        if (price < lowest) {
            return lowest;
        }
        // When the step is below the lowest price, only rounding to the scale is applied.
        boolean isSimplePrice = step >= lowest;
        if (isSimplePrice) {
            // Snap to a multiple of the step, counted in ticks of the smallest decimal place.
            int tick = (int) Math.round(magnitude * price);
            // For example, with magnitude 100 and step 0.05, a price of 1.37 gives tick 137,
            // nmsLong 5 and delta 2, so the price snaps to 1.40 or 1.35.
            int nmsLong = (int) Math.round(step * magnitude);
            int delta = tick % nmsLong;
            if (delta > 0
                ) {
                double newPrice = up ? (tick + nmsLong - delta) / magnitude : (tick - delta) / magnitude;
                if (newPrice >= lowest) {
                    return newPrice;
                }
                return lowest;
            }
        }
        // Prices already on a multiple end up here too, which trims float noise to the step's
        // scale.
        return Precision.round(price, this.scale, up ? RoundingMode.HALF_UP : RoundingMode.HALF_DOWN);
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
