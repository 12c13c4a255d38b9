/*
 * Lets a caller choose a pricing model as a value. Each constant overrides the abstract
 * eight-argument method by forwarding to the static method of its model, and the other overloads
 * reduce to that method. theoreticalPrice returns just the number and maps a null result to 0.0;
 * BlackScholes and BjerksundStensland both return null for negative time or near-zero shares per
 * contract.
 */
package com.zendebex.optiontheoretical;

import tasty.common.Percent;

public enum OptionPricingMathModel {

	/**
	 * European pricing; the result is a BlackScholes.DetailedResult.
	 */
	BLACK_SCHOLES
			{
				@Override
				public OptionPricingDetailedResult theoreticalPriceDetailed(
						boolean isCall,
						double spotPrice,
						double strikePrice,
						Percent volatility,
						double time,
						Percent interestRate,
						Percent dividendYield,
						double sharesPerContract) {
					return com.zendebex.optiontheoretical.BlackScholes.theoreticalPriceDetailed(
							isCall,
							spotPrice,
							strikePrice,
							volatility,
							time,
							interestRate,
							dividendYield,
							sharesPerContract);
				}
			},
	/**
	 * American pricing; the result is a BjerksundStensland.DetailedResult carrying both boundary
	 * approximations.
	 */
	BJERKSUND_STENSLAND
			{
				@Override
				public OptionPricingDetailedResult theoreticalPriceDetailed(
						boolean isCall,
						double spotPrice,
						double strikePrice,
						Percent volatility,
						double time,
						Percent interestRate,
						Percent dividendYield,
						double sharesPerContract) {
					return com.zendebex.optiontheoretical.BjerksundStensland.theoreticalPriceDetailed(
							isCall,
							spotPrice,
							strikePrice,
							volatility,
							time,
							interestRate,
							dividendYield,
							sharesPerContract);
				}
			};

	/**
	 * Unpacks every field of inputs, in the abstract method's parameter order.
	 */
	public OptionPricingDetailedResult theoreticalPriceDetailed(OptionPricingInputs inputs) {
		return theoreticalPriceDetailed(
						inputs.isCall,
						inputs.spotPrice,
						inputs.strikePrice,
						inputs.volatility,
						inputs.time,
						inputs.interestRate,
						inputs.dividendYield,
						inputs.sharesPerContract);
	}

	/**
	 * Same as the eight-argument form, with shares per contract taken from the current default.
	 */
	@Deprecated
	public OptionPricingDetailedResult theoreticalPriceDetailed(
			boolean isCall,
			double spotPrice,
			double strikePrice,
			Percent volatility,
			double time,
			Percent interestRate,
			Percent dividendYield) {
		return theoreticalPriceDetailed(
				isCall,
				spotPrice,
				strikePrice,
				volatility,
				time,
				interestRate,
				dividendYield,
				OptionPricingInputs.DEFAULT_SHARES_PER_CONTRACT);
	}

	public abstract OptionPricingDetailedResult theoreticalPriceDetailed(
			boolean isCall,
			double spotPrice,
			double strikePrice,
			Percent volatility,
			double time,
			Percent interestRate,
			Percent dividendYield,
			double sharesPerContract
	);

	/**
	 * A null result also yields 0.0, so this return value alone cannot tell rejected input from a
	 * zero price.
	 */
	public double theoreticalPrice(OptionPricingInputs inputs) {
		OptionPricingDetailedResult result = theoreticalPriceDetailed(inputs);
		if (result == null) {
			return 0.0;
		}
		return result.theoreticalPrice;
	}

}
