/*
 * Normal distribution with a given mean and standard deviation. density is derived from
 * logDensity, and the static CND gives the standard normal CDF through the shared NORM_DIST
 * instance.
 */
package com.zendebex.optiontheoretical.distribution;

import com.zendebex.optiontheoretical.special.Erf;

public class NormalDistribution implements Distribution {

  private static final double SQRT2 = Math.sqrt(2.0);
  public static final NormalDistribution NORM_DIST = new NormalDistribution();
  private final double mean;
  private final double standardDeviation;
  private final double logStandardDeviationPlusHalfLog2Pi;

  public NormalDistribution() {
    this(0.0, 1.0);

  }

  public NormalDistribution(double mean, double standardDeviation) {
    this.mean = mean;
    this.standardDeviation = standardDeviation;
    // Caches the log of the normalizing constant, so logDensity subtracts a single term.
    this.logStandardDeviationPlusHalfLog2Pi = Math.log(standardDeviation) + Math.log(2.0 * Math.PI) * 0.5;
  }

  /**
   * Cumulative normal distribution
   *
   * @return The cumulative probability P(t <= x) for a standard normal distribution
   */
  public static double CND(double x) {
    return NORM_DIST.cumulativeProbability(x);
  }

	@Override
	public double cumulativeProbability(double x) {
		double absArg = x - mean;
		// The offset is signed. Beyond 40 standard deviations the CDF is clamped to 0 or 1 by its
		// sign, so x = mean - 50 with deviation 1 gives 0.
		if (Math.abs(absArg) > 40.0 * standardDeviation) {
			return absArg < 0.0 ? 0.0 : 1.0;
		}

		return 0.5 * (Erf.erf(absArg / (standardDeviation * SQRT2)) + 1.0);
	}

	@Override
	public double density(double x) {
		return Math.exp(logDensity(x));
	}

	@Override
	public double inverseCumulativeProbability(double p) {
		if (p < 0.0 || p > 1.0) throw new RuntimeException("OutOfRange: " + p + " must be >= 0 and =< 1");
		// Mirrors the CDF: x = mean + sigma sqrt(2) erfInv(2p - 1); p = 0.5 gives erfInv(0) = 0,
		// so the result is the mean.
		return mean + standardDeviation * SQRT2 * Erf.erfInv(2.0 * p - 1.0);
	}

	@Override
	public double logDensity(double x) {
		double argSub = (x - mean) / standardDeviation;
		return -0.5 * argSub * argSub - logStandardDeviationPlusHalfLog2Pi;
	}

}
