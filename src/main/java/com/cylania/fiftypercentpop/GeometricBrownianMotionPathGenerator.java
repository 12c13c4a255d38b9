/*
 * Simulates price paths under geometric Brownian motion. The constructor turns the percentages
 * into fractions and fixes the log drift. Each generatePath call walks the shared time grid,
 * adding normally distributed log increments drawn from one seeded Mersenne Twister. Successive
 * calls continue the same random stream, so a given seed yields the same sequence of paths.
 */
package com.cylania.fiftypercentpop;

import com.cylania.fiftypercentpop.cern.MersenneTwister64;
import com.zendebex.optiontheoretical.distribution.NormalDistribution;

import tasty.common.Percent;

/**
 *
 * Generate an array of steps within a geometric brownian motion path
 *
 */
public class GeometricBrownianMotionPathGenerator {

    private final double volatility;

    private final double riskFreeRate;

    private final double initialValue;

    private final double drift;

    private final double[] timePath;

    private final MersenneTwister64 mersenneTwister;

    public GeometricBrownianMotionPathGenerator(final double initialValue, final Percent volatility, final Percent risklessRate, final double[] timePath, int randomSeed) {
        this.initialValue = initialValue;
        this.riskFreeRate = risklessRate.getFraction();
        this.volatility = volatility.getFraction();
        this.timePath = timePath;
        this.mersenneTwister = new MersenneTwister64(randomSeed);
        // Log drift r - σ²/2: with r at 0.05 and σ at 0.20 it is 0.05 - 0.02 = 0.03 per unit of
        // time.
        this.drift = this.riskFreeRate - (this.volatility
                * this.volatility / 2.0);
    }

    protected double applyStateSpaceTransform(final double levelValue) {
        return Math.exp(levelValue);
    }

    public double[] generatePath() {
        final double[] xa = timePath;

        // timePath needs at least one element, because with none the write to ret[0] throws.
        // ret[0] is always initialValue, whatever timePath[0] holds.
        final int k = xa.length;
        final double ret[] = new double[k];
        ret[0] = initialValue;

        double logValue = Math.log(ret[0]);
        for (int i = 1; i < k; i++) {
            final double dt = xa[i] - xa[i - 1];
            final double drift1 = drift * dt;
            final double vol1 = volatility * Math.sqrt(dt);

            final double lt = logValue;
            // This uniform draw is mapped to a standard normal through the inverse cumulative
            // probability.
            final double qt = mersenneTwister.nextDouble();

            logValue = lt + vol1
                    * NormalDistribution.NORM_DIST.inverseCumulativeProbability(qt) + drift1;

            // Overridable hook; the default exp turns the accumulated log value back into a price
            // level.
            ret[i] = applyStateSpaceTransform(logValue);
        }
        return ret;
    }

    public double getDrift() {
        return drift;
    }

    public double getInitialValue() {
        return initialValue;
    }

    public double getRiskFreeRate() {
        return riskFreeRate;
    }

    public double[] getTimePath() {
        return timePath;
    }

    public double getVolatility() {
        return volatility;
    }


}
