/*
 * Decides when a simulated price path reaches a target cost. determineWinnerDetector picks a
 * comparison by the target's effect. isWinner generates one stock path, records it in pathValues,
 * and reprices the entries at each step's price and time. It stops at the first step whose cost
 * beats the target, or at the last step.
 */
package com.cylania.fiftypercentpop;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.zendebex.optiontheoretical.OptionPricingInputs;

import java.util.List;
import java.util.Map;

public enum WinnerDetectorUtil{
	$
	;

	/**
	 * For a credit target, a win is a credit candidate of larger value, e.g. credit 0.60 against
	 * target credit 0.50; for a debit target, a win is a smaller debit.
	 */
	public static final WinnerDetector CREDIT_WINNER_DETECTOR = (candidate, target) -> candidate.getEffect() == target.getEffect()
			&& candidate.getValue() > target.getValue();
	public static final WinnerDetector DEBIT_WINNER_DETECTOR = (candidate, target) -> candidate.getEffect() == target.getEffect()
			&& candidate.getValue() < target.getValue();

	public static WinnerDetector determineWinnerDetector(Cost cost){
		switch (cost.getEffect()) {
			case CREDIT:
				return CREDIT_WINNER_DETECTOR;
			case DEBIT:
				return DEBIT_WINNER_DETECTOR;
			default:
				throw new IllegalStateException();
		}
	}

	public static PathResult isWinner(Cost target, List<RequestEntry> entries, GeometricBrownianMotionPathGenerator pathGenerator,
			WinnerDetector winnerDetector, OptionPricingInputs pricingInput, Histogram pathValues, Histogram winnerHistogram,
			Map<Security, Double> futuresFrontMonthToCurrentPrice){
		final double[] timePath = pathGenerator.getTimePath();
		final double[] stockPath = pathGenerator.generatePath();
		final int numSteps = timePath.length;
		pathValues.addValues(stockPath);
		// Step 0 is the starting point and is not priced.
		for (int t = 1; t < numSteps; ++t) {
			final double price = stockPath[t];
			final Cost theoreticalCost = LocalFiftyPercentPopCalculator.calcTheoreticalCost(entries, pricingInput, price, timePath[t], futuresFrontMonthToCurrentPrice);

			// Costs of 0.009 or less never count as a win, even when the comparison holds.
			if (theoreticalCost.getValue() > 0.009 && winnerDetector.didReachTarget(theoreticalCost, target)) {
				winnerHistogram.addValue(t);
				return new PathResult(true, t, theoreticalCost, price);
			} else if (t == numSteps - 1) {
				return new PathResult(false, t, theoreticalCost, price);
			}
		}
		// Reached only when the time path has at most one element, so the loop body never runs.
		return PathResult.FALSE;
	}

	public static interface WinnerDetector{
		boolean didReachTarget(Cost candidate, Cost target);
	}
}
