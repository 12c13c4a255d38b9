/*
 * Splits the price line at the per-unit opening price into two zones, sampling the lower at zero
 * and taking the upper from the gain at infinity. The leg count is not checked.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;

import java.util.List;

public class StockZoner implements Zoner {
	@Override
	public ProfitabilityResult calculate(ProfitabilityContext context) {
		final List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(context.getOrderOpeningPrice());
		zones.get(0).setExtremeCost(context.getExpirationGainAt(0));
		zones.get(1).setExtremeCost(context.getExpirationGainAtInfinity());
		return new ProfitabilityResult(context, zones);
	}
}
