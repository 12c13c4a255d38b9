/*
 * Mutable state shared by pipeline stages. It holds the request and result, the volatility and
 * time-path values that stages write for later ones, and a random source from which getSeed draws
 * a fresh int on each call.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.zendebex.optiontheoretical.OptionPricingInputs;

import java.util.Random;

import tasty.common.Percent;

public class Context{

	public FiftyPercentPopInput input;
	public FiftyPercentPopResult result;
	public Percent orderImpliedVolatility;
	public double timeAdjustedVolatility;
	public int stepsPerDay;
	public int numOfPaths;
	public double[] timePath;
	public OptionPricingInputs blackScholesInput;

	public Random random;

	public int getSeed(){
		return random.nextInt();
	}
}
