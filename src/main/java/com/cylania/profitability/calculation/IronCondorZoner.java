/*
 * Builds three zones for an iron condor from the second and third sorted legs, widened by the
 * per-unit opening price. The middle zone's extreme is the opening cost itself.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class IronCondorZoner implements Zoner {
	@Override
	public ProfitabilityResult calculate(ProfitabilityContext context) {
		final List<SecurityEntry> legs = context.getOpeningOrderLegs();
		// Only indices 1 and 2 are read, so any list of three or more legs passes this check.
		if (legs.size() < 3)
			return ProfitabilityResult.CANNOT_CALCULATE;

		// Legs at 95 and 105 with opening price 1.5 give inflections 93.5 and 106.5, and the upper
		// zone is sampled at 213.
		final double lowInflection = legs.get(1).getStrikePrice() - context.getOrderOpeningPrice();
		final double highInflection = legs.get(2).getStrikePrice() + context.getOrderOpeningPrice();
		final List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(lowInflection, highInflection);
		zones.get(0).setExtremeCost(context.getExpirationGainAt(0));
		zones.get(1).setExtremeCost(context.getOpeningTotalOrderCost());
		zones.get(2).setExtremeCost(context.getExpirationGainAt(highInflection * 2));
		return new ProfitabilityResult(context, zones);
	}
}
