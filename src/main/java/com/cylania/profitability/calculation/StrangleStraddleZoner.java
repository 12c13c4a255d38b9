/*
 * Builds three zones for a two-leg strangle or straddle. The tails are sampled at zero and at
 * infinity, and the middle zone holds the opening cost.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class StrangleStraddleZoner implements Zoner {
	@Override
	public ProfitabilityResult calculate(ProfitabilityContext context) {
		final List<SecurityEntry> legs = context.getOpeningOrderLegs();
		if (legs.size() != 2)
			return ProfitabilityResult.CANNOT_CALCULATE;

		final SecurityEntry legLower = legs.get(0);
		final SecurityEntry legUpper = legs.get(1);

		// Strikes 95 and 105 with opening price 3 give inflections 92 and 108, and a straddle uses
		// the same strike on both sides.
		final List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(legLower.getStrikePrice() - context.getOrderOpeningPrice(), legUpper.getStrikePrice() + context.getOrderOpeningPrice());
		zones.get(0).setExtremeCost(context.getExpirationGainAt(0));
		zones.get(1).setExtremeCost(context.getOpeningTotalOrderCost());
		zones.get(2).setExtremeCost(context.getExpirationGainAtInfinity());
		return new ProfitabilityResult(context, zones);
	}
}
