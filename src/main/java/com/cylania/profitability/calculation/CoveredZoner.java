/*
 * Builds two zones for a covered position from one inflection at the per-unit opening price, using
 * the first option leg's strike to pick a sample price.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.List;

public class CoveredZoner implements Zoner {
	@Override
	public ProfitabilityResult calculate(ProfitabilityContext context) {
		final List<SecurityEntry> legs = context.getOpeningOrderLegs();
		// Two or more opening legs are required, which leaves room for a stock leg and an option
		// leg.
		if (legs.size() < 2)
			return ProfitabilityResult.CANNOT_CALCULATE;

		final SecurityEntry callSecurityEntry = SecurityEntriesUtil.getFirstOptionEntry(legs);
		final List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(context.getOrderOpeningPrice());
		zones.get(0).setExtremeCost(context.getExpirationGainAt(0));
		// When the gain at infinity is zero, it is sampled at twice the option strike instead, so
		// a strike of 50 samples at 100.
		zones.get(1).setExtremeCost(context.getExpirationGainAtInfinity(callSecurityEntry.getStrikePrice() * 2));
		return new ProfitabilityResult(context, zones);
	}
}
