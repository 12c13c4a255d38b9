/*
 * Rejects a missing initial cost, or one whose value is at most 1.0 (so 1.0 itself fails). On
 * rejection it sets ERROR_MESSAGE and stops the pipeline.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.trade.model.Cost;

public class ValidateInitialCost implements Stage{
	public static final String ERROR_MESSAGE = "Either Cost is not present, order type is market, or initial cost <= 1.0";
	private static final double INITIAL_COST_THRESHOLD = 1.0;

	@Override
	public boolean process(Context context, FiftyPercentPopResult result){
		final Cost initialCost = context.input.initialCost;
		if (initialCost == null || initialCost.getValue() <= INITIAL_COST_THRESHOLD) {
			result.setErrorMessage(ERROR_MESSAGE);
			return false;
		}
		return true;
	}
}
