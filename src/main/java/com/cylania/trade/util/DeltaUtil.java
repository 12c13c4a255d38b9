/*
 * Sums position deltas for a portfolio, either from live quotes or from a Black-Scholes delta
 * computed for given inputs, and sizes futures positions in shares of an equivalent ETF. Every
 * per-entry path ends in applyDeltaToSecurityEntry, which multiplies a per-unit delta by the
 * position's direction effect and by the delta quantity multiplier. Quote-based totals can be beta
 * weighted: getWeight compares each entry's underlying quote with a benchmark quote. NaN marks an
 * unknown delta or missing ETF data and carries through any sum it enters.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.zendebex.optiontheoretical.BlackScholes;
import com.zendebex.optiontheoretical.distribution.NormalDistribution;
import com.zendebex.optiontheoretical.util.OptionGreek;

import java.util.Collection;
import java.util.Map;

import tasty.common.Percent;

public enum DeltaUtil {
	$;

	public static final double DEFAULT_BETA = 0;

	/**
	 * Calculate portfolio delta, beta weighted against the given quote when it is not null.
	 */
	public static double calc(UnderlyingQuote beta, Collection<? extends SecurityEntry> positionEntries,
	        Map<Security, ? extends Quote> quotes) {
		double delta = 0;
		for (SecurityEntry securityEntry : positionEntries) {

			Security security = securityEntry.getSecurity();
			// The underlying quote is looked up by the security's underlying and cast, so the map
			// must hold an UnderlyingQuote, or nothing, under that key. When weighting, a missing
			// quote gives a weight of 0 and drops that entry from the total.
			UnderlyingQuote originUnderlying = (UnderlyingQuote) quotes.get(security.getUnderlyingSecurity());
			double betaWeight = beta == null ? 1 : DeltaUtil.getWeight(beta, originUnderlying);
			delta += betaWeight * DeltaUtil.calc(securityEntry, quotes.get(security));
		}
		return delta;
	}

	public static double calcEtfEquivalent(PositionEntry positionEntry, FuturesContract futuresContract) {
		// full correlation between futures and etf
		return calcEtfEquivalent(positionEntry, futuresContract, 1.0);
	}

	public static double calcTheo(Collection<? extends SecurityEntry> positionEntries, double underlyingPrice,
	        Percent volatility, Percent dividendYield, Percent interestRate, long timeMillis) {
		double delta = 0;
		for (SecurityEntry securityEntry : positionEntries) {
			delta += DeltaUtil.calcTheo(securityEntry, underlyingPrice, volatility, dividendYield, interestRate,
			        timeMillis);
		}
		return delta;
	}
	
	public static double getQuoteDelta(SecurityEntry securityEntry, Quote quote) {
		return getQuoteDelta(securityEntry.getAssetType(), quote);
	}

	public static double calcEtfEquivalent(PositionEntry positionEntry, FuturesContract futuresContract, double correlationConstant) {
		// Returns NaN for a missing entry. Otherwise the result is the per-unit share count times
		// the position quantity: 50 shares per contract over 3 contracts, with a direction effect
		// of 1, gives 150.
		if (positionEntry == null) return Double.NaN;
		return calcEtfEquivalentPerQty(positionEntry.getPositionType(), futuresContract, correlationConstant)
		        * positionEntry.getQuantity().toDouble();
	}

	public static double getQuoteDelta(AssetType assetType, Quote quote) {
		// Stock-like assets are checked first, so they get 1.0 whatever quote is passed. Options
		// need an OptionQuote to supply a delta, futures count 1.0, and any other case yields NaN.
		if (assetType.isStockLike()) {
			return 1.0;
		} else if (quote instanceof OptionQuote) {
			return ((OptionQuote) quote).getDelta();
		} else if (assetType.isFutures()) {
			return 1.0;
		}
		return Double.NaN;
	}

	public static double calcTheo(SecurityEntry securityEntry, double underlyingPrice, Percent volatility,
	        Percent dividendYield, Percent interestRate, long timeMillis) {
		return applyDeltaToSecurityEntry(securityEntry, calcTheo(securityEntry.getSecurity(), underlyingPrice,
		        volatility, dividendYield, interestRate, timeMillis));
	}

	public static double calcTheo(Security security, double underlyingPrice, Percent volatility, Percent dividendYield,
	        Percent interestRate, long timeMillis) {
		// Non-option assets have a per-unit delta of 1.0. Options get a theoretical delta, with
		// the time to expiration taken from timeMillis as a fraction computed by OptionUtil.
		if (!security.getAssetType().isOptionLike()) {
			return 1.0;
		}
		return calcTheo(security.getStrikePrice(),
		        OptionUtil.daysToExpirationFraction(timeMillis, security.getExpirationDate()), security.getCallOrPut(),
		        underlyingPrice, volatility, dividendYield, interestRate);
	}

	public static double calc(Collection<? extends SecurityEntry> positionEntries, Map<Security, ? extends Quote> quotes) {
		return calc(null, positionEntries, quotes);
	}

	public static double calc(SecurityEntry securityEntry, Quote quote) {
		return applyDeltaToSecurityEntry(securityEntry, getQuoteDelta(securityEntry, quote));
	}

	public static double calcTheo(double strike, double timeToExpirationInYears, OptionType callOrPut, double spot,
	        Percent volatility, Percent dividendYield, Percent interestRate) {
		// An invalid volatility, or a NaN d1 from the Black-Scholes helper, ends the calculation
		// with NaN.
		if (!Percent.isValid(volatility)) {
			return Double.NaN;
		}

		double d1 = BlackScholes.computeD1(spot, strike, volatility, timeToExpirationInYears, interestRate,
		        BlackScholes.timeAdjustedVolatility(volatility, timeToExpirationInYears), dividendYield);
		if (Double.isNaN(d1)) return Double.NaN;
		double exponentialTerm = OptionGreek.dividendFactor(dividendYield, timeToExpirationInYears);
		double deltaCall = NormalDistribution.CND(d1);
		// The call delta is N(d1) and the put delta is N(d1) minus 1, both scaled by the dividend
		// factor. For d1 = 0, N(d1) is 0.5, so the call gives 0.5 and the put -0.5 times that
		// factor.
		return (callOrPut.isPut() ? deltaCall - 1 : deltaCall) * exponentialTerm;
	}

	public static double applyDeltaToSecurityEntry(SecurityEntry securityEntry, double delta) {
		// The delta quantity multiplier from GreekQuantityMultiplierUtil turns the directed
		// per-unit delta into a position total.
		return applyDeltaToSecurityEntryPerQty(securityEntry.getPositionType(), delta)
		        * GreekQuantityMultiplierUtil.from(OptionGreek.DELTA, securityEntry).toDouble();
	}

	public static double applyDeltaToSecurityEntryPerQty(PositionType positionType, double delta) {
		return PositionUtil.getDirectionEffect(positionType) * delta;
	}

	/**
	 * Calculate ETF equivalent size per unit of quantity
	 */
	public static double calcEtfEquivalentPerQty(PositionType positionType, FuturesContract futuresContract,
	        double correlationConstant) {
		// Without a contract or its ETF equivalent the size is NaN. correlationConstant scales the
		// share count, and 1.0 keeps the full amount.
		if (futuresContract == null) return Double.NaN;
		FuturesContract.EtfEquivalent etfEquivalent = futuresContract.getEtfEquivalent();
		if (etfEquivalent == null) return Double.NaN;
		return PositionUtil.getDirectionEffect(positionType) * etfEquivalent.getShareQuantity() * correlationConstant;
	}

	public static double calcPerQty(AssetType assetType, PositionType positionType, Quote quote) {
		return applyDeltaToSecurityEntryPerQty(positionType, getQuoteDelta(assetType, quote));
	}

	/**
	 * The beta represents the volatility and direction in relation to the benchmark.
	 * 
	 * Returns the ratio of other's beta to original's beta; 1 for the same underlying, 0 when a quote is missing or
	 * the ratio is NaN.
	 */
	public static double getRelativeBeta(UnderlyingQuote original, UnderlyingQuote other) {
		if (original == null || other == null) return 0;
		if (UnderlyingUtil.isSameUnderlying(original.getSecurity(), other.getSecurity())) return 1;
		double relativeBeta = other.getBeta() / original.getBeta();
		if (Double.isNaN(relativeBeta)) {
			return 0;
		}
		return relativeBeta;
	}

	public static double getWeight(UnderlyingQuote original, UnderlyingQuote other) {
		if (original == null || other == null) return 0;
		if (UnderlyingUtil.isSameUnderlying(original.getSecurity(), other.getSecurity())) return 1;
		// The weight is the beta ratio times the price ratio. A benchmark with beta 1 at 400 and
		// an underlying with beta 1.5 at 200 give 1.5 × 0.5 = 0.75. A NaN result counts as 0.
		double weight = other.getBeta() / original.getBeta() * other.getLast() / original.getLast();
		if (Double.isNaN(weight)) {
			return 0;
		}
		return weight;
	}
}
