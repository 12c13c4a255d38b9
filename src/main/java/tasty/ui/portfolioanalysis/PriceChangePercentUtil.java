/*
 * Formats, parses and bounds the percentages entered for price slices and implied volatility. Each
 * parse method reads text with PercentUtil and passes the result to the matching toValid method,
 * which bounds it with the constants declared here. The enum's single constant $ is never used by
 * these members, which are all static.
 */
package tasty.ui.portfolioanalysis;

import androidx.annotation.NonNull;

import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.PercentUtil;

import tasty.common.Percent;

public enum PriceChangePercentUtil {
	$;

	public static final int DEFAULT_IMPLIED_VOLATILITY_STEP_SIZE = 1;
	public static final int DEFAULT_PERCENT_STEP_SIZE = 5;
	public static final Percent MIN_PRICE_DECREASE_PERCENT = Percent.fromPercentage(-5.0);
	public static final Percent MAX_PRICE_DECREASE_PERCENT = Percent.fromPercentage(-100.0);
	public static final Percent MIN_PRICE_INCREASE_PERCENT = Percent.fromPercentage(5.0);
	public static final Percent MAX_PRICE_INCREASE_PERCENT = Percent.fromPercentage(1000.0);
	public static final Percent TO_NEGATIVE_PERCENT_MULTIPLIER = Percent.fromPercentage(-100.0);
	public static final Percent DEFAULT_PERCENT_STEP_SIZE_PERCENT = Percent.fromPercentage(DEFAULT_PERCENT_STEP_SIZE);
	public static final Percent DEFAULT_IMPLIED_VOLATILITY_STEP_SIZE_PERCENT = Percent.ONE_PERCENT;
	public static final Percent MIN_IMPLIED_VOLATILITY_PERCENT = DEFAULT_IMPLIED_VOLATILITY_STEP_SIZE_PERCENT;
	public static final Percent MAX_IMPLIED_VOLATILITY_PERCENT = Percent.fromPercentage(999.0);

	public static String formatImplVol(Percent percent) {
		return DataFormatUtil.optionImpliedVolatility(percent);
	}

	public static String formatPriceSlicePercent(Percent percent) {
		return NumberFormatUtil.percentWithFraction(percent);
	}

	public static Percent parseImpliedVolatility(String s) {
		return toValidImpliedVolatility(PercentUtil.parse(s));
	}

	public static Percent parseValidMaximumPercent(String s) {
		return toValidMaximumPercent(PercentUtil.parse(s));
	}

	public static Percent parseValidMinimumPercent(String s) {
		return toValidMinimumPercent(PercentUtil.parse(s));
	}

	@NonNull
	static Percent toValidImpliedVolatility(Percent toCheck) {
		// Invalid input and anything under 1% becomes 1%, and anything over 999% becomes 999%, so
		// the result is never invalid. For example, 1500% gives 999% and NaN gives 1%.
		if (!Percent.isValid(toCheck) || toCheck.compare(MIN_IMPLIED_VOLATILITY_PERCENT) < 0) {
			toCheck = MIN_IMPLIED_VOLATILITY_PERCENT;
		} else if (toCheck.compare(MAX_IMPLIED_VOLATILITY_PERCENT) > 0) {
			toCheck = MAX_IMPLIED_VOLATILITY_PERCENT;
		}
		return toCheck;
	}

	/**
	 * Unlike implied volatility, an unparseable or invalid value yields null rather than a
	 * default.
	 */
	static Percent toValidMaximumPercent(Percent toCheck) {
		if (!Percent.isValid(toCheck)) {
			return null;
		}

		// A negative entry is returned negated, before the range check below.
		if (toCheck.compare(Percent.ZERO) < 0) {
			return toCheck.negate();
		}

		// Non-negative values are bounded to 5% through 1000%: 2% or 0% gives 5%, and 1500% gives
		// 1000%.
		if (toCheck.compare(MAX_PRICE_INCREASE_PERCENT) > 0) {
			toCheck = MAX_PRICE_INCREASE_PERCENT;
		} else if (toCheck.compare(MIN_PRICE_INCREASE_PERCENT) < 0) {
			toCheck = MIN_PRICE_INCREASE_PERCENT;
		}
		return toCheck;
	}

	/**
	 * Mirrors toValidMaximumPercent for the lower side; invalid input yields null.
	 */
	static Percent toValidMinimumPercent(Percent toCheck) {
		if (!Percent.isValid(toCheck)) {
			return null;
		}

		// A positive entry is returned negated, before the range check.
		if (toCheck.compare(Percent.ZERO) > 0) {
			return toCheck.negate();
		}

		// Non-positive values are bounded to -100% through -5%: -150% gives -100%, and 0% or -2%
		// gives -5%.
		if (toCheck.compare(MAX_PRICE_DECREASE_PERCENT) < 0) {
			toCheck = MAX_PRICE_DECREASE_PERCENT;
		} else if (toCheck.compare(MIN_PRICE_DECREASE_PERCENT) > 0) {
			toCheck = MIN_PRICE_DECREASE_PERCENT;
		}
		return toCheck;
	}
}
