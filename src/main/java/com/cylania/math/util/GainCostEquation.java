/*
 * Turns a Cost computed by subclasses at x into a signed number: credits are positive and any
 * other effect is negative. A null cost gives negative infinity.
 */
package com.cylania.math.util;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;

import tasty.common.util.NumberUtil;

public abstract class GainCostEquation implements Equation {

	@Override
	public double apply(double x) {
		Cost cost = calcCost(x);
		if (cost == null) {
			return Double.NEGATIVE_INFINITY;
		}
		return toValue(cost.getValue(), cost.getEffect());
	}
	
	public abstract Cost calcCost(double x);

	public static double toValue(double amount, CostEffect effect) {
		if (CostEffect.CREDIT == effect) {
			return amount;
		}
		return -amount;
	}

	/**
	 * The near-zero test runs first, so tiny negative values map to NO_COST rather than DEBIT.
	 */
	public static CostEffect toCostEffect(double yAbs) {
		CostEffect costEffect;
		if (NumberUtil.isNearZero(yAbs)) {
			costEffect = CostEffect.NO_COST;
		} else if (yAbs < 0) {
			costEffect = CostEffect.DEBIT;
		} else {
			costEffect = CostEffect.CREDIT;
		}
		return costEffect;
	}

}
