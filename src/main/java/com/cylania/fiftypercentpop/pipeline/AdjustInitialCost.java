/*
 * Chooses the cost that the target is computed from, and stores it in the result together with the
 * resulting target cost. It reads the theoretical cost, which must already be set on the result.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopCalculator;
import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;

public class AdjustInitialCost implements Stage{
	@Override
	public boolean process(Context context, FiftyPercentPopResult result){
		final FiftyPercentPopInput input = context.input;
		Cost initialCost = input.initialCost;
		// If the entered cost is off from the theoretical cost by more than 15%,
		// use the theoretical cost instead.
		final Cost theoreticalCost = result.getTheoreticalCost();
		// The gap is relative to the entered cost: entered 1.00 against theoretical 1.20 gives
		// 0.20, which is above 0.15, so 1.20 is used.
		if (Math.abs(initialCost.getValue() - theoreticalCost.getValue()) / Math.abs(initialCost.getValue()) > 0.15) {
			initialCost = theoreticalCost;
		}

		// A NO_COST cost stops the pipeline without setting an error message.
		if (initialCost.getEffect() == CostEffect.NO_COST) {
			return false;
		}

		if (initialCost.getValue() < 0.02) {
			// enforce a minimum cost of 0.02
			initialCost = Cost.create(0.02, initialCost.getEffect());
		}

		final Cost targetCost = FiftyPercentPopCalculator.calcTargetCost(initialCost, input.targetFractionOfCost);
		result.setAdjustedInitialCost(initialCost);
		result.setTargetCost(targetCost);
		return true;
	}
}
