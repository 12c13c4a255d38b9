/*
 * Splits a price range into profit and loss zones by finding the bounds of a gain equation. One
 * shared root finder does the search, with tolerance 0.05 and at most 2000 steps by default. Raw
 * gain numbers are turned into Cost values.
 */
package com.cylania.profitability.calculation;

import com.cylania.math.roots.BoundsFinder;
import com.cylania.math.roots.RootFinder;
import com.cylania.math.util.Equation;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.Cost;

import java.util.ArrayList;
import java.util.List;

import tasty.common.util.NumberUtil;

public class ZonerUtil {
    public static final int MAX_STEPS = 2000;
    public static final double ERROR_TOLERANCE = 0.05;
    /**
     * One instance is shared by every call in this class.
     */
    public static final RootFinder ROOT_FINDER = new RootFinder(100);
    public static List<ProfitabilityZone> zonesFromEquation(Equation eq, double min, double max) {
        return zonesFromEquation(eq, min, max, ERROR_TOLERANCE);
    }
    public static double findRoot(Equation eq, double min, double max) {
        return findRoot(eq, min, max, ERROR_TOLERANCE);
    }
    public static double findRoot(Equation eq, double min, double max, double tolerance) {
        return ROOT_FINDER.findRoot(eq, min, max, tolerance);
    }
    /**
     * Returns null when no bounds are found, or as soon as any bound's extreme is NaN, so the
     * caller never gets a partial list.
     */
    public static List<ProfitabilityZone> zonesFromEquation(Equation eq, double min, double max, double tolerance) {
        BoundsFinder.Result finder = BoundsFinder.findBounds(ROOT_FINDER, eq, min, max, tolerance, MAX_STEPS);
        List<BoundsFinder.Bound> bounds = finder.getBounds();
        if (bounds.isEmpty())  return null;
        List<ProfitabilityZone> res = new ArrayList<>(bounds.size());
        for (BoundsFinder.Bound bound : bounds) {
            ProfitabilityZone zone = new ProfitabilityZone();
            zone.setBounds(bound.getLeft(), bound.getRight());
            if (Double.isNaN(bound.getExtreme()))  return null;
            zone.setExtremeCost(costFromGainValue(bound.getExtreme()));
            res.add(zone);
        }
        return res;
    }

    /**
     * Near-zero is checked first, so tiny values of either sign become ZERO. Infinities come
     * before the sign test so they map to infinite costs, not loss(Infinity). For example, -3.5
     * becomes loss(3.5).
     */
    public static Cost costFromGainValue(double gain) {
        if (NumberUtil.isNearZero(gain))  return Cost.ZERO;
        if (gain == Double.NEGATIVE_INFINITY)  return Cost.INFINITE_LOSS;
        if (gain == Double.POSITIVE_INFINITY)  return Cost.INFINITE_GAIN;
        if (gain < 0)  return Cost.loss(-gain);
        return Cost.gain(gain);
    }
}
