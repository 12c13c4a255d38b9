package com.cylania.math.util;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;

import java.util.List;

/**
 * An interface that gives a way for implementors of this interface
 * to represent an equation.
 * 
 * This is used by the {@link com.cylania.math.roots.RootFinder}.
 */
public interface Equation {

	double apply(double x);
	
	public static class Total implements Equation {
		
		private final List<Equation> equations;

		public Total(List<Equation> equations) {
			this.equations = equations;
		}

		@Override
		public double apply(double x) {
			// An empty list sums to 0 for every x.
			double sum = 0;
			for (Equation eq : equations) {
				sum += eq.apply(x);
			}
			return sum;
		}
		
	}
	
	/**
	 * Each call starts from a fresh builder seeded with initialCost, so the adjustments never
	 * carry over between x values.
	 */
	public static Equation convertForTotal(List<GainCostBuilderEquation> equations, Cost initialCost) {
		return x -> {
			CostBuilder builder = new CostBuilder(initialCost);
			for (GainCostBuilderEquation eq : equations) {
				eq.adjust(builder, x);
			}
			double value = builder.getValue();
			// A debit is reported as a negative value and a credit as a positive one.
			return builder.getCostEffect().isDebit() ? -value : value;
		};
	}
	
}
