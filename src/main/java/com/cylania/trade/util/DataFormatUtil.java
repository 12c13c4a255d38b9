/*
 * Formats market and position data for display: quantities with a minus sign for short positions,
 * signed costs and marks, Greeks, days to expiration, earnings and dividends, percentages, star
 * ratings and trading-halt text. Most numeric formatters go through formatNumeric, which maps NaN
 * to "--" and otherwise writes a fixed-precision number, adding a symbol only when asked. Missing
 * inputs map to different placeholders ("0", "--", "" or null) depending on the method, so each
 * caller must expect that method's placeholder.
 */
package com.cylania.trade.util;

import androidx.annotation.NonNull;

import com.cylania.text.FuturesContractFormatter;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.util.DateFormatter;
import com.cylania.util.FractionalQuantityUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.StringBuilderUtil;

import tasty.common.Percent;
import tasty.common.Quantity;

public enum DataFormatUtil {
	$;


	public static final String DELTA = "\u0394";
	public static final String GAMMA = "\u0393";
	public static final String THETA = "\u03B8";
	public static final String VEGA = "\u03BD";
	public static final String RHO = "\u2374";
	public static final String BETA = "\u03B2";

	public static final String ZERO_STR = "0";
	public static final String NaN_STR = "--";
	public static final String NO_EXPIRATION = "--";
	public static final String NOT_APPLICABLE = "N/A";

	public static final String ETF_EQUIV = "E";


	public static String bidAskSize(long v) { return NumberFormatUtil.magnitude(v); }

	@NonNull
	public static String quantity(Quantity quantity, PositionType positionType, Security security) {
		// A quantity that Quantity.isNonZero rejects, or a missing position type, gives a plain
		// "0". Otherwise the stringified quantity gets a leading minus for short positions.
		if (!Quantity.isNonZero(quantity) || positionType == null) { return "0"; }
		return toQuantityWithSign(positionType, FractionalQuantityUtil.stringify(security, quantity));
	}

	/**
	 * Appends the unit type of the security's asset type to the formatted quantity.
	 */
	@NonNull
	public static String quantityWithUnits(Quantity quantity, PositionType type, Security security) {
		// security must be non-null. It is dereferenced even when the quantity formats as "0",
		// which gives "0 " followed by the unit type.
		return quantity(quantity, type, security) + " "
				+ security.getAssetType().getUnitType();
	}

	public static String quantity(SecurityEntry securityEntry) {
		return (securityEntry == null)
				? "0"
				: quantity(securityEntry.getQuantity(), securityEntry.getPositionType(),
				securityEntry.getSecurity());
	}

	@NonNull
	public static String quantityMagnitude(Quantity quantity, PositionType positionType, Security security) {
		// Below 1000 the full formatted quantity is kept. The magnitude path casts to long first,
		// so 1500.7 is truncated to 1500 before it is abbreviated.
		if (!Quantity.isNonZero(quantity) || positionType == null) { return "0"; }

		// Quantities of 1000 or more are abbreviated by magnitude
		return (quantity.lessThan(1000L))
				? quantity(quantity, positionType, security)
				: toQuantityWithSign(positionType, NumberFormatUtil.magnitude((long)quantity.toDouble()));
	}

	public static String quantityMagnitude(SecurityEntry securityEntry) {
		return quantityMagnitude(securityEntry.getQuantity(), securityEntry.getPositionType(),
				securityEntry.getSecurity());
	}

	public static String partialFillQuantity(Quantity filledQuantity, Quantity totalQuantity, Security security) {
		// A prefix such as "3/" is returned only for a real partial fill: a positive filled
		// quantity strictly below the total. A full fill or an empty fill gives null. The filled
		// amount is formatted as LONG, so it never carries a minus.
		if (!Quantity.isNonZero(filledQuantity)
				|| !Quantity.isNonZero(totalQuantity)
				|| security == null
				|| !filledQuantity.isPositive()
				|| !filledQuantity.lessThan(totalQuantity)) {
			return null;
		}

		return quantity(filledQuantity, PositionType.LONG, security) + "/";
	}

	private static String toQuantityWithSign(PositionType positionType, String quantity) {
		return (positionType.isShort()) ? "-" + quantity : quantity;
	}

	public static String cost(Cost v) {
		if (v == null) { return "--"; }

		double amount = v.getValue();
		// Debits are shown negative and credits as given. Unlike CostFormatUtil, there is no
		// opposite flag here.
		amount = (v.isDebit()) ?  amount * -1 : amount;
		return QuotePriceFormatter.formatNormalPrice(amount);
	}

	public static String ivIndex(Percent v) { return NumberFormatUtil.percentWithFraction(v); }

	/**
	 * v must be non-null. The value is written with one decimal.
	 */
	public static String ivRank(Percent v) { return formatNumeric(1, v.getPercentage()); }

	public static String netChangePercent(Percent v) {
		if (v == null) { return null; }

		// Negative changes always take this first branch, because any negative value is below 10.
		if (v.getPercentage() < 10) {
			return NumberFormatUtil.percentWithFraction2(v);
		} else {
			return NumberFormatUtil.percentWithFraction(v);
		}
	}

	public static String optionImpliedVolatility(Percent v) { return NumberFormatUtil.percentWithFraction2(v); }

	public static String mark(Cost v, Security sec) {
		if (v == null) { return "--"; }

		double amount = v.getValue();
		amount = (v.isDebit()) ?  amount * -1 : amount;
		return (sec == null)
				? QuotePriceFormatter.formatNormalPrice(amount)
				: QuotePriceFormatter.format(amount, sec);
	}

	/**
	 * Unlike cost and mark, extTotal and ext have no null check, so a null cost throws
	 * NullPointerException. extTotal rounds to whole units and ext keeps two decimals.
	 */
	public static String extTotal(Cost v) {
		double amount = v.getValue();
		amount = (v.isDebit()) ?  amount * -1 : amount;
		return formatNumeric(0, amount);
	}

	public static String ext(Cost v) {
		double amount = v.getValue();
		amount = (v.isDebit()) ?  amount * -1 : amount;
		return ext(amount);
	}

	public static String ext(double amount) { return formatNumeric(2, amount); }


	public static String greekTotal(double v) { return formatNumeric(0, v); }

	public static String delta(double v, boolean pos) { return greek(v, pos, DELTA); }
	public static String delta(double v) { return delta(v, false); }

	public static String gamma(double v, boolean pos) { return greek(v, pos, GAMMA); }

	/**
	 * Theta uses three decimals, while the other Greeks use two through greek.
	 */
	public static String theta(double v, boolean pos) { return formatNumeric(3, v, pos, THETA); }
	public static String theta(double v) { return theta(v, false); }

	public static String vega(double v, boolean pos) { return greek(v, pos, VEGA); }

	public static String daysSinceCreated(PositionStatistics statistics) {
		// A negative day count is treated as unknown and shown as an empty string.
		if (statistics == null || statistics.getDaysSinceCreated() < 0) {
			return "";
		} else {
			return SecurityFormatter.daysToExpiration(statistics.getDaysSinceCreated());
		}
	}

	public static String correlation(double v) {
		return formatNumeric(2, v);
	}

	public static String beta(double v) {
		// pos is false, so the null symbol is never appended.
		return greek(v, false, null);
	}

	public static String daysToExpiration(PositionEntry positionEntry) {
		return daysToExpiration(positionEntry, System.currentTimeMillis());
	}

	public static String daysToExpiration(PositionEntry positionEntry, long positionAsOf) {
		if (positionEntry == null) {
			return NO_EXPIRATION;
		}

		// Integer.MAX_VALUE marks an unknown day count. Only then is expiration worked out as of
		// positionAsOf, from the futures contract when it has an expiration date and otherwise
		// from the security. Entries that are neither option-like nor futures show "--".
		if (positionEntry.getDaysToExpiration() != Integer.MAX_VALUE) {
			return SecurityFormatter.daysToExpiration(positionEntry.getDaysToExpiration());
		}

		if (positionEntry.isOptionLike() || positionEntry.isFutures()) {
			FuturesContract futuresContract = positionEntry.getFuturesContractDetails();

			return (futuresContract != null && futuresContract.getExpirationDate() != null)
					? FuturesContractFormatter.daysToExpiration(positionAsOf, futuresContract)
					: SecurityFormatter.daysToExpiration(positionEntry.getSecurity(), positionAsOf);
		}

		return NO_EXPIRATION;
	}
	public static String daysToExpiration(PositionStatistics positionEntry) {
		if (positionEntry == null) {
			return NO_EXPIRATION;
		}

		int daysToExpiration = positionEntry.getDaysToExpiration();
		// This overload has no fallback calculation, so an unknown count always shows "--".
		if (daysToExpiration == Integer.MAX_VALUE) {
			return NO_EXPIRATION;
		}

		return SecurityFormatter.daysToExpiration(daysToExpiration);
	}

	public static String daysToEarnings(StockQuote underlying) {
		if (!StockUtil.hasUpcomingEarnings(underlying)) { return ""; }

		int value = underlying.getEarnings().getCachedDaysToEarningsForUiOnly();
		// Integer.MIN_VALUE marks a missing count and is shown as an empty string.
		return (value == Integer.MIN_VALUE)
				? ""
				: Integer.toString(value);
	}

	public static String daysToDividends(StockQuote underlying) {
		int value = StockUtil.calcDaysToDividends(underlying);
		return (value == Integer.MIN_VALUE)
				? ""
				: Integer.toString(value);
	}

	public static String dividendYield(Percent v) {
		if (v == null || !v.isFinite()) { return null; }

		return NumberFormatUtil.percentWithFraction2(v);
	}

	public static String liquidityRating(int v) {
		// The rating is clamped to 0..4, then written as filled stars followed by hollow stars,
		// always four characters in total. Examples: 2 gives two of each, -3 gives four hollow
		// stars, and 9 gives four filled stars.
		int rating = Math.min(Math.max(0, v), 4);
		StringBuilder r = new StringBuilder(4);

		for (int c = 0; c < rating; ++c) { r.append("\u2605"); }
		for (; rating < 4; ++rating) { r.append("\u2606"); }

		return r.toString();
	}

	public static String pop(Percent v) {
		if (v == null) { return "--"; }

		double value = v.getFraction();
		// NaN returns "--" before the threshold checks. Fractions under 0.01 show "< 1%",
		// fractions above 0.99 show "> 99.5%", and everything else is a plain percent.
		if (v.isNaN()) { return "--"; }
		else if (value < 0.01) { return "< 1%"; }
		else if (value > 0.99) { return "> 99.5%"; }
		else { return NumberFormatUtil.percent(v); }
	}

	public static String tradingHaltedDetails(Quote quote) {
		if (!(quote instanceof UnderlyingQuote)) {
			return null;
		}

		UnderlyingQuote underlying = (UnderlyingQuote) quote;

		if (!underlying.isTradingHalted()) {
			return null;
		}

		final StringBuilder sb = new StringBuilder();
		if (underlying.getTradingHaltedReason() != null) {
			sb.append(underlying.getTradingHaltedReason().trim());

			// A final period is added only when the trimmed reason is non-empty and does not
			// already end with one, so an empty reason stays empty.
			if (sb.length() > 0 && !".".equals(sb.substring(sb.length() - 1))) {
				sb.append(".");
			}
		} else {
			sb.append("No reason given.");
		}

		if (underlying.getTradingHaltedStartAt() != null) {
			sb.append(" Started at ").append(
					DateFormatter.DATE_TIME_COMPACT.format(underlying.getTradingHaltedStartAt()));
			sb.append(".");

			// The end time is shown only together with a start time, and only when it is strictly
			// after the start.
			if (underlying.getTradingHaltedEndAt() != null
					&& underlying.getTradingHaltedEndAt().after(underlying.getTradingHaltedStartAt())) {
				sb.append(" Ends at ").append(
						DateFormatter.DATE_TIME_COMPACT.format(underlying.getTradingHaltedEndAt()));
				sb.append(".");
			}
		}

		return sb.toString();
	}

	private static String greek(double v, boolean pos, String symbol) { return formatNumeric(2, v, pos, symbol); }


	private static String formatNumeric(int precision, double v) { return formatNumeric(precision, v, false, null); }

	private static String formatNumeric(int precision, double v, boolean pos, String symbol) {
		// Only NaN short-circuits here; infinite values go on to appendFixedPrecision.
		if (Double.isNaN(v)) { return NaN_STR; }

		StringBuilder result = new StringBuilder();
		StringBuilderUtil.appendFixedPrecision(result, v, precision);

		// StringBuilder writes a null String as "null", so a null symbol is safe only when pos is
		// false, as in beta and ext.
		if (pos) { result.append(symbol); }

		return result.toString();
	}

}
