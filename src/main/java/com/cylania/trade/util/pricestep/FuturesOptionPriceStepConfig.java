package com.cylania.trade.util.pricestep;

import java.math.BigDecimal;

import tasty.common.util.NumberUtil;

/**
 * Uses one step size below a price threshold and another at or above it.
 * The step size used to move a price depends on the price being stepped from,
 * and the lowest price is one step of that size.
 */
public class FuturesOptionPriceStepConfig extends SimplePriceStepConfig {
    private final double simplePriceThreshold;
    private final double belowPriceThresholdStep;
    private final double abovePriceThresholdStep;

    public FuturesOptionPriceStepConfig(double simplePriceThreshold,
                                        String belowPriceThresholdStep,
                                        String abovePriceThresholdStep) {
        this(simplePriceThreshold, new BigDecimal(belowPriceThresholdStep),
                new BigDecimal(abovePriceThresholdStep));
    }

    public FuturesOptionPriceStepConfig(double simplePriceThreshold,
                                        BigDecimal belowPriceThresholdStep,
                                        BigDecimal abovePriceThresholdStep) {
        super(belowPriceThresholdStep);
        this.simplePriceThreshold = simplePriceThreshold;
        this.belowPriceThresholdStep = belowPriceThresholdStep.doubleValue();
        this.abovePriceThresholdStep = abovePriceThresholdStep.doubleValue();
    }

    /**
     * @param price
     * @return true if the price is greater than or equal to the defined threshold
     */
    private boolean isGreaterThanOrEqualToThreshold(double price) {
        return(NumberUtil.nearlyEqual(this.simplePriceThreshold, price) || price > this.simplePriceThreshold);
    }
    /**
     * @param price
     * @return true if the price is less than or equal to the defined threshold
     */
    private boolean isLessThanOrEqualToThreshold(double price) {
        return(NumberUtil.nearlyEqual(this.simplePriceThreshold, price) || price < this.simplePriceThreshold);
    }

    @Override
    public double decrement(double price, boolean complex) {
        double decrement = stepDownSize(price, complex);
        price -= decrement;
        // The floor is the step chosen from the starting price, so it may be the larger step when
        // starting above the threshold.
        if (price < decrement) { // Can't allow a value to go negative or to zero (even if below threshold)
            return decrement;
        }
        return normalizeStep(price, decrement, decrement, true);
    }

    @Override
    public double increment(double price, boolean complex) {
        double increment = stepUpSize(price, complex);
        // The step is chosen from the starting price, so crossing the threshold on this move still
        // uses the lower step.
        return normalizeStep(price + increment, increment, increment, false);
    }

    @Override
    public double normalizeStep(double price, boolean downQuote) {
        // The argument picks both the rounding direction and which step rule is used; the complex
        // flag has no effect in this class.
        double stepSize = downQuote ? stepUpSize(price, true) : stepDownSize(price, true);
        return normalizeStep(price, stepSize, stepSize, downQuote);
    }

    @Override
    public double stepDownSize(double price, boolean complex) {
        return isLessThanOrEqualToThreshold(price) ? this.belowPriceThresholdStep : this.abovePriceThresholdStep;
    }

    @Override
    public double stepUpSize(double price, boolean complex) {
        return isGreaterThanOrEqualToThreshold(price) ? this.abovePriceThresholdStep : this.belowPriceThresholdStep;
    }
}
