/*
 * Builds three zones for a single option leg, placing the two inflections on the premium side of
 * the strike: below it for a put, above it for a call.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class OptionZoner implements Zoner {
	@Override
	public ProfitabilityResult calculate(ProfitabilityContext context) {
		final List<SecurityEntry> legs = context.getOpeningOrderLegs();
		if (legs.size() != 1)
			return ProfitabilityResult.CANNOT_CALCULATE;

		final SecurityEntry entry = legs.get(0);

		// For a put with strike 50 and price 2, the inflections are 48 and 50. The lowest zone is
		// sampled at zero, and above the strike the extreme is the opening cost.
		if (entry.isPut()) {
			final List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(entry.getStrikePrice() - context.getOrderOpeningPrice(),
					entry.getStrikePrice());
			zones.get(0).setExtremeCost(context.getExpirationGainAt(0));
			// The zone between the breakeven and the strike is filled through
			// setPremiumExtremeCost rather than setExtremeCost.
			zones.get(1).setPremiumExtremeCost(context.getOpeningTotalOrderCost());
			zones.get(2).setExtremeCost(context.getOpeningTotalOrderCost());
			return new ProfitabilityResult(context, zones);
		}

		// For a call, the inflections are the strike and the strike plus price. Below the strike
		// the extreme is the opening cost, and the top zone uses the gain at infinity.
		final List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(entry.getStrikePrice(),
				entry.getStrikePrice() + context.getOrderOpeningPrice());
		zones.get(0).setExtremeCost(context.getOpeningTotalOrderCost());
		zones.get(1).setPremiumExtremeCost(context.getOpeningTotalOrderCost());
		zones.get(2).setExtremeCost(context.getExpirationGainAtInfinity());
		return new ProfitabilityResult(context, zones);
	}
}
