/*
 * Prices the entries at the current stock price, passing the input itself as the pricing inputs,
 * and stores the resulting theoretical cost. The stage stops with an error message when pricing
 * fails or when the credit/debit effect differs from the entered cost's.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.fiftypercentpop.TheoCostUtil;
import com.cylania.trade.model.Cost;

public class CheckTheoreticalCostEffect implements Stage{
	@Override
	public boolean process(Context context, FiftyPercentPopResult result){
		final FiftyPercentPopInput input = context.input;
		final Cost theoreticalCost = TheoCostUtil.theoreticalCost(input.currentStockPrice, input.securityEntries, input);
		// TheoCostUtil returns null when the stock price is NaN.
		if (theoreticalCost == null) {
			result.setErrorMessage("Failed to calculate a theoretical cost");
			return false;
		}
		result.setTheoreticalCost(theoreticalCost);

		if (theoreticalCost.getEffect() != context.input.initialCost.getEffect()) {
			result.setErrorMessage("Theoretical cost effect doesn't match given cost effect");
			return false;
		}
		return true;
	}
}
