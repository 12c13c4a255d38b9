/*
 * Models the price of an underlying at expiration from an average price, a volatility Percent and
 * a day count. The volatility is scaled by BlackScholes for the days, and the result feeds a
 * lognormal distribution over price and a normal one with matching mean. Price bands one, two and
 * three standard deviations wide are also precomputed. Factory methods take the quote's last price
 * and read the day count from the current clock. isSimilar compares two helpers by relative
 * difference.
 */
package com.cylania.math.util;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.zendebex.optiontheoretical.BlackScholes;
import com.zendebex.optiontheoretical.distribution.LogNormalDistribution;
import com.zendebex.optiontheoretical.distribution.NormalDistribution;

import tasty.common.Percent;

public class DistributionHelper {
	
	/**
	 * Default relative tolerance of 10% used by isSimilar.
	 */
	public static final Percent DISTRIBUTION_TOLERANCE = Percent.fromPercentage(10.0);

	private final double average;
	private final Percent volatility;
	private final double daysToExpiration;
	
	private final double timeAdjustedVolatility;
	private final double oneStandardDeviationMove;
	private final LogNormalDistribution logNormalDistribution;
	private final NormalDistribution normalDistribution;
	private final Bounds oneStandardDeviationBounds;
	private final Bounds twoStandardDeviationBounds;
	private final Bounds threeStandardDeviationBounds;
	
	public static boolean isSimilar(DistributionHelper a, DistributionHelper b) {
		return isSimilar(a, b, DISTRIBUTION_TOLERANCE);
	}

	/**
	 * Cumulative probability at price x, taken from the lognormal distribution.
	 */
	public double cumulativeDistribution(double x) {
		return logNormalDistribution.cumulativeProbability(x);
	}
	
	/**
	 * Each difference is divided by a's value, so the test is not symmetric. With a.average 100
	 * and b.average 110, 10 / 100 = 0.1 does not exceed 0.1 and passes. Swapped, the ratio is 10 /
	 * 110, about 0.091. If a's value is zero, equal values give NaN, which never exceeds tol and
	 * so passes.
	 */
	public static boolean isSimilar(DistributionHelper a, DistributionHelper b, Percent tolerance) {
		double tol = tolerance.getFraction();
		if (Math.abs(a.average - b.average) / a.average > tol) {
			return false;
		}
		if (Math.abs(a.volatility.getFraction() - b.volatility.getFraction()) / a.volatility.getFraction() > tol) {
			return false;
		}
		if (Math.abs(a.daysToExpiration - b.daysToExpiration) / a.daysToExpiration > tol) {
			return false;
		}
		return true;
	}
	
	/**
	 * Probability mass between x and xHigher; reversed arguments give NaN and equal ones give
	 * zero.
	 */
	public double cumulativeDistribution(double x, double xHigher) {
		if (xHigher < x) {
			return Double.NaN;
		}
		double lowerCumulative = cumulativeDistribution(x);
		double upperCumulative = cumulativeDistribution(xHigher);
		return upperCumulative - lowerCumulative;
	}
	
	public DistributionHelper(double average, Percent volatility, double daysToExpiration) {
		this.average = average;
		this.volatility = volatility;
		this.daysToExpiration = daysToExpiration;
		
		// With average 100 and a time-adjusted volatility of 0.2, the move is 20. The lognormal
		// gets log mean ln 100 and sigma 0.2, and the normal gets mean 100 and standard deviation
		// 20.
		timeAdjustedVolatility = BlackScholes.timeAdjustedVolatilityForDays(volatility, daysToExpiration);
		oneStandardDeviationMove = average * timeAdjustedVolatility;
		logNormalDistribution = new LogNormalDistribution(Math.log(average), timeAdjustedVolatility);
		// The normal's standard deviation is the price move oneStandardDeviationMove, matching
		// its price mean.
		normalDistribution = new NormalDistribution(average, oneStandardDeviationMove);
		// These must come after oneStandardDeviationMove is assigned, because createBounds reads
		// it.
		oneStandardDeviationBounds = createBounds(1);
		twoStandardDeviationBounds = createBounds(2);
		threeStandardDeviationBounds = createBounds(3);
	}
	
	/**
	 * The distribution is centred on the quote's last price.
	 */
	public static DistributionHelper withQuotePercentAndDaysFraction(Quote quote, Percent volatility, double daysToExpiration) {
		double average = quote.getLast();
		return new DistributionHelper(average, volatility, daysToExpiration);
	}
	
	/**
	 * A null expiration yields null. The day fraction is measured from the current wall clock, so
	 * equal inputs give different helpers at different times.
	 */
	public static DistributionHelper withStockQuoteAndOptionExpiration(UnderlyingQuote stockQuote, OptionExpiration expiration) {
		if (expiration == null) {
			return null;
		}
		Percent vix = OptionUtil.lookupVolatilityIndex(stockQuote, expiration);
		return withQuotePercentAndDaysFraction(stockQuote, vix, OptionUtil.daysToExpirationFraction(System.currentTimeMillis(), expiration.getDate()));
	}
	
	public static DistributionHelper withStockQuoteAndQuoteExpiration(UnderlyingQuote stockQuote, QuoteExpiration expiration) {
		return withQuotePercentAndDaysFraction(stockQuote, expiration.getImpliedVolatility(), OptionUtil.daysToExpirationFraction(System.currentTimeMillis(), expiration.getExpirationDate()));
	}
	
	public Bounds createBounds(double standardDeviations) {
		return Bounds.createBoundsFromStandardDeviation(average, oneStandardDeviationMove, standardDeviations);
	}
	
	public Percent cumulativeDistributionPercent(double x, double xHigher) {
		return Percent.fromFraction(cumulativeDistribution(x, xHigher));
	}

	public double getAverage() {
		return average;
	}

	public double getDaysToExpiration() {
		return daysToExpiration;
	}
	
	public LogNormalDistribution getLogNormalDistribution() {
		return logNormalDistribution;
	}

	public NormalDistribution getNormalDistribution() {
		return normalDistribution;
	}
	
	public Bounds getOneStandardDeviationBounds() {
		return oneStandardDeviationBounds;
	}

	public double getOneStandardDeviationMove() {
		return oneStandardDeviationMove;
	}

	public Bounds getThreeStandardDeviationBounds() {
		return threeStandardDeviationBounds;
	}

	public double getTimeAdjustedVolatility() {
		return timeAdjustedVolatility;
	}

	public Bounds getTwoStandardDeviationBounds() {
		return twoStandardDeviationBounds;
	}

	public Percent getVolatility() {
		return volatility;
	}
	
	/**
	 * Price at which the lognormal cumulative probability equals p.
	 */
	public double inverseCumulativeDistribution(double p) {
		return logNormalDistribution.inverseCumulativeProbability(p);
	}

	public static class Bounds {
		
		private final double lowerBound;
		private final double upperBound;
		
		public Bounds(double lowerBound, double upperBound) {
			super();
			this.lowerBound = lowerBound;
			this.upperBound = upperBound;
		}
		
		/**
		 * Only the lower bound is clamped at zero. With average 100 and oneSigma 20, three
		 * deviations give 40 to 160, but six give 0 to 220, so wide bands become asymmetric.
		 */
		public static Bounds createBoundsFromStandardDeviation(double average, double oneSigma, double standardDeviations) {
			double offset = oneSigma * standardDeviations;
			double lowerBound = Math.max(0, average - offset);
			double upperBound = average + offset;
			return new Bounds(lowerBound, upperBound);
		}
		
		public double getLowerBound() {
			return lowerBound;
		}
		
		public double getUpperBound() {
			return upperBound;
		}
		
	}

}
