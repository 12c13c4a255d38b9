package tasty.follow.util;

import com.cylania.util.DateFormatter;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.Date;

import tasty.common.util.TextCase;
import tasty.follow.model.PublicOrder;

/**
 * Centralizes generating formatted strings for common fields in a public order representation.
 */
public final class PublicOrderFormatUtil {
	public static final String TODAY_SUFFIX = " today";
	public static final String EMPTY_STRING = "";

	/** @param order Public trade to generate a quote pill description for. */
	public static String action(final PublicOrder order) {
		// Checks run in priority order: a close or roll wins over POP, and POP over OPEN, when
		// several apply.
		if(order == null) {
			return EMPTY_STRING;
		} else if(order.isClose()) {
			return "CLOSE";
		} else if(order.isRoll()) {
			return "ROLL";
		} else if(order.getProbabilityOfProfit().isFinite()) {
			return "POP";
		} else if(order.isFuture()) {
			return "OPEN";
		} else {
			return EMPTY_STRING;
		}
	}

	/** @param order Public trade to generate a description of what this was. */
	public static String description(final PublicOrder order) {
		if(order == null) {
			return EMPTY_STRING;
		}
		final String prefix = (order.isBuy()) ? "Bought " : "Sold ";
		final String strategy = order.getStrategy();
		// With no strategy only the prefix is returned, for example "Bought " with its trailing
		// space.
		if(strategy == null) {
			return prefix;
		}
		// Lowercases before capitalizing, so a value such as "IRON CONDOR" becomes "Iron condor"
		// when capitalize only raises the first letter.
		return prefix + TextCase.capitalize(strategy.toLowerCase());
	}

	/** @param order Public trade to generate a formatted execution date for (in short format <time>). */
	public static String executedAt(final PublicOrder order) {
		if(order == null || order.getExecutedAt() == null) {
			return EMPTY_STRING;
		}
		// Orders from today show only the time plus " today"; older ones show date and time.
		final boolean isToday = order.isToday(new Date());
		if(isToday) {
			return DateFormatter.TIME_COMPACT.format(order.getExecutedAt()) + TODAY_SUFFIX;
		} else {
			return DateFormatter.DATE_TIME_COMPACT.format(order.getExecutedAt());
		}
	}

	/** @param order Public trade to generate a formatted underlying price for. */
	public static String originalPrice(final PublicOrder order) {
		// A preformatted underlying price string from the order takes precedence over formatting
		// the numeric price.
		final String underlyingPriceString = order.getUnderlyingPriceString();
		if(TextCase.hasText(underlyingPriceString)) {
			return underlyingPriceString;
		}
		return QuotePriceFormatter.format(order.getUnderlyingPrice(), order.getUnderlyingSecurity());
	}

	/** @param order Public trade to generate a formatted implied volatility rank for. */
	public static String ivRank(final PublicOrder order) {
		if(order == null || !order.getIvRank().isFinite()) {
			return EMPTY_STRING;
		}
		return NumberFormatUtil.percent(order.getIvRank());
	}

	/** @param order Public trade to generate a description of the play applied if any is found. */
	public static String play(final PublicOrder order) {
		if(order.isEarningsPlay()) {
			return "Earnings";
		} else if(order.isScalpTrade()) {
			return "Scalp";
		} else if(order.isHedge()) {
			return "Hedge";
		}
		return EMPTY_STRING;
	}
}
