/*
 * Prices American options with the Bjerksund-Stensland approximations. It values an American call,
 * and reaches a put by swapping spot and strike and transforming the rate and cost of carry.
 * theoreticalPriceDetailed runs two approximations on the same transformed inputs:
 * singleBoundaryPrice, with one exercise boundary over the whole life, and twoBoundaryPrice, which
 * splits the life at about 0.618 of T and uses a boundary for each part. Both are built from phi
 * (univariate normal terms) and psi (bivariate normal terms), which share beta, kappa, lambda and
 * standardizeVariable. Every function is static and stateless, so no call order is needed beyond
 * the data flow.
 */
package com.zendebex.optiontheoretical;

import com.zendebex.optiontheoretical.distribution.BivariateNormalDistribution;
import com.zendebex.optiontheoretical.distribution.NormalDistribution;

import tasty.common.Percent;
import tasty.common.util.NumberUtil;

/**
 * <b>The Bjerksund-Stensland approximations for American Options</b>
 * <p>
 * Puts are priced through put-call symmetry.
 */
public enum BjerksundStensland {
	/**
	 * The enum's only constant; it has no instance members, and every method here is static.
	 */
	$;

	/**
	 * Adds both intermediate approximations to the base result so a caller can see what the final
	 * price was built from; both values are for the transformed call, while the inherited fields
	 * keep the caller's own inputs.
	 */
	public static class DetailedResult extends OptionPricingDetailedResult {
		/**
		 * Price from singleBoundaryPrice, using one flat exercise boundary over the whole life.
		 */
		public final double oneBoundaryPrice;
		/**
		 * Price from twoBoundaryPrice; when it exceeds oneBoundaryPrice, the final price is
		 * extrapolated from the two.
		 */
		public final double twoBoundaryPrice;

		DetailedResult(
				boolean isCall, double spotPrice, double strikePrice, Percent volatility, Percent interestRate,
				double time,
				Percent dividendYield,
				double oneBoundaryPrice, double twoBoundaryPrice, double theoreticalPrice) {
			// The base constructor takes time before interestRate, the reverse of this
			// constructor's parameter order, so the arguments are reordered here.
			super(isCall, spotPrice, strikePrice, volatility, time, interestRate, dividendYield, theoreticalPrice);
			this.oneBoundaryPrice = oneBoundaryPrice;
			this.twoBoundaryPrice = twoBoundaryPrice;
		}
	}

	/**
	 * alpha = (I - K) * I^-beta, chosen so that alpha * I^beta equals I - K, matching the exercise
	 * value exactly at the boundary; for I = 120, K = 100, beta = 2 it gives 20 / 14400 ≈ 0.00139.
	 */
	private static double alpha(
			final double exerciseBoundary,
			final double strike,
			final double beta) {
		return (exerciseBoundary - strike) * Math.pow(exerciseBoundary, -beta);
	}

	/**
	 * beta = 1/2 - b/σ² + sqrt((b/σ² - 1/2)² + 2r/σ²), so volatility must be non-zero. With b =
	 * 0.02, σ = 0.2 and r = 0.05, b/σ² = 0.5, so beta = sqrt(2.5) ≈ 1.581. When b equals r, beta
	 * is exactly 1, and then beta K / (beta - 1) in exerciseBoundary divides by zero.
	 */
	private static double beta(
			final double costOfCarry,
			final double volatility,
			final double interestRate) {
		final double _sigma2 = Math.pow(volatility, 2d);
		final double _betaFirst = costOfCarry / _sigma2;
		return 0.5 - _betaFirst
				+ Math.sqrt(Math.pow(_betaFirst - 0.5, 2d) + 2.0 * interestRate / _sigma2);
	}

	/**
	 * Returns h = -(bT + 2σ√T) * K² / ((B∞ - B0) * B0), with boundary1 as B0 and boundary2 as B∞;
	 * exerciseBoundary uses 1 - e^h as the share of the gap from B0 to B∞, and h is 0 at T = 0.
	 */
	private static double boundaryPriceGrowthRate(
			final double costOfCarry,
			final double timeToMaturity,
			final double volatility,
			final double strike,
			final double boundary1,
			final double boundary2) {
		return -(costOfCarry * timeToMaturity + 2 * volatility * Math.sqrt(timeToMaturity))
				* (Math.pow(strike, 2d) / ((boundary2 - boundary1) * boundary1));
	}

	/**
	 * B∞ = beta K / (beta - 1) and B0 = max(K, rK / (r - b)); the trigger equals B0 at T = 0 and
	 * approaches B∞ as h grows large and negative. Example: K = 100, r = 0.05, b = 0.02, σ = 0.2,
	 * T = 1 gives beta ≈ 1.581, B∞ ≈ 272.1, B0 ≈ 166.7, h ≈ -0.239, so the trigger is 166.7 +
	 * 105.4 * 0.213 ≈ 189.1.
	 */
	private static double exerciseBoundary(
			final double costOfCarry,
			final double timeToMaturity,
			final double volatility,
			final double strike,
			final double interestRate) {
		final double _beta = beta(costOfCarry, volatility, interestRate);
		final double b2 = _beta * strike / (_beta - 1.0);
		final double b1 = Math.max(strike, interestRate * strike / (interestRate - costOfCarry));
		final double hT = boundaryPriceGrowthRate(costOfCarry, timeToMaturity, volatility, strike, b1, b2);
		final double i = b1 + (b2 - b1) * (1.0 - Math.exp(hT));
		return i;
	}

	/**
	 * kappa = 2b/σ² + 2γ - 1, the exponent of the boundary-ratio weights on the image terms in phi
	 * and psi.
	 */
	private static double kappa(
			final double costOfCarry,
			final double volatility,
			final double gamma) {
		return 2.0 * costOfCarry / Math.pow(volatility, 2d) + 2.0 * gamma - 1.0;
	}

	/**
	 * lambda = -r + γb + γ(γ - 1)σ²/2, so e^{λT} is e^{-rT} for γ = 0 and e^{(b - r)T} for γ = 1.
	 */
	private static double lambda(
			final double interestRate,
			final double gamma,
			final double costOfCarry,
			final double volatility) {
		return -interestRate + gamma * costOfCarry
				+ 0.5 * gamma * (gamma - 1.0) * Math.pow(volatility, 2d);
	}

	/**
	 * <ul>
	 * <li><code>spot</code> Spot price, aka, stock price, underlying</li>
	 * <li><code>timeToMaturity</code> Time-to-maturity in years</li>
	 * <li><code>gamma</code> Exponent value/factor</li>
	 * <li><code>h</code> Trigger price (strike or exercise boundary)</li>
	 * <li><code>boundary</code> The optimal exercise boundary value</li>
	 * <li><code>rate</code> Continuously compounded (annualized) Interest rate</li>
	 * <li><code>costOfCarry</code> Cost of carry</li>
	 * <li><code>volatility</code> Annual Volatility</li>
	 * </ul>
	 */
	static double phi(
			final double spot,
			final double timeToMaturity,
			final double gamma,
			final double h,
			final double boundary,
			final double rate,
			final double costOfCarry,
			final double volatility) {

		// phi = e^{λT} S^γ [N(-d) - (I/S)^κ N(-d')], where d standardises ln(S/H) and d'
		// standardises ln(I²/(S H)); both are computed positive and negated inside CND.
		final double _spotBySigmaSqrtTime = standardizeVariable(
				spot / h,
				costOfCarry,
				gamma,
				volatility,
				timeToMaturity);

		// I²/(S H) is S reflected through the boundary I, which gives the image term.
		final double _boundarySquareBySpotTimesBoundary = standardizeVariable(
				boundary * boundary / (spot * h),
				costOfCarry,
				gamma,
				volatility,
				timeToMaturity);

		final double kappa = kappa(costOfCarry, volatility, gamma);

		final double _central = NormalDistribution.CND(-_spotBySigmaSqrtTime)
				- Math.pow(boundary / spot, kappa) * NormalDistribution.CND(-_boundarySquareBySpotTimesBoundary);

		// Same discount-and-power prefactor that psi uses, so the two combine consistently in
		// twoBoundaryPrice.
		final double _phi = Math.exp(lambda(rate, gamma, costOfCarry, volatility) * timeToMaturity)
				* Math.pow(spot, gamma) * _central;

		return _phi;
	}

	/**
	 * Two-period counterpart of phi: the d values are standardised over tau and the e values over
	 * the full T, and the four bivariate probabilities are combined with (boundary / spot)^κ image
	 * weights, in the same way phi combines its two normal terms.
	 */
	private static double psi(
			final double spot,
			final double timeToMaturity,
			final double gamma,
			final double h,
			final double boundary1,
			final double boundary2,
			final double tau,
			final double interestRate,
			final double costOfCarry,
			final double volatility) {

		final double d1 = -standardizeVariable(
				spot / boundary2,
				costOfCarry,
				gamma,
				volatility,
				tau);

		final double d2 = -standardizeVariable(
				boundary1 * boundary1 / (spot * boundary2),
				costOfCarry,
				gamma,
				volatility,
				tau);

		// Passing -tau flips the sign of the drift term, while standardizeVariable takes |t| under
		// the square root, so d3 and d4 stay real.
		final double d3 = -standardizeVariable(
				spot / boundary2,
				costOfCarry,
				gamma,
				volatility,
				-tau);

		final double d4 = -standardizeVariable(
				boundary1 * boundary1 / (spot * boundary2),
				costOfCarry,
				gamma,
				volatility,
				-tau);

		final double e1 = -standardizeVariable(
				spot / h,
				costOfCarry,
				gamma,
				volatility,
				timeToMaturity);

		final double e2 = -standardizeVariable(
				boundary1 * boundary1 / (spot * h),
				costOfCarry,
				gamma,
				volatility,
				timeToMaturity);

		final double e3 = -standardizeVariable(
				boundary2 * boundary2 / (spot * h),
				costOfCarry,
				gamma,
				volatility,
				timeToMaturity);

		final double e4 = -standardizeVariable(
				spot * boundary2 * boundary2 / (h * boundary1 * boundary1),
				costOfCarry,
				gamma,
				volatility,
				timeToMaturity);

		// Correlation of the tau and T variables is sqrt(tau / T); with tau = 0.618T it is about
		// 0.786.
		final double tOverT = Math.sqrt(tau / timeToMaturity);

		final double f1 = BivariateNormalDistribution.BVND.cumulativeProbability(d1, e1, tOverT);
		final double f2 = BivariateNormalDistribution.BVND.cumulativeProbability(d2, e2, tOverT);
		// f3 and f4 use the negated correlation, pairing with the sign-flipped d3 and d4.
		final double f3 = BivariateNormalDistribution.BVND.cumulativeProbability(d3, e3, -tOverT);
		final double f4 = BivariateNormalDistribution.BVND.cumulativeProbability(d4, e4, -tOverT);

		final double kappa = kappa(costOfCarry, volatility, gamma);
		// The direct term f1, minus the two single-image terms, plus the double-image term
		// weighted by (boundary2 / boundary1)^κ.
		final double psi = Math.exp(lambda(interestRate, gamma, costOfCarry, volatility) * timeToMaturity)
				* Math.pow(spot, gamma)
				* (f1
						- Math.pow(boundary1 / spot, kappa) * f2
						- Math.pow(boundary2 / spot, kappa) * f3
						+ Math.pow(boundary2 / boundary1, kappa) * f4);
		return psi;
	}

	static double singleBoundaryPrice(
			final double spot,
			final double strike,
			final double timeToMaturity,
			final double interestRate,
			final double costOfCarry,
			final double volatility) {
		final double exerciseBoundary = exerciseBoundary(costOfCarry, timeToMaturity, volatility, strike, interestRate);
		// At or above the trigger, the value is the intrinsic S - K; below it, phi's logarithms
		// need a positive spot.
		if (spot >= exerciseBoundary) {
			return spot - strike;
		} else {
			final double beta = beta(costOfCarry, volatility, interestRate);
			final double alpha = alpha(exerciseBoundary, strike, beta);

			return alpha * Math.pow(spot, beta)
					- alpha * phi(spot, timeToMaturity, beta, exerciseBoundary, exerciseBoundary, interestRate,
							costOfCarry, volatility)
					+ (phi(spot, timeToMaturity, 1.0, exerciseBoundary, exerciseBoundary, interestRate, costOfCarry,
							volatility)
					- phi(spot, timeToMaturity, 1.0, strike, exerciseBoundary, interestRate, costOfCarry, volatility)
					- phi(spot, timeToMaturity, 0.0, exerciseBoundary, exerciseBoundary, interestRate, costOfCarry,
							volatility)
							* strike
					+ phi(spot, timeToMaturity, 0.0, strike, exerciseBoundary, interestRate, costOfCarry, volatility)
							* strike);
		}
	}

	/**
	 * Returns (ln x + (b + (γ - 1/2)σ²) t) / (σ√|t|), so x must be positive, and both σ and t must
	 * be non-zero; with x = 1, b = 0.02, γ = 1, σ = 0.2, t = 1 this gives (0 + 0.04) / 0.2 = 0.2.
	 */
	private static double standardizeVariable(
			final double variable,
			final double costOfCarry,
			final double gamma,
			final double volatility,
			final double t) {
		return (Math.log(variable) + (costOfCarry + (gamma - 0.5) * Math.pow(volatility, 2d)) * t)
				/ (volatility * Math.sqrt(Math.abs(t)));
	}

	/**
	 * Splits T at tau: trigger i1 uses tau as its time and i2 uses T - tau. The formula keeps the
	 * single-boundary terms on i1 and adds an i2Alpha phi term and six psi terms for the second
	 * part.
	 */
	static double twoBoundaryPrice(
			final double spot,
			final double strike,
			final double timeToMaturity,
			final double interestRate,
			final double costOfCarry,
			final double volatility) {
		// 0.5(√5 - 1) ≈ 0.618, so for T = 1, tau ≈ 0.618 and T - tau ≈ 0.382.
		final double halfSqrtFiveMinusOne = 0.5 * (Math.sqrt(5.0) - 1.0);
		final double tau = halfSqrtFiveMinusOne * timeToMaturity;

		final double i1 = exerciseBoundary(costOfCarry, tau, volatility, strike, interestRate);
		// At or above i1, this falls back to singleBoundaryPrice over the full T instead of
		// returning the intrinsic value.
		if (spot >= i1) {
			return singleBoundaryPrice(spot, strike, timeToMaturity, interestRate, costOfCarry, volatility);
		} else {
			final double i2 = exerciseBoundary(costOfCarry, timeToMaturity - tau, volatility, strike, interestRate);
			// Below i1 but at or above i2, the value is the intrinsic S - K.
			if (spot >= i2) {
				return spot - strike;
			} else {
				// beta does not depend on time, so one value serves both triggers and both alphas.
				final double i1Beta = beta(costOfCarry, volatility, interestRate);
				final double i1Alpha = alpha(i1, strike, i1Beta);
				final double i2Alpha = alpha(i2, strike, i1Beta);

				return i1Alpha * Math.pow(spot, i1Beta)
						- i1Alpha * phi(spot, tau, i1Beta, i1, i1, interestRate, costOfCarry, volatility)
						+ phi(spot, tau, 1.0, i1, i1, interestRate, costOfCarry, volatility)
						- phi(spot, tau, 1.0, i2, i1, interestRate, costOfCarry, volatility)
						- strike * phi(spot, tau, 0.0, i1, i1, interestRate, costOfCarry, volatility)
						+ strike * phi(spot, tau, 0.0, i2, i1, interestRate, costOfCarry, volatility)
						+ i2Alpha * phi(spot, tau, i1Beta, i2, i1, interestRate, costOfCarry, volatility)
						- i2Alpha * psi(spot, timeToMaturity, i1Beta, i2, i1, i2, tau, interestRate, costOfCarry,
								volatility)
						+ psi(spot, timeToMaturity, 1.0, i2, i1, i2, tau, interestRate, costOfCarry, volatility)
						- psi(spot, timeToMaturity, 1.0, strike, i1, i2, tau, interestRate, costOfCarry, volatility)
						- strike * psi(spot, timeToMaturity, 0.0, i2, i1, i2, tau, interestRate, costOfCarry, volatility)
						+ strike * psi(spot, timeToMaturity, 0.0, strike, i1, i2, tau, interestRate, costOfCarry,
								volatility);
			}
		}
	}

	/**
	 * Theoretical price (Bjerksund-Stensland)
	 * <ul>
	 * <li>[S] <code>spot</code> spot price (aka, underlying, stock price)</li>
	 * <li>[K] <code>strike</code> strike price</li>
	 * <li>[T] <code>timeToMaturity</code> time-to-maturity in years</li>
	 * <li>[r] <code>interestRate</code> interest rate (continuously compounded,
	 * annualized)</li>
	 * <li>[q] <code>dividendYield</code> dividend yield</li>
	 * <li>[σ] <code>volatility</code> volatility (annualized)</li>
	 * </ul>
	 */
	public static DetailedResult theoreticalPriceDetailed(
			boolean isCall,
			final double spot,
			final double strike,
			final Percent volatility,
			final double timeToMaturity,
			final Percent interestRate,
			final Percent dividendYield) {
		// Fills sharesPerContract with OptionPricingInputs.DEFAULT_SHARES_PER_CONTRACT, read at
		// each call.
		return theoreticalPriceDetailed(isCall, spot, strike, volatility, timeToMaturity, interestRate, dividendYield,
				OptionPricingInputs.DEFAULT_SHARES_PER_CONTRACT);
	}

	/**
	 * @see #theoreticalPriceDetailed(boolean, double, double, Percent, double,
	 *      Percent, Percent)
	 */
	public static DetailedResult theoreticalPriceDetailed(
			boolean isCall,
			final double spot,
			final double strike,
			final Percent volatility,
			final double timeToMaturity,
			final Percent interestRate,
			final Percent dividendYield,
			final double sharesPerContract) {
		// Negative time or near-zero sharesPerContract gives null; sharesPerContract is used only
		// in this check, and a time of zero passes it.
		if (timeToMaturity < 0 || NumberUtil.isNearZero(sharesPerContract)) {
			return null;
		}
		// Put-call symmetry: a put is priced as a call with spot and strike swapped
		final double s = isCall ? spot : strike;
		final double k = isCall ? strike : spot;
		final double vol = volatility.getFraction();
		final double t = timeToMaturity;
		final double interest = interestRate.getFraction();
		// dividend yield is floored at 0.0001
		final double adjustedDividendYield = Math.max(dividendYield.getFraction(), 0.0001);

		// The call's cost of carry r - q. Because of the floor, a call's r - b is at least 0.0001,
		// which keeps b apart from r in beta and keeps the rK / (r - b) denominator in
		// exerciseBoundary non-zero.
		final double adjustedDividendRate = interest - adjustedDividendYield;
		// Put transform: r becomes interest - (interest - q) = q, and b becomes q - interest. With
		// interest 5% and yield 2%, a call gets r = 0.05, b = 0.03, and a put gets r = 0.02, b =
		// -0.03.
		final double r = isCall ? interest : interest - adjustedDividendRate;
		final double b = isCall ? adjustedDividendRate : -adjustedDividendRate;
		final double singleBoundaryPrice = singleBoundaryPrice(s, k, t, r, b, vol);
		final double twoBoundaryPrice = twoBoundaryPrice(s, k, t, r, b, vol);
		double _theoreticalPrice = singleBoundaryPrice;
		// The single-boundary price is kept when it is at least the two-boundary price, within
		// NumberUtil's tolerance.
		if (singleBoundaryPrice > twoBoundaryPrice
				|| NumberUtil.nearlyEqual(singleBoundaryPrice, twoBoundaryPrice)) {
			// done.
		} else {
			// Otherwise the price is extrapolated: a single price of 10.0 and a two-boundary price
			// of 10.4 give 2 * 10.4 - 10.0 = 10.8.
			_theoreticalPrice = 2.0 * twoBoundaryPrice - singleBoundaryPrice;
		}
		// Records the caller's isCall, spot, strike and Percent inputs, not the swapped or floored
		// values used in pricing.
		return new DetailedResult(isCall, spot, strike, volatility, interestRate, timeToMaturity,
				dividendYield,
				singleBoundaryPrice,
				twoBoundaryPrice,
				_theoreticalPrice);
	}

}
