/*
 * Searches for a root of an Equation starting from two x values. Each step tries a linear or
 * inverse quadratic interpolation and falls back to halving the distance to the opposite point.
 * The result is NaN if any evaluation is NaN or the step budget runs out.
 */
package com.cylania.math.roots;

import com.cylania.math.util.Equation;
import com.zendebex.optiontheoretical.util.Precision;

public class RootFinder {

	/**
	 * Shared finder allowing 1000 iterations per call.
	 */
	public static final RootFinder DEFAULT = new RootFinder(1000);
	
	/*
	 * Bases the tolerance partly on this value
	 */
	public static final double BASE_EPS = Precision.EPSILON;
	
	private final int maxSteps;

	public RootFinder(int maxSteps) {
		this.maxSteps = maxSteps;
	}
	
	public double findRoot(Equation eq, double lower, double upper, double tolerance) {
		// Half the tolerance, plus a term relative to the current best x, forms the convergence
		// width dim; with tolerance 0.01 near x = 100, dim is 0.005 plus BASE_EPS * 100.
		double funcTolerance = tolerance / 2d;
		double eval1 = eq.apply(lower);
		double eval0 = eq.apply(upper);
		if (Double.isNaN(eval1) || Double.isNaN(eval0)) {
			return Double.NaN;
		}
		int steps = maxSteps;
		double lowEval = eval1;
		double xLower = lower;
		while (true) {
			if (steps <= 0) {
				return Double.NaN;
			}
			double upperRange = upper - lower;
			// move the best approximation into lower and the previous one into upper
			if (Math.abs(lowEval) < Math.abs(eval0)) {
				lower = xLower;
				xLower = upper;
				eval1 = lowEval;
				lowEval = eval0;
			} else {
				double tempEval = eval1;
				eval1 = eval0;
				eval0 = tempEval;
				double tempX = lower;
				lower = upper;
				upper = tempX;
			}
			double dim = BASE_EPS * Math.abs(lower) + funcTolerance;
			double dimToUpper = xLower - lower;
			double halfDim = dimToUpper / 2d;
			// Stops once half the distance from lower to xLower is within dim, or the best value
			// is exactly zero; lower is returned.
			if (Math.abs(halfDim) <= dim || 0 == eval1) {
				break;
			}
			if (Math.abs(upperRange) >= dim && Math.abs(eval0) > Math.abs(eval1)) {
				double p;
				double q;
				if (upper == xLower) {// No inverse interpolation, just linear
					double ratioEval = eval1 / eval0;
					q = 1d - ratioEval;
					p = dimToUpper * ratioEval;
				} else {// Inverse quadratic interpolation
					double evalRatioLL = eval0 / lowEval;
					double temp = eval1 / lowEval;
					double ratioEvalLL = eval1 / eval0;
					double tempMinusOne = temp - 1d;
					p = ratioEvalLL * (dimToUpper * evalRatioLL * (evalRatioLL - temp) - (lower - upper) * tempMinusOne);
					q = (evalRatioLL - 1d) * tempMinusOne * (ratioEvalLL - 1d);
				}
				// p is made non-negative and its sign moved into q, so p / q keeps the step
				// direction. The interpolated step is used only while it stays within three
				// quarters of the distance to xLower and under half the previous step; otherwise
				// the halving step stays.
				if (p > 0) {// Check sign
					q = -q;
				} else {// optimize so p isn't negative
					p = -p;
				}
				if (p < dimToUpper * 0.75 * q - Math.abs(dim * q) / 2 && p < Math.abs(upperRange * q / 2)) {// if next step < threshold, use it
					halfDim = p / q;
				}
			}
			// step at least by the tolerance
			if (Math.abs(halfDim) < dim) {
				// A step shorter than dim is widened to dim, pointing negative when halfDim is
				// zero or negative.
				if (!(halfDim > 0)) {
					dim = -dim;
				}
			} else {
				dim = halfDim;
			}
			upper = lower + dim;
			eval0 = eq.apply(upper);
			if (Double.isNaN(eval0)) {
				return Double.NaN;
			}
			// An opposite point whose value shares the new point's sign is replaced by the
			// previous best point and its value.
			if (eval0 > 0 && lowEval > 0 || (eval0 < 0 && lowEval < 0)) {
				xLower = lower;
				lowEval = eval1;
			}
			--steps;
		}
		return lower;
	}

	public int getMaxSteps() {
		return maxSteps;
	}
	
}
