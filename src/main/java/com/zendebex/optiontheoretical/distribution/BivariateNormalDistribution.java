/*
 * Evaluates the bivariate normal distribution. density uses the instance's means and
 * CovarianceMatrix, while cumulativeProbability works on standardized thresholds and a correlation
 * passed in, reading no instance fields. The cumulative value is NormalDistribution.CND plus a
 * correction integrated with the five node and weight pairs in X and W. BVND is a shared instance
 * with zero means and an identity covariance matrix.
 */
package com.zendebex.optiontheoretical.distribution;

import tasty.common.util.NumberUtil;

/**
 * Used Gaussian Quadratures method to approximate the bivariate normal distribution
 */
public class BivariateNormalDistribution {

  public static final BivariateNormalDistribution BVND = new BivariateNormalDistribution();
  /**
   * Quadrature nodes on (0,1), paired index by index with the weights in W; both loops in
   * cumulativeProbability read all five pairs.
   */
  private static final double []X = {0.04691008, 0.23076534, 0.5, 0.76923466, 0.95308992};
  private static final double []W = {0.018854042, 0.038088059,0.0452707394,0.038088059, 0.018854042};
  private final double varOneMean;
  private final double varTwoMean;
  private final CovarianceMatrix covarianceMatrix;

  private BivariateNormalDistribution() {
    this(0.0, 0.0, new CovarianceMatrix(1.0, 0.0, 0.0, 1.0));
  }

  public BivariateNormalDistribution(double varOneMean, double varTwoMean, CovarianceMatrix covarianceMatrix) {
    // Only the means are checked here; the covariance matrix runs its own validation when it is
    // constructed.
    if (!NumberUtil.isFinite(varOneMean) || !NumberUtil.isFinite(varTwoMean)) {
      throw new IllegalArgumentException("Means of both random variables must be real finite doubles");
    }
    this.varOneMean = varOneMean;
    this.varTwoMean = varTwoMean;
    this.covarianceMatrix = covarianceMatrix;
  }


  /**
   * Returns the density's exponent: the standardized quadratic form divided by -2(1 - rho^2).
   */
  private double getExponentTerm(double x, double y) {
    double rho = covarianceMatrix.getCorrelation();
    double oneMinusRhoSquared = 1.0 - Math.pow(rho, 2.0);
    double xStandardized = (x - varOneMean) / covarianceMatrix.getStdDevOne();
    double yStandardized = (y - varTwoMean) / covarianceMatrix.getStdDevTwo();
    double exponent = -1.0 / (2.0 * oneMinusRhoSquared)
        * (Math.pow(xStandardized, 2.0)
        - (2.0 * rho * xStandardized * yStandardized)
        + Math.pow(yStandardized, 2.0));
    return exponent;
  }

  /**
   * The probability that two normally distributed random variables occur below two given thresholds.
   *
   * @return probability that X < x and Y < y for the given x and y (thresholds) and correlation
   */
  public double cumulativeProbability(double x, double y, double corr) {
    double halfSumSquares = (x * x + y * y) / 2.0;
    double result;
    // The branches split at |corr| = 0.7: the upper one builds the result around the |corr| = 1
    // limit, the lower one around the independent case corr = 0.
    if (Math.abs(corr) >= 0.7) {
      // high correlation: integrate around the degenerate (|corr| = 1) case
      double oneMinusCorrSquared = 1.0 - corr * corr;
      double sqrtOneMinusCorrSquared = Math.sqrt(oneMinusCorrSquared);
      // Negative correlation is handled by flipping y, computing as for positive correlation, and
      // subtracting the result from CND(x) at the end.
      if (corr < 0.0) {
        y = -y;
      }
      double hk = x * y;
      double negHk = -hk;
      double expHalfNegHk = Math.exp(negHk / 2.0);
      double bvn;
      if (Math.abs(corr) < 1.0) {
        double diff = Math.abs(x - y);
        double halfDiffSquared = diff * diff / 2.0;
        double scaledDiff = diff / sqrtOneMinusCorrSquared;
        double c = 0.5 - hk / 8.0;
        double d = 3.0 - 2.0 * c * halfDiffSquared;
        double tailTerm = 0.13298076 * scaledDiff * d * (1.0 - NormalDistribution.CND(scaledDiff));
        double negHalfDiffSquared = -halfDiffSquared;
        bvn = tailTerm - Math.exp(negHalfDiffSquared / oneMinusCorrSquared) * (d + oneMinusCorrSquared * c) * 0.053051647;
        for (int i = 0; i < 5; i++) {
          double xs = X[i] * sqrtOneMinusCorrSquared;
          double xsSquared = xs * xs;
          double rs = Math.sqrt(1.0 - xsSquared);
          // When exp(-hk/2) underflows to zero, the ratio is set to 0 instead of dividing by zero.
          double ratio = expHalfNegHk == 0.0 ? 0.0 : Math.exp(negHk / (rs + 1.0)) / rs / expHalfNegHk;
          bvn -= W[i] * Math.exp(negHalfDiffSquared / xsSquared) * (ratio - 1.0 - xsSquared * c);
        }
      }
      else {
        // At |corr| = 1 the correction vanishes and the result reduces to CND(min(x, y)); for corr
        // = 1 and x = y = 0 that is 0.5.
        bvn = 0.0;
      }
      result = bvn * sqrtOneMinusCorrSquared * expHalfNegHk + NormalDistribution.CND(Math.min(x, y));
      if (corr < 0.0) {
        result = NormalDistribution.CND(x) - result;
      }
    }
    else {
      double hk = x * y;
      double sum = 0.0;
      // With corr = 0 the sum stays 0, leaving CND(x) * CND(y); for x = y = 0 that is 0.25.
      if (corr != 0.0) {
        for (int i = 0; i < 5; i++) {
          double sn = X[i] * corr;
          double oneMinusSnSquared = 1.0 - sn * sn;
          // Each node scales corr to sn, so this sums the integrand over correlations between 0
          // and corr, and the total is then multiplied by corr.
          sum += W[i] * Math.exp((sn * hk - halfSumSquares) / oneMinusSnSquared) / Math.sqrt(oneMinusSnSquared);
        }
      }
      result = NormalDistribution.CND(x) * NormalDistribution.CND(y) + corr * sum;
    }
    return result;
  }

  /**
   * The bivariate normal density function
   * @return the density of the two random variables at
   * x and y respectively given the covariance matrix and means provided
   */
  public double density(double x, double y) {
    double rho = covarianceMatrix.getCorrelation();
    // The normalizing constant is 2 pi sigma1 sigma2 sqrt(1 - rho^2); its reciprocal multiplies
    // exp of the exponent term.
    double product = covarianceMatrix.getStdDevOne() * 2.0 * Math.PI * covarianceMatrix.getStdDevTwo() * Math.sqrt(1 - Math.pow(rho, 2.0));
    double expTerm = getExponentTerm(x, y);
    return Math.pow(product, -1.0) * Math.exp(expTerm);
  }

  public CovarianceMatrix getCovarianceMatrix() {
    return covarianceMatrix;
  }
}
