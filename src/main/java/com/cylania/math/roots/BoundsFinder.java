package com.cylania.math.roots;

import com.cylania.math.util.Equation;
import com.cylania.util.DoubleBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tasty.common.util.NumberUtil;

public final class BoundsFinder {
	
	/**
	 * Finds the bounds between which the specified {@link Equation}
	 * keeps its sign. It samples the equation at
	 * intervals and determines where the x axis is
	 * crossed.
	 * 
	 * @param finder The {@link RootFinder} used to locate a root
	 *  between two samples of different sign
	 * @param eq The {@link Equation} for which the bounds
	 *  are searched for
	 * @param minBound The lowest x value sampled
	 * @param maxBound The highest x value sampled
	 * @param targetPrecision The precision of the calculated bounds
	 * @param sampleSize The maximum number of sampling steps
	 * @return {@link Result} with the calculated bounds.
	 */
	public static Result findBounds(RootFinder finder, Equation eq, double minBound, double maxBound, double targetPrecision, int sampleSize) {
		double totalRange = maxBound - minBound;
		double expectedNumberSteps = Math.ceil(totalRange / targetPrecision);
		// Never more than sampleSize steps; e.g. range 10, precision 0.01 gives 1000 steps, but
		// sampleSize 200 caps it at 200.
		int steps = Math.min((int) expectedNumberSteps, sampleSize);
		// Buffers are sized for one entry per sample point, including the start point.
		Result result = new Result(minBound, maxBound, steps + 1);
		DoubleBuffer extremes = result.getExtremes();
		DoubleBuffer roots = result.getRoots();
		// Tracks the largest-magnitude value seen since the last root, seeded with the value at
		// minBound.
		double maxValue = eq.apply(minBound);
		if (NumberUtil.isNearZero(maxValue)) {
			extremes.add(maxValue);
			roots.add(minBound);
		}
		// Zero steps (empty range or a sampleSize of 0) makes this a division by zero.
		double stepSize = totalRange / steps;
		double lastX = minBound;
		double lastY = maxValue;
		for (int i = 1 ; i <= steps ; ++i) {
			double x = i * stepSize + minBound;
			double y = eq.apply(x);
			if (0d == y) {
				// sample is exactly a root
				roots.add(x);
				// The extreme of the span that ends at this root is stored before the running
				// maximum is reset, so extremes[i] belongs to the span left of roots[i].
				extremes.add(maxValue);
				maxValue = 0;
			} else if (lastY * y < 0) {
				// y values switch, find root with RootFinder
				double root = finder.findRoot(eq, lastX, x, targetPrecision);
				// Roots at or below zero are dropped, as are repeats of a root already found from
				// an exact-zero sample.
				if (root > 0 && !roots.contains(root)) {
					roots.add(root);
					extremes.add(maxValue);
					maxValue = 0;
				}
			}
			if (Math.abs(y) > Math.abs(maxValue)) {
				maxValue = y;
			}
			lastX = x;
			lastY = y;
		}
		// The span after the last root still needs its extreme, so extremes ends up holding one
		// more entry than roots when no root came from minBound.
		extremes.add(maxValue);
		return result;
	}
	
	/**
	 * Holds parallel buffers: roots split the sampled range, and extremes holds the
	 * largest-magnitude value of each resulting span.
	 */
	public static class Result {
		
		private final double minBound;
		private final double maxBound;
		private final DoubleBuffer extremes;
		private final DoubleBuffer roots;
		
		public Result(double minBound, double maxBound, int size) {
			this.minBound = minBound;
			this.maxBound = maxBound;
			extremes = new DoubleBuffer(size);
			roots = new DoubleBuffer(size);
		}
		
		/**
		 * Span i runs from root i-1 (or minBound) to root i (or maxBound). With 0 or 1 extremes
		 * the whole range is one span.
		 */
		public List<Bound> getBounds() {
			int size = extremes.size();
			if (0 == size) {
				return Collections.singletonList(new Bound(minBound, maxBound, 0));
			}
			if (1 == size) {
				return Collections.singletonList(new Bound(minBound, maxBound, extremes.get(0)));
			}
			int rootsSize = roots.size();
			List<Bound> bounds = new ArrayList<Bound>(size);
			for (int i = 0 ; i < size ; ++i) {
				double extreme = extremes.get(i);
				double left = i == 0 ? minBound : roots.get(i - 1);
				double right = i >= rootsSize ? maxBound : roots.get(i);
				bounds.add(new Bound(left, right, extreme));
			}
			return Collections.unmodifiableList(bounds);
		}
		
		public DoubleBuffer getExtremes() {
			return extremes;
		}
		
		public double getMaxBound() {
			return maxBound;
		}
		
		public double getMinBound() {
			return minBound;
		}

		public DoubleBuffer getRoots() {
			return roots;
		}
		
	}
	
	public static class Bound {
		
		private final double left;
		private final double right;
		private final double extreme;
		
		public Bound(double left, double right, double extreme) {
			this.left = left;
			this.right = right;
			this.extreme = extreme;
		}

		public double getExtreme() {
			return extreme;
		}
		
		public double getLeft() {
			return left;
		}
		
		public double getRight() {
			return right;
		}
	}
	
}
