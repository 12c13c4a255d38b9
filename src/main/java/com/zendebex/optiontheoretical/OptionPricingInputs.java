/*
 * A mutable bag of pricing inputs whose setters each assign one field and return this, so calls
 * chain in any order; OptionPricingMathModel reads the fields directly. dividendYield starts at
 * Percent.ZERO and sharesPerContract at the default, while volatility and interestRate stay null
 * until set.
 */
package com.zendebex.optiontheoretical;

import tasty.common.Percent;

public class OptionPricingInputs {

    /**
     * Not final, so reassigning it changes the default for inputs created afterwards and for every
     * overload that omits sharesPerContract.
     */
    public static double DEFAULT_SHARES_PER_CONTRACT = 100.0;
    public boolean isCall;
    public double spotPrice;
    public double strikePrice;
    public Percent volatility;
    public double time;
    public Percent interestRate;
    public Percent dividendYield = Percent.ZERO;
    /**
     * Copied from the static default when each instance is created, so later changes to the
     * default do not reach this instance.
     */
    public double sharesPerContract = DEFAULT_SHARES_PER_CONTRACT;

    public OptionPricingInputs setCall(boolean call) {
        isCall = call;
        return this;
    }

    public OptionPricingInputs setDividendYield(Percent dividendYield) {
        this.dividendYield = dividendYield;
        return this;
    }

    public OptionPricingInputs setInterestRate(Percent interestRate) {
        this.interestRate = interestRate;
        return this;
    }

    public OptionPricingInputs setSharesPerContract(double sharesPerContract) {
        this.sharesPerContract = sharesPerContract;
        return this;
    }

    public OptionPricingInputs setSpotPrice(double spotPrice) {
        this.spotPrice = spotPrice;
        return this;
    }

    public OptionPricingInputs setStrikePrice(double strikePrice) {
        this.strikePrice = strikePrice;
        return this;
    }

    public OptionPricingInputs setTime(double time) {
        this.time = time;
        return this;
    }

    public OptionPricingInputs setVolatility(Percent volatility) {
        this.volatility = volatility;
        return this;
    }

}
