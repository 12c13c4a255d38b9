/*
 * Prices a set of security entries at a given underlying price and sums them into one Cost. The
 * List overload forwards to the Collection overload. That overload returns null for a NaN price;
 * otherwise it fills a new CostBuilder through the builder overload and converts it. The builder
 * loop skips NO_COST entries. It prices options with Black-Scholes from the shared pricing inputs,
 * times the deliverable quantity, and prices stock at quantity times price.
 */
package com.cylania.fiftypercentpop;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.SecurityEntry;
import com.zendebex.optiontheoretical.BlackScholes;
import com.zendebex.optiontheoretical.OptionPricingInputs;

import java.util.Collection;
import java.util.List;

import tasty.common.util.NumberUtil;

public enum TheoCostUtil{
	$
	;

	public static Cost theoreticalCost(double extendedStockPrice, List<? extends SecurityEntry> entries, OptionPricingInputs input) {
		// The cast selects the Collection overload; without it this call would resolve to this
		// same method and recurse.
		return theoreticalCost(extendedStockPrice, (Collection<? extends SecurityEntry>) entries, input);
	}

	/**
	 * @param extendedStockPrice
	 *            the price of the underlying stock
	 * @param entries
	 *            the security entries used to calculate the price
	 * @return the theoretical cost of the security entries
	 */
	public static Cost theoreticalCost(double extendedStockPrice, Collection<? extends SecurityEntry> entries, OptionPricingInputs input) {
		if (Double.isNaN(extendedStockPrice)) {return null;}
		final CostBuilder costBuilder = new CostBuilder();
		theoreticalCost(costBuilder, extendedStockPrice, entries, input);
		return costBuilder.toCost();
	}

	public static CostBuilder theoreticalCost(CostBuilder costBuilder, double extendedStockPrice, Collection<? extends SecurityEntry> entries, OptionPricingInputs input) {
		for (SecurityEntry entry : entries) {
			if (entry.getCostEffect() == CostEffect.NO_COST) {continue;}
			switch (entry.getAssetType()) {
				case OPTION:
					double optPrice = BlackScholes.theoreticalPriceDetailed(entry.isCall(), extendedStockPrice, entry.getStrikePrice(),
							input.volatility, input.time, input.interestRate, input.dividendYield).theoreticalPrice
							* entry.getDeliverableQuantity().toDouble();
					// A non-finite option price ends the loop and returns the builder holding only
					// the entries added so far.
					if (!NumberUtil.isFinite(optPrice)) {return costBuilder;}
					// The sign is dropped, so direction comes only from the entry's own cost
					// effect.
					costBuilder.adjust(Math.abs(optPrice), entry.getCostEffect());
					break;
				case STOCK:
					costBuilder.adjust(entry.getDeliverableQuantity().toDouble() * extendedStockPrice, entry.getCostEffect());
					break;
				default:
					throw new IllegalArgumentException("Unhandled asset type: " + entry.getAssetType());
			}
		}
		return costBuilder;
	}
}
