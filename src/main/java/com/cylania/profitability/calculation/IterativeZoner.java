/*
 * Finds profitability zones numerically for any same-expiration position. An anonymous
 * GainCostEquation wraps the context's expiration gain and is searched from zero up to a price
 * bound. The last zone is then stretched to infinity, and zone extremes are corrected with the
 * gain at infinity and at each option strike.
 */
package com.cylania.profitability.calculation;

import com.cylania.math.util.GainCostEquation;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.List;

import tasty.common.util.ListUtil;

public class IterativeZoner implements Zoner {
	/**
	 * Shared instance, which ButterflyZoner calls for skewed strikes.
	 */
	public static final IterativeZoner SINGLETON = new IterativeZoner();

	private List<ProfitabilityZone> calculateZones(final ProfitabilityContext context) {
		final GainCostEquation equation = new GainCostEquation() {
			@Override
			public Cost calcCost(double underlyingPrice) {
				return context.getExpirationGainAt(underlyingPrice);
			}
		};

		final List<SecurityEntry> openingOrderLegs = context.getOpeningOrderLegs();
		// Takes the last leg of the sorted opening legs. The search bound is twice its strike, or
		// twice the opening price when it is stock, so a strike of 50 gives the range 0 to 100.
		final SecurityEntry shortestDatedLeg = ListUtil.last(openingOrderLegs);
		double maxUnderlyingPrice = (shortestDatedLeg.isStock() ? context.getOrderOpeningPrice() : shortestDatedLeg.getStrikePrice()) * 2;
		return ZonerUtil.zonesFromEquation(equation, 0, maxUnderlyingPrice, context.getErrorTolerance());
	}

	/**
	 * Opens the last zone upward and lets a nonzero gain at infinity replace its extreme through
	 * fixZoneExtremeValue.
	 */
	private void checkInfiniteZone(ProfitabilityContext context, ProfitabilityZone infiniteZone) {
		infiniteZone.setMaxBound(Double.POSITIVE_INFINITY);
		Cost gainAtInfinity = context.getExpirationGainAtInfinity();
		if (!gainAtInfinity.isZero())
			fixZoneExtremeValue(infiniteZone, gainAtInfinity);
	}

	/**
	 * Keeps the current extreme when the candidate has the opposite effect. Otherwise the larger
	 * value wins, so a gain never overwrites a loss and the reverse also holds.
	 */
	private void fixZoneExtremeValue(ProfitabilityZone zone, Cost costAtPrice) {
		final Cost cost = zone.getExtremeCost();
		if (CostEffect.isOpposite(cost.getEffect(), costAtPrice.getEffect()))
			return;
		if (costAtPrice.getValue() > cost.getValue())
			zone.setExtremeCost(costAtPrice);
	}

	@Override
	public ProfitabilityResult calculate(ProfitabilityContext context) {
		if (!SecurityEntriesUtil.haveSameExpirationDate(context.getOpeningOrderLegs()))
			return ProfitabilityResult.CANNOT_CALCULATE;

		List<ProfitabilityZone> zones = calculateZones(context);
		// A null from ZonerUtil.zonesFromEquation means no zones could be found.
		if (zones == null)
			return ProfitabilityResult.CANNOT_CALCULATE;

		// This must run before the strike check, so that strikes above the search bound fall
		// inside the now unbounded last zone.
		checkInfiniteZone(context, ListUtil.last(zones));
		checkStrikeValuesForExtremes(context, zones);
		return new ProfitabilityResult(context, zones);
	}

	/**
	 * Bounds are inclusive, so a strike sitting on a shared boundary is checked against both
	 * neighbouring zones.
	 */
	protected void checkStrikeValuesForExtremes(ProfitabilityContext context, List<ProfitabilityZone> zones) {
		for (ProfitabilityZone zone : zones)
			for (SecurityEntry entry : context.getOpeningOrderLegs())
				if (entry.isOptionLike() && entry.getStrikePrice() >= zone.getMinBound() && entry.getStrikePrice() <= zone.getMaxBound())
					fixZoneExtremeValue(zone, context.getExpirationGainAt(entry.getStrikePrice()));
	}
}
