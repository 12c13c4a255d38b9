package com.zendebex.optiontheoretical.distribution;

/**
 * Contract for a univariate distribution; inverseCumulativeProbability takes p in [0, 1].
 */
public interface Distribution {

  /**
   * Compute the value of the probability density function at x
   */
  double density(double x);

  /**
   * Compute the cumulative probability P(t <= x)
   */
  double cumulativeProbability(double x);

  /**
   * Compute the inverse of the cumulative probability function,
   * ie, find x such that cumulativeProbability(x) = p
   */
  double inverseCumulativeProbability(double p);

  /**
   * Compute the value of the log of the probability density function at x
   */
  double logDensity(double x);

}
