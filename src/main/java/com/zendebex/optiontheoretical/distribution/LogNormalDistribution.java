/*
 * Log-normal distribution in which scale and shape are the mean and standard deviation of log x.
 * Each method maps x through log x and reuses the normal formulas with Erf.
 */
package com.zendebex.optiontheoretical.distribution;

import com.zendebex.optiontheoretical.special.Erf;

public class LogNormalDistribution implements Distribution {

  private static final double SQRT2PI = Math.sqrt(2.0* Math.PI);
  private static final double SQRT2 = Math.sqrt(2.0);
  private final double scale;
  private final double shape;
  private final double logShapePlusHalfLog2Pi;

  public LogNormalDistribution(double scale, double shape) {
    this.scale = scale;
    this.shape = shape;
    // Caches log(shape) + log(2 pi)/2, so logDensity adds only log x on each call.
    this.logShapePlusHalfLog2Pi = Math.log(shape) + Math.log(2.0 * Math.PI) * 0.5;
  }

  @Override
  public double cumulativeProbability(double x) {
    // Non-positive x lies outside the support: the CDF and density return 0, and logDensity
    // returns negative infinity.
    if (x <= 0.0) return 0.0;
    double logMinusScale = Math.log(x) - scale;
    double absArg = Math.abs(logMinusScale);
    // More than 40 shape widths from scale, the result is clamped to 0 or 1 by the sign of the
    // offset, without calling erf.
    if (absArg > 4.0 * shape * 10.0) {
      return logMinusScale < 0.0 ? 0.0 : 1.0;
    }
    return 0.5 * (Erf.erf(logMinusScale / (shape * SQRT2)) + 1.0);
  }

  @Override
  public double density(double x) {
    if (x <= 0.0) {
      return 0.0;
    }
    double argSub = (Math.log(x) - scale) / shape;
    return Math.exp(-0.5 * argSub * argSub) / (shape * SQRT2PI * x);
  }

  public double getMean() {
    return Math.exp(scale + shape * shape /2.0);
  }

  public double getMedian() {
    return Math.exp(scale);
  }

  public double getMode() {
    return Math.exp(scale - shape * shape);
  }

  public double getScale() {
    return scale;
  }

  public double getShape() {
    return shape;
  }

  @Override
  public double inverseCumulativeProbability(double p) {
    // Probabilities outside [0, 1] throw; otherwise the result is exp of the matching normal
    // quantile of log x.
    if (p < 0.0 || p > 1.0) throw new RuntimeException("OutOfRange: " + p + " must be >= 0 and =< 1");

    return Math.exp(scale + shape * SQRT2 * Erf.erfInv(2.0 * p - 1.0));
  }

  @Override
  public double logDensity(double x) {
    if (x <= 0.0) {
      return Double.NEGATIVE_INFINITY;
    }
    double lx = Math.log(x);
    double argSub = (lx - scale) / shape;
    return -0.5 * argSub * argSub - (logShapePlusHalfLog2Pi + lx);
  }

}
