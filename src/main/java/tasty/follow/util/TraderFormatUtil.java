package tasty.follow.util;

import static tasty.follow.util.PublicOrderFormatUtil.EMPTY_STRING;

import com.cylania.util.NumberFormatUtil;

import tasty.follow.model.Trader;
import tasty.icon.TastyworksIcon;

/**
 * Centralizes generating formatted strings for common fields in a trader representation.
 */
public enum TraderFormatUtil {
	$;

	public static final String DELTA = "\u0394";

	/** @param trader Trader whose total delta is described. */
	public static String deltaValueOnly(final Trader trader) {
		if(trader == null) {
			return EMPTY_STRING;
		}
		final double totalDelta = trader.getTotalDelta();
		// Totals within -100 to 100 inclusive count as neutral; only values beyond that band are
		// SHORT or LONG.
		if(totalDelta < -100.0) {
			return "SHORT";
		} else if(totalDelta > 100.0) {
			return "LONG";
		} else {
			return "Neutral";
		}
	}

	/**
	 * @param level Experience level to return the icon for, falls back to the novice icon for any
	 *   other level.
	 */
	public static TastyworksIcon experienceIcon(final Trader.ExperienceLevel level) {
		// A null level would throw here; traderExperience screens out null before calling.
		switch(level) {
			case EXPERT:
				return TastyworksIcon.EXPERT;
			case INTERMEDIATE:
				return TastyworksIcon.INTERMEDIATE;
			default:
			// The default label falls through to NOVICE, so unknown levels get the novice icon.
			case NOVICE:
				return TastyworksIcon.NOVICE;
		}
	}

	/** @param trader Account balance of to use for formatting. */
	public static String traderAccountBalance(final Trader trader) {
		if(trader == null) {
			return EMPTY_STRING;
		}
		// The balance is truncated toward zero to a long before formatting, so 1234.99 is
		// formatted as 1234.
		return "$" + NumberFormatUtil.magnitude((long) trader.getAccountBalance());
	}

	/**
	 * @param trader Trader whose account balance is formatted with an "Acct: " prefix.
	 */
	public static String traderAccountBalanceFull(final Trader trader) {
		if(trader == null) {
			return EMPTY_STRING;
		}
		return "Acct: " + traderAccountBalance(trader);
	}

	/** @param trader Trader whose delta is formatted. */
	public static String traderDelta(final Trader trader) {
		if(trader == null) {
			return EMPTY_STRING;
		}
		return DELTA + ' ' + deltaValueOnly(trader);
	}

	/**
	 * @param trader Experience level associated with a trader, falls back to the novice icon when the
	 * 	trader or its experience level is missing.
	 */
	public static TastyworksIcon traderExperience(final Trader trader) {
		if(trader == null || trader.getExperienceLevel() == null) {
			return TastyworksIcon.NOVICE;
		}
		return experienceIcon(trader.getExperienceLevel());
	}

	/**
	 * @param trader Trader whose account type is formatted.
	 */
	public static String traderType(final Trader trader) {
		if(trader == null) {
			return EMPTY_STRING;
		}
		if(trader.getAccountType() == null) {
			return "IRA"; // a missing account type is shown as IRA
		} else if(trader.getAccountType() == Trader.AccountType.PORTFOLIO_MARGIN) {
			return "P. Margin";
		}
		final String accountTypeName = trader.getAccountType().toString();
		// Turns an enum name like MARGIN into "Margin"; names with underscores keep them, which is
		// why PORTFOLIO_MARGIN has its own label.
		return accountTypeName.charAt(0) + accountTypeName.substring(1).toLowerCase();
	}
}
