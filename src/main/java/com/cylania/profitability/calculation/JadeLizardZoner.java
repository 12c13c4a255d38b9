/*
 * Builds three zones for a jade lizard. Which legs it reads and how the upper zone's extreme is
 * found depend on whether the strategy play is JADE_LIZARD_NORMAL. In both branches the
 * inflections are a lower strike minus the per-unit opening price and a higher strike plus it, and
 * the middle zone holds the opening cost.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class JadeLizardZoner implements Zoner {
	@Override
	public ProfitabilityResult calculate(ProfitabilityContext context) {
		final List<SecurityEntry> legs = context.getOpeningOrderLegs();
		if (legs.size() != 3)
			return ProfitabilityResult.CANNOT_CALCULATE;

		// The normal variant reads legs 0 and 1, so legs at 45 and 55 with price 2 give
		// inflections 43 and 57. Its upper zone is sampled at twice 57, which is 114.
		if (context.getStrategyPlay() == StrategyPlay.JADE_LIZARD_NORMAL) {
			final SecurityEntry middleLeg = legs.get(0);
			final SecurityEntry upperLeg = legs.get(1);
			final double lowInflection = middleLeg.getStrikePrice() - context.getOrderOpeningPrice();
			final double highInflection = upperLeg.getStrikePrice() + context.getOrderOpeningPrice();
			final List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(lowInflection, highInflection);
			zones.get(0).setExtremeCost(context.getExpirationGainAt(0));
			zones.get(1).setExtremeCost(context.getOpeningTotalOrderCost());
			zones.get(2).setExtremeCost(context.getExpirationGainAt(highInflection * 2));
			return new ProfitabilityResult(context, zones);
		}

		// The other variant reads legs 1 and 2, and its upper extreme comes from the gain at
		// infinity instead of a finite sample.
		final SecurityEntry middleLeg = legs.get(1);
		final SecurityEntry upperLeg = legs.get(2);
		final List<ProfitabilityZone> zones = ProfitabilityZone.fromInflections(middleLeg.getStrikePrice() - context.getOrderOpeningPrice(),
				upperLeg.getStrikePrice() + context.getOrderOpeningPrice());
		zones.get(0).setExtremeCost(context.getExpirationGainAt(0));
		zones.get(1).setExtremeCost(context.getOpeningTotalOrderCost());
		zones.get(2).setExtremeCost(context.getExpirationGainAtInfinity());
		return new ProfitabilityResult(context, zones);
	}
}
