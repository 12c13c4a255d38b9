/*
 * Holds a symmetric 2x2 covariance matrix. The constructor rejects it unless isPositiveDefinite
 * passes, then derives the standard deviations, covariance and correlation once for the getters.
 */
package com.zendebex.optiontheoretical.distribution;

import tasty.common.util.NumberUtil;

/**
 * Assumes a 2X2 symmetric covariance matrix:
 *    | a,  b |
 * V= | c,  d |
 * with b = c.
 */
public class CovarianceMatrix {
  private final double varianceOne;
  private final double offDiagonalB;
  private final double offDiagonalC;
  private final double varianceTwo;
  private final double stdDevOne;
  private final double stdDevTwo;
  private final double covariance;
  private final double correlation;

  public CovarianceMatrix(double varianceOne, double offDiagonalB, double offDiagonalC, double varianceTwo) {
    this.varianceOne = varianceOne;
    this.offDiagonalB = offDiagonalB;
    this.offDiagonalC = offDiagonalC;
    this.varianceTwo = varianceTwo;
    // The check runs before the square roots, so a non-positive varianceOne never reaches
    // Math.sqrt.
    if (!isPositiveDefinite()) throw new IllegalArgumentException("Covariance matrix must have a > 0, b=c, and determinant > 0");
    stdDevOne = Math.sqrt(varianceOne);
    stdDevTwo = Math.sqrt(varianceTwo);
    covariance = offDiagonalB;
    // Correlation reads offDiagonalB only. For (1, 0.5, 0.5, 4) the standard deviations are 1 and
    // 2, and the correlation is 0.5 / 2 = 0.25.
    correlation = offDiagonalB / (stdDevOne * stdDevTwo);
  }

  private double computeDeterminant() { return varianceOne * varianceTwo - (offDiagonalB * offDiagonalC); }

  /**
   * Symmetry is tested with NumberUtil.nearlyEqual, not with exact equality.
   */
  private boolean isSymmetric() { return NumberUtil.nearlyEqual(offDiagonalB, offDiagonalC); }

  public double getCorrelation() {
    return correlation;
  }

  public double getCovariance() {
    return covariance;
  }

  public double getStdDevOne() {
    return stdDevOne;
  }

  public double getStdDevTwo() {
    return stdDevTwo;
  }

  public boolean isPositiveDefinite() { return isSymmetric() && varianceOne > 0.0 && computeDeterminant() > 0.0; }
}
