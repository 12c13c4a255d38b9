/*
 * Runs RootFinder.DEFAULT on smooth, kinked and periodic equations, checks when it returns NaN,
 * and checks BoundsFinder, which splits a range at each root it finds and reports the extreme
 * value of each piece.
 */
package com.cylania.math.roots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylania.math.util.Equation;

import org.junit.Test;

/**
 * The root finder and the break-even bounds built on it.
 */
public class RootFinderTest {

    @Test
    public void findsRootsWithinTheTolerance() {
        // x² − 2 changes sign once on [0, 2], at √2.
        assertEquals(Math.sqrt(2), RootFinder.DEFAULT.findRoot(x -> x * x - 2, 0, 2, 1e-10), 1e-10);
        // a kinked, profit-and-loss like curve: -5 below 100, rising one per point above it
        Equation payoff = x -> Math.max(x - 100, 0) - 5;
        // The payoff is −5 at 50 and +45 at 150, and it crosses zero on the rising part at 100 +
        // 5.
        assertEquals(105, RootFinder.DEFAULT.findRoot(payoff, 50, 150, 1e-9), 1e-9);
        assertEquals(Math.PI, RootFinder.DEFAULT.findRoot(Math::sin, 3, 4, 1e-12), 1e-12);
    }

    @Test
    public void givesNaNForNaNValuesOrTooFewSteps() {
        assertTrue(Double.isNaN(RootFinder.DEFAULT.findRoot(x -> Double.NaN, 0, 1, 1e-6)));
        // An equation that is always NaN gives NaN. A finder built with 2 cannot narrow [0, 100]
        // to within 1e-12 of the root of x³ − 7, so it returns NaN rather than a rough answer.
        assertTrue(Double.isNaN(new RootFinder(2).findRoot(x -> x * x * x - 7, 0, 100, 1e-12)));
    }

    @Test
    public void boundsSplitTheRangeAtEachRoot() {
        // a short straddle: profit between the two break-evens 90 and 110
        Equation straddle = x -> 10 - Math.abs(x - 100);
        BoundsFinder.Result result = BoundsFinder.findBounds(RootFinder.DEFAULT, straddle, 50, 150, 0.01, 100);

        assertArrayEquals(new double[] {90, 110}, result.getRoots().toArray(), 1e-6);
        // The two roots make three pieces. Their extremes are −40 at 50, the peak of 10 at 100 and
        // −40 at 150.
        assertArrayEquals(new double[] {-40, 10, -40}, result.getExtremes().toArray(), 1e-6);
    }
}
