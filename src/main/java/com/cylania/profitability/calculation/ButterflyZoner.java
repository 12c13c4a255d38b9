/*
 * Builds three profitability zones for a three-leg butterfly from strikes and the per-unit opening
 * price. It works this way only when the strike gaps are equal, and hands uneven spacing to
 * IterativeZoner.SINGLETON.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

import tasty.common.util.NumberUtil;

public class ButterflyZoner implements Zoner {
	/**
	 * Compares the first-to-second strike gap with the second-to-third gap: strikes 100, 105, 110
	 * give -5 and -5, so the strikes are not skewed, while 100, 105, 115 give -5 and -10, so they
	 * are.
	 */
	private boolean isSkewed(ProfitabilityContext context) {
		return !NumberUtil.nearlyEqual(legStrikeWidth(context, 0, 1), legStrikeWidth(context, 1, 2));
	}

	private double legStrikeWidth(ProfitabilityContext context, int i, int j) {
		final List<SecurityEntry> legs = context.getOpeningOrderLegs();
		return legs.get(i).getStrikePrice() - legs.get(j).getStrikePrice();
	}

	@Override
	public ProfitabilityResult calculate(ProfitabilityContext context) {
		final List<SecurityEntry> legs = context.getOpeningOrderLegs();
		if (legs.size() != 3)
			return ProfitabilityResult.CANNOT_CALCULATE;

		if (isSkewed(context))
			return IterativeZoner.SINGLETON.calculate(context);

		final SecurityEntry lowerLeg = legs.get(0);
		final SecurityEntry middleLeg = legs.get(1);
		final SecurityEntry upperLeg = legs.get(2);

		// With strikes 100/105/110 and opening price 2, the inflections are 102 and 108, which
		// split the price line into three zones.
		final List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(lowerLeg.getStrikePrice() + context.getOrderOpeningPrice(),
				upperLeg.getStrikePrice() - context.getOrderOpeningPrice());
		// Each zone's extreme is sampled at one price: zero, the middle strike, and twice the
		// third strike.
		zones.get(0).setExtremeCost(context.getExpirationGainAt(0));
		zones.get(1).setExtremeCost(context.getExpirationGainAt(middleLeg.getStrikePrice()));
		zones.get(2).setExtremeCost(context.getExpirationGainAt(upperLeg.getStrikePrice() * 2));
		return new ProfitabilityResult(context, zones);
	}
}
