/*
 * Multiplies the input volatility by FACTOR to give the order implied volatility, then recomputes
 * the time-adjusted volatility from it and the input time. It never stops the pipeline.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.zendebex.optiontheoretical.BlackScholes;
import com.zendebex.optiontheoretical.OptionPricingInputs;

import tasty.common.Percent;

public class AdjustImpliedVolatility implements Stage{
	public static final Percent FACTOR = Percent.fromFraction(1.1);

	@Override
	public boolean process(Context context, FiftyPercentPopResult result){
		final OptionPricingInputs input = context.input;
		context.orderImpliedVolatility = input.volatility.multiply(FACTOR);
		context.timeAdjustedVolatility = BlackScholes.timeAdjustedVolatility(context.orderImpliedVolatility, input.time);
		return true;
	}
}
