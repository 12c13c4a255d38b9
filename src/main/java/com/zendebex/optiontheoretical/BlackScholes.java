package com.zendebex.optiontheoretical;

import com.zendebex.optiontheoretical.distribution.NormalDistribution;
import com.zendebex.optiontheoretical.util.TimeUtil;

import tasty.common.Percent;
import tasty.common.util.NumberUtil;

/**
 * Black-Scholes pricing of European options with a continuous dividend yield.
 */
public enum BlackScholes {
	/**
	 * Single-constant enum used only as a holder for static pricing functions.
	 */
	$;

	/**
	 * xert is the discounted strike. a and b are the first and second terms of the price, whatever
	 * the option type.
	 */
	public static class DetailedResult extends OptionPricingDetailedResult {
		public final double sigmaAdj;
		public final double d1;
		public final double d2;
		public final double xert;
		public final double a;
		public final double b;

		DetailedResult(
				boolean isCall, double spotPrice, double strikePrice,
				Percent volatility,
				double time, Percent interestRate, Percent dividendYield,
				double sigmaAdj, double d1, double d2, double xert, double a,
				double b, double theoreticalPrice) {
			super(isCall, spotPrice, strikePrice, volatility, time, interestRate, dividendYield, theoreticalPrice);
			this.sigmaAdj = sigmaAdj;
			this.d1 = d1;
			this.d2 = d2;
			this.xert = xert;
			this.a = a;
			this.b = b;
		}
	}

	/**
	 * D_1
	 *
	 * @param spot           <code>S</code> current stock price
	 * @param strike         <code>K</code> strike price (exercise/settlement price)
	 * @param volatility     <code>σ</code> sigma, standard deviation
	 * @param time           <code>t</code> time to expiration in YEARS
	 * @param interestRate   <code>r</code>, memory aid; 'R' risk-neutral discount
	 *                       rate
	 * @param dividendYield  <code>q</code> continuous dividend yield
	 */
	public static double computeD1(
			double spot, double strike, Percent volatility, double time,
			Percent interestRate, Percent dividendYield) {
		// Derives sigmaAdj from the volatility and time before delegating.
		return computeD1(spot, strike, volatility, time, interestRate, timeAdjustedVolatility(volatility, time),
				dividendYield);
	}

	/**
	 * @see #theoreticalPriceDetailed(boolean, double, double, Percent, double,
	 *      Percent, Percent,
	 *      double)
	 */
	public static DetailedResult theoreticalPriceDetailed(
			boolean isCall, double spot, double strike,
			Percent volatility,
			double time, Percent interestRate, Percent dividendYield) {
		return theoreticalPriceDetailed(isCall, spot, strike, volatility, time, interestRate, dividendYield,
				OptionPricingInputs.DEFAULT_SHARES_PER_CONTRACT);
	}

	/**
	 * <ul>
	 * <li> call price = S e-qT N(d_1) - K e-rT N(d_2)
	 * <li> put price = K e-rT N(-d_2) - S e-qT N(-d_1)
	 * </ul>
	 *
	 * @see #computeD1(double, double, Percent, double, Percent, double, Percent)
	 * @param isCall            <code>true</code> for Call; <code>false</code> for
	 *                          Put
	 * @param spot              <code>S</code> stock price
	 * @param strike            <code>K</code> strike price
	 * @param volatility        <code>σ</code> volatility
	 * @param time              <code>T</code> time-to-maturity in YEARS
	 * @param interestRate      <code>r</code> risk-free interest rate
	 * @param dividendYield     <code>q</code> continuous dividend yield
	 * @param sharesPerContract number of shares per contract; no result when
	 *                          near zero
	 */
	public static DetailedResult theoreticalPriceDetailed(
			boolean isCall, double spot, double strike,
			Percent volatility,
			double time, Percent interestRate, Percent dividendYield, double sharesPerContract) {
		// A negative time or near-zero shares returns null. Otherwise sharesPerContract does not
		// affect the price.
		if (time < 0 || NumberUtil.isNearZero(sharesPerContract)) {
			return null;
		}
		final double sigmaAdj = BlackScholes.timeAdjustedVolatility(volatility, time);
		final double d1 = computeD1(spot, strike, volatility, time, interestRate, sigmaAdj, dividendYield);
		final double d2 = d1 - sigmaAdj;
		final double discountedStrike = strike * Math.exp(-interestRate.getFraction() * time);
		final double dividendDiscount = Math.exp(-dividendYield.getFraction() * time);
		// For a put, "callPrice" holds the strike term and "putPrice" the spot term. The result is
		// always the first minus the second.
		final double callPrice, putPrice, result;
		if (isCall) {
			callPrice = dividendDiscount * spot * NormalDistribution.CND(d1);
			putPrice = discountedStrike * NormalDistribution.CND(d2);
			result = callPrice - putPrice;
		} else {
			callPrice = discountedStrike * NormalDistribution.CND(-d2);
			putPrice = dividendDiscount * spot * NormalDistribution.CND(-d1);
			result = callPrice - putPrice;
		}
		return new DetailedResult(
				isCall,
				spot, strike, volatility, time, interestRate, dividendYield, sigmaAdj, d1,
				d2, discountedStrike, callPrice, putPrice, result);
	}

	public static double computeD1(
			double spot, double strike, Percent volatility, double time, Percent interestRate, double sigmaAdj,
			Percent dividendYield) {
		final double x = volatility.getFraction();
		// At time zero, sigmaAdj is 0, so d1 is infinite, or NaN when spot equals strike.
		return (Math.log(spot / strike) + (interestRate.getFraction() - dividendYield.getFraction() + (x * x / 2.0)) * time) / sigmaAdj;
	}

	/**
	 * <b>Volatility adjusted for time:</b> volatility multiplied by sqrt(t)
	 * <ul>
	 * <li>[σ] <code>volatility</code> volatility</li>
	 * <li>[t] <code>time</code> time-to-maturity in years</li>
	 * </ul>
	 */
	public static double timeAdjustedVolatility(final Percent volatility, final double timeToMaturity) {
		// A negative time yields NaN.
		return volatility.getFraction() * Math.sqrt(timeToMaturity);
	}

	/**
	 * <b>Volatility adjusted for time:</b> volatility multiplied by square-root(t)
	 * <ul>
	 * <li>[σ] <code>volatility</code> volatility</li>
	 * <li>[days] <code>days</code> time-to-maturity in days</li>
	 * </ul>
	 *
	 * @see #timeAdjustedVolatility(Percent, double)
	 */
	public static double timeAdjustedVolatilityForDays(final Percent v, final double days) {
		// Converts days to years first, as TimeUtil defines.
		return timeAdjustedVolatility(v, TimeUtil.daysToTime(days));
	}
}
