/*
 * Holds, in final fields, a buying power figure before and after an order together with the
 * order's impact. The requirement and its effect are merged into one Cost at construction.
 */
package com.cylania.orderEntry.model;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;

public class BuyingPowerResult {
	private final double currentBuyingPower;
	private final Cost impact;
	private final double resultingBuyingPower;

    public BuyingPowerResult(double currentBuyingPower, double resultingBuyingPower, double requirement, CostEffect costEffect) {
		this.currentBuyingPower = currentBuyingPower;
		this.resultingBuyingPower = resultingBuyingPower;
		// The requirement and effect are not kept on their own; callers read them back only
		// through this Cost.
		this.impact = Cost.create(requirement, costEffect);
	}

	public double getCurrentBuyingPower() {
		return currentBuyingPower;
	}

	public Cost getImpact() {
		return impact;
	}
	
	public double getResultingBuyingPower() {
		return resultingBuyingPower;
	}
}
