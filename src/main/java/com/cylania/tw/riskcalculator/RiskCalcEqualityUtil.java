/*
 * Treats doubles differing by at most 0.000001 as equal, e.g. 1.0 and 1.0000005.
 */
package com.cylania.tw.riskcalculator;

class RiskCalcEqualityUtil
{
    private final static double epsilon = 0.000001;

    static boolean closeTo(double lhs, double rhs) {
        return Math.abs(lhs - rhs) > epsilon ? false : true;
    }
}
