/*
 * Immutable result of a dry-run order check: the change in margin requirement, buying power before
 * and after plus its change, the order's isolated margin requirement, and whether it counts as a
 * spread. DryRunResultParser builds it from a response, and the dry-run manager publishes its
 * change in buying power as the buying power effect.
 */
package com.cylania.tw.amargination;

import com.cylania.trade.model.Cost;

public class DryRunResult {
	private final Cost changeInMarginRequirement;
	private final Cost changeInBuyingPower;
	private final Cost currentBuyingPower;
	private final Cost newBuyingPower;
	private final Cost isolatedOrderMarginRequirement;
	private final boolean spread;
	
	public DryRunResult (Cost changeInMarginRequirement, Cost changeInBuyingPower, Cost currentBuyingPower, Cost newBuyingPower, Cost isolatedOrderMarginRequirement, boolean spread) {
		this.changeInMarginRequirement = changeInMarginRequirement;
		this.changeInBuyingPower = changeInBuyingPower;
		this.currentBuyingPower = currentBuyingPower;
		this.newBuyingPower = newBuyingPower;
		this.isolatedOrderMarginRequirement = isolatedOrderMarginRequirement;
		this.spread = spread;
	}
	
	public Cost getChangeInBuyingPower () {
		return changeInBuyingPower;
	}
	
	public Cost getChangeInMarginRequirement () {
		return changeInMarginRequirement;
	}
	
	public Cost getCurrentBuyingPower () {
		return currentBuyingPower;
	}
	
	public Cost getIsolatedOrderMarginRequirement () {
		return isolatedOrderMarginRequirement;
	}
	
	public Cost getNewBuyingPower () {
		return newBuyingPower;
	}
	
	public boolean isSpread () {
		return spread;
	}
}
