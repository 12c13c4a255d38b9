/*
 * Adapts an Equation into a callback that adds its value at x to a CostBuilder.
 */
package com.cylania.math.util;

import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.CostEffect;

public interface GainCostBuilderEquation {
	
	static GainCostBuilderEquation convert(Equation eq, CostEffect costEffect) {
		if (eq == null) {
			return null;
		}
		return (builder, x) -> {
			double value = eq.apply(x);
			// NaN samples are skipped. A positive value is added under costEffect.getOpposite(),
			// and a negative value's magnitude under that effect's opposite.
			if (Double.isNaN(value)) {
				return;
			}
			CostEffect effect = costEffect.getOpposite();
			if (value < 0) {
				builder.adjust(-value, effect.getOpposite());
			} else {
				builder.adjust(value, effect);
			}
		};
	}
	
	void adjust(CostBuilder builder, double x);

}
