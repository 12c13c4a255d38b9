/*
 * Holds the inputs and the final theoretical price of one pricing run in public final fields; the
 * pricing models' DetailedResult subclasses extend it with their intermediate values.
 */
package com.zendebex.optiontheoretical;

import tasty.common.Percent;

public class OptionPricingDetailedResult {
    public final boolean isCall;
    public final double spotPrice;
    public final double strikePrice;
    public final Percent volatility;
    public final double time;
    public final Percent interestRate;
    public final Percent dividendYield;
    public final double theoreticalPrice;

    /**
     * For callers without a dividend input: delegates with dividendYield set to Percent.ZERO, so
     * the field is never left unset by this path.
     */
    OptionPricingDetailedResult(
            boolean isCall, double spotPrice, double strikePrice, Percent volatility,
            double time, Percent interestRate, double theoreticalPrice) {
        this(isCall, spotPrice, strikePrice, volatility, time, interestRate, Percent.ZERO, theoreticalPrice);
    }

    OptionPricingDetailedResult(
            boolean isCall, double spotPrice, double strikePrice, Percent volatility,
            double time, Percent interestRate, Percent dividendYield, double theoreticalPrice) {
        this.isCall = isCall;
        this.spotPrice = spotPrice;
        this.strikePrice = strikePrice;
        this.volatility = volatility;
        this.time = time;
        this.interestRate = interestRate;
        this.dividendYield = dividendYield;
        this.theoreticalPrice = theoreticalPrice;
    }
}
