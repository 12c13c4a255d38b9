/*
 * Solves for the volatility at which the entries' theoretical cost equals the entered initial
 * cost, and stores it as the order implied volatility. It never stops the pipeline.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.fiftypercentpop.RequestEntry;
import com.cylania.fiftypercentpop.TheoCostUtil;
import com.cylania.math.roots.RootFinder;
import com.cylania.math.util.Equation;
import com.cylania.trade.model.Cost;
import com.zendebex.optiontheoretical.OptionPricingInputs;

import java.util.List;

import tasty.common.Percent;

public class CalcImpliedVolatilityFromSecurityEntries implements Stage{
	public static final double ERROR_TOLERANCE = 1e-4;

	public static Percent calcImpliedVolatility(Cost initialCost, double stockPrice, Percent riskFreeInterestRate,
			List<RequestEntry> entries, final double time){
		Equation equation = (double vol) -> {
			// Only time, rate and volatility are set here; the dividend yield is left unset.
			OptionPricingInputs input = new OptionPricingInputs();
			input.time = time;
			input.interestRate = riskFreeInterestRate;
			input.volatility = Percent.fromFraction(vol);

			final Cost theoreticalCost = TheoCostUtil.theoreticalCost(stockPrice, entries, input);
			// Offsets the entered cost by the theoretical cost with the opposite effect, which
			// leaves the gap between them. A credit gap is negated, so the sign of the result
			// shows which side of the entered cost the theoretical cost lies on.
			final Cost cost = initialCost.adjust(theoreticalCost.getValue(), theoreticalCost.getEffect().getOpposite());
			double value = cost.getValue();
			if (cost.getEffect().isCredit()) {
				value = -value;
			}

			return value;
		};
		// The search covers fractions from 0 to 1.5, that is 0% to 150%, to within 1e-4.
		final double fractionVol = RootFinder.DEFAULT.findRoot(equation, 0, 1.5, ERROR_TOLERANCE);

		return Percent.fromFraction(fractionVol);
	}

	@Override
	public boolean process(Context context, FiftyPercentPopResult result){
		FiftyPercentPopInput input = context.input;
		context.orderImpliedVolatility = calcImpliedVolatility(input.initialCost, input.currentStockPrice, input.interestRate,
				input.securityEntries, input.time);
		return true;
	}
}
