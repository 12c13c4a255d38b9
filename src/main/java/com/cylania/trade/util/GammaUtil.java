/*
 * Computes option gamma from a precomputed d1: the standard normal density at d1, divided by the
 * futures price times the time-adjusted volatility, then multiplied by the dividend factor.
 * calcTheo derives those two factors from implied volatility, years to expiration and dividend
 * yield. Either method yields NaN for an invalid volatility or a NaN d1.
 */
package com.cylania.trade.util;

import com.zendebex.optiontheoretical.BlackScholes;
import com.zendebex.optiontheoretical.distribution.NormalDistribution;
import com.zendebex.optiontheoretical.util.OptionGreek;

import tasty.common.Percent;

public enum GammaUtil {
    $;

    public static double calcTheo(double d1,
            double yearsToExpiration,
            double futuresPrice,
            Percent impliedVolatility,
            Percent annualDividendYield) {
        if (!Percent.isValid(impliedVolatility)) {
            return Double.NaN;
        }
        double ti = BlackScholes.timeAdjustedVolatility(impliedVolatility, yearsToExpiration);
        double diven = OptionGreek.dividendFactor(annualDividendYield, yearsToExpiration);
        return calcTheoD1(d1, futuresPrice, ti, diven);
    }

    public static double calcTheoD1(double d1, double futuresPrice, double ti, double diven) {
        if (Double.isNaN(d1)) {
            return Double.NaN;
        }
        return NormalDistribution.NORM_DIST.density(d1)
                / (futuresPrice * ti) * diven;
    }
}
