/*
 * Finds the underlying price at which the entries' theoretical cost equals the entered cost and
 * stores it. The order is rejected when that price lies further from the current price than three
 * times the one-day volatility move.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.fiftypercentpop.RequestEntry;
import com.cylania.fiftypercentpop.TheoCostUtil;
import com.cylania.math.roots.RootFinder;
import com.cylania.math.util.GainCostEquation;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.SecurityEntry;
import com.zendebex.optiontheoretical.BlackScholes;
import com.zendebex.optiontheoretical.OptionPricingInputs;

import java.util.List;

import tasty.common.Percent;

public class CheckTheoreticalSpotPrice implements Stage{
	public static double theoreticalSpotPriceForEntries(final Cost initialCost,
			final List<? extends SecurityEntry> securityEntries, final OptionPricingInputs input){
		final GainCostEquation equation = new GainCostEquation(){
			@Override
			public Cost calcCost(double x){
				Cost cost = TheoCostUtil.theoreticalCost(x, securityEntries, input);
				// Offsets the entered cost by the theoretical cost at price x; the root is the
				// price where the two match.
				return initialCost.adjust(cost.getValue(), cost.getEffect().getOpposite());
			}
		};
		// The search bracket is spot ± 3 × volatility × spot, floored at zero. For example, spot
		// 100 at 20% volatility gives a range of 60 and a bracket of 40 to 160.
		final double range = input.spotPrice * input.volatility.getFraction() * 3;
		final double a = Math.max(0, input.spotPrice - range);
		final double b = input.spotPrice + range;
		// The root tolerance is 0.01 in price units.
		return RootFinder.DEFAULT.findRoot(equation, a, b, 0.01);
	}

	@Override
	public boolean process(Context context, FiftyPercentPopResult result){
		final FiftyPercentPopInput input = context.input;
		final Cost initialCost = input.initialCost;
		final List<RequestEntry> securityEntries = input.securityEntries;
		final Percent volatility = input.volatility;
		final double currentStockPrice = input.currentStockPrice;
		final double theoSpot = theoreticalSpotPriceForEntries(initialCost, securityEntries, input);
		result.setTheoreticalSpotPrice(theoSpot);

		// fail when the theoretical spot price is further from the current stock price
		// than a one-day move
		if (theoSpot > 0.01) {
			// For example, a one-day time-adjusted volatility of 0.0125 at price 100 allows a move
			// of 3.75.
			final double changeForOneDay = BlackScholes.timeAdjustedVolatilityForDays(volatility, 1) * currentStockPrice * 3;
			result.setTheoreticalPriceMovementForOneDay(changeForOneDay);
			if (Math.abs(currentStockPrice - theoSpot) > changeForOneDay) {
				result.setErrorMessage("The theoretical spot price is too far from the current stock price for this to be filled in a day.");
				return false;
			}
		}
		return true;
	}
}
