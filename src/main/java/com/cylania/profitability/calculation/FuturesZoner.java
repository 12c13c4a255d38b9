/*
 * Returns the fixed FUTURES_CONTRACT result without reading the context.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;

public class FuturesZoner implements Zoner {
	@Override
	public ProfitabilityResult calculate(ProfitabilityContext context) {
		return ProfitabilityResult.FUTURES_CONTRACT;
	}
}
