package com.cylania.orderEntry.model;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;

import java.util.Collections;
import java.util.List;

import tasty.common.util.CollectionUtil;
import tasty.common.util.Tuple;

public class OrderEntryPricing {
	/** The text used for the mid price. */
	public final static String MID_TEXT = "mid";
	/** The text used for the mid price when it comes from theo pricing. */
	public final static String THEO_MID_TEXT = "theo mid";
	/**
	 * Placeholder pricing with zero costs and no legs; getUnderlyingSecurity returns null and
	 * isFutures false for it.
	 */
	public final static OrderEntryPricing INCALCULABLE = new OrderEntryPricing(
		Cost.ZERO,
		Cost.ZERO,
		Cost.ZERO,
		Cost.ZERO,
		Collections.emptyList(),
		PriceStepConfigUtil.EQUITY_OPTIONS_DEFAULT, 
		false);
	
	/**
	 * A null pricing yields the plain mid text.
	 */
	public static String toMidText(OrderEntryPricing pricing) {
		return pricing != null && pricing.isTheoreticalMid() ? THEO_MID_TEXT : MID_TEXT;
	}
	
	private final Cost midCost;
	private final Cost naturalCost;
	private final Cost oppositeCost;
	private final Cost totalCost;
	/**
	 * Each tuple's first element is expected to be a Security; the methods below cast it without
	 * checking.
	 */
	private final List<Tuple> legCosts;
	private final PriceStepConfig priceStepConfig;
	private final boolean theoreticalMid;
	
	public OrderEntryPricing(Cost midCost, Cost naturalCost, Cost oppositeCost, Cost totalCost, List<Tuple> legCosts, PriceStepConfig priceStepConfig, boolean theoreticalMid) {
		this.midCost = midCost;
		this.naturalCost = naturalCost;
		this.oppositeCost = oppositeCost;
		this.totalCost = totalCost;
		this.legCosts = legCosts;
		this.priceStepConfig = priceStepConfig;
		this.theoreticalMid = theoreticalMid;
	}

	public List<Tuple> getLegCosts() {
		return legCosts;
	}
	
	public Cost getMidCost() {
		return midCost;
	}
	
	public Cost getNaturalCost() {
		return naturalCost;
	}
	
	public Cost getOppositeCost() {
		return oppositeCost;
	}
	
	public PriceStepConfig getPriceStepConfig() {
		return priceStepConfig;
	}
	
	public Cost getTotalCost() {
		return totalCost;
	}
	
	/**
	 * Returns the underlying security from the first leg of the order entry.
	 */
	public Security getUnderlyingSecurity() {
		if (!CollectionUtil.isNotEmpty(legCosts))
			return null;
		// Only the first leg is consulted, so a mix of underlyings reports the first one.
		return ((Security) legCosts.get(0).getFirst()).getUnderlyingSecurity();
	}
	
	/**
	 * Returns true if the underlying security is a futures. Convenience method.
	 */
	public boolean isFutures() {
		Security underlyingSecurity = getUnderlyingSecurity();
		if (underlyingSecurity == null)
			return false;
		return underlyingSecurity.getAssetType().isFutures();
	}
	
	/**
	 * Returns true if the order entry only has one leg, and the leg is a futures contract. Returns false otherwise.
	 * This is different from {@link #isFutures()} because it only returns true for a PURE futures order entry.
	 * For call/put options on futures, {@link #isFutures()} would be true, but this one would not.
	 */
	public boolean isFuturesContractOnly() {
		// Unlike getUnderlyingSecurity this does not guard against a null leg list.
		return legCosts.size() == 1 && ((Security) legCosts.get(0).getFirst()).getAssetType().isFutures();
	}
	
	public boolean isTheoreticalMid() {
		return theoreticalMid;
	}
	
	@Override
	public String toString() {
		return "Total: " + totalCost + ", Mid: " + midCost + ", Natural: " + naturalCost + ", Opposite: " + oppositeCost;
	}
}
