/*
 * Gives each trading account a colored shape icon so several accounts can be told apart in the UI.
 * The shape comes from the account type string, falling back to a circle. The color comes from the
 * first match among three cases: a fixed black for a test drive account, the account's own stored
 * icon color when it names one of the five palette colors, or otherwise the account's position in
 * the full account list, cycling through the palette. getFontIcon combines both and returns null
 * when there is nothing to tell apart.
 */
package tasty.ui.account;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.util.TwTestDriveUtil;
import com.cylania.util.DateHelper;
import com.cylania.util.ImmutableList;
import com.cylania.util.ImmutableMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import tasty.common.util.CollectionUtil;
import tasty.common.util.ComparatorUtil;
import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;

public enum SequencedAccountShapeUtil {
	$;

	/**
	 * Palette order matters: a positional fallback index picks from this list, and
	 * getPossibleFontIcons lists its choices in this order.
	 */
	public static final List<BouleColor> BOULE_COLORS = ImmutableList.of(BouleColor.RED, BouleColor.PURPLE, BouleColor.ORANGE, BouleColor.BLUE,
		BouleColor.YELLOW);
	/**
	 * Looks up a stored icon color by name; Collectors.toMap throws IllegalStateException if two
	 * palette colors ever share a name.
	 */
	private static final Map<String, BouleColor> BOULE_COLORS_MAP = BOULE_COLORS.stream().collect(Collectors.toMap(BouleColor::getName, o -> o));
	private static final BouleColor TEST_DRIVE_COLOR = BouleColor.BLACK;
	private static final int MAX_COLORS = BOULE_COLORS.size();


	private static final Comparator<Account> BY_OPENED_AT = ComparatorUtil.comparingKey(Account::getOpenedAt);

	/**
	 * Lookup is by exact account type string; any type not listed here ends up as the circle icon.
	 */
	private static final ImmutableMap<String, FontIcon> ACCOUNT_TYPE_MAPPING_FONTICON = ImmutableMap.create(String.class, FontIcon.class,
		"Individual", TastyworksIcon.ACCOUNT_ICON_CIRCLE,
		"Futures", TastyworksIcon.ACCOUNT_ICON_CIRCLE,
		"Joint Tenants with Rights of Survivorship", TastyworksIcon.SQUARE,
		"Joint Tenants in Common", TastyworksIcon.SQUARE,
		"Business", TastyworksIcon.TRIANGLE,
		"Trust", TastyworksIcon.TRIANGLE,
		"Investment Club", TastyworksIcon.TRIANGLE,
		"SEP", TastyworksIcon.SPADE,
		"Roth IRA", TastyworksIcon.ACCOUNT_ICON_CLUBS,
		"Traditional IRA", TastyworksIcon.ACCOUNT_ICON_DIAMOND,
		"Beneficiary Roth IRA", TastyworksIcon.ACCOUNT_ICON_CLUBS,
		"Beneficiary Traditional IRA", TastyworksIcon.ACCOUNT_ICON_DIAMOND,
		"Coverdell", TastyworksIcon.EDUCATION1,
		"UGMA/UTMA", TastyworksIcon.EDUCATION1
	);

	private static final Date OPENED_AT_CUTOFF_FOR_NEW_SORTING = DateHelper.withDateTime(
		2020,
		7,
		20,
		0,
		0
	).toDate();

	public static AccountIcon getFontIcon(final TradeSession session, final Account account) {
		return getFontIcon(account, session.getAccounts());
	}

	/**
	 * Returns null when the account is null, when CollectionUtil reports the list empty, or when
	 * it holds one account, so a lone account gets no icon at all.
	 */
	static AccountIcon getFontIcon(final Account account, final List<Account> allAccounts) {
		if (isEmptyOrSingleAccount(allAccounts, account)) {
			return null;
		} else {
			return new AccountIcon(mapAccountTypeToFontIcon(account), mapAccountToColor(account, allAccounts));
		}
	}

	/**
	 * Offers the account's shape in each of the five palette colors; the test drive black and
	 * TRANSPARENT are never offered, and a null account yields an empty mutable list.
	 */
	public static List<AccountIcon> getPossibleFontIcons(Account account) {
		if (account == null) {
			return new ArrayList<>();
		}

		FontIcon icon = mapAccountTypeToFontIcon(account);

		return BOULE_COLORS.stream().map(c -> new AccountIcon(icon, c)).collect(Collectors.toList());
	}

	private static boolean isEmptyOrSingleAccount(final List<Account> allAccounts, final Account account) {
		return account == null || CollectionUtil.isEmpty(allAccounts) || allAccounts.size() == 1;
	}

	/**
	 * TRANSPARENT is returned for a null account or an empty list before any other case is tried.
	 */
	public static BouleColor mapAccountToColor(Account selectedAccount, final List<Account> allAccounts) {
		if (selectedAccount == null || CollectionUtil.isEmpty(allAccounts)) {
			return BouleColor.TRANSPARENT;
		}

		final List<Account> sortedAccounts = new ArrayList<>(allAccounts);

		if (!openedAtBeforeNewSortDate(selectedAccount)) {
			Collections.sort(sortedAccounts, BY_OPENED_AT);
		}

		if (TwTestDriveUtil.isTestDriveAccount(selectedAccount)) {
			return TEST_DRIVE_COLOR;
		} else {
			// A stored icon color wins over position, but only when its name is a palette key; an
			// unknown or null name falls through to the index rule.
			final Optional<BouleColor> match = Optional.ofNullable(selectedAccount)
				.map(Account::getIconColor)
				.flatMap(color -> Optional.ofNullable(BOULE_COLORS_MAP.get(color)));

			if (match.isPresent()) {
				return match.get();
			}

			int index = allAccounts.indexOf(selectedAccount);

			// a leading test drive account takes no color slot
			if (TwTestDriveUtil.isTestDriveAccount(allAccounts.get(0))) {
				index--;
			}

			// The index wraps around the palette, so with no test drive account the seventh
			// account (index 6) gets 6 % 5 = 1, PURPLE, the same as the second. With [test drive,
			// A, B] and B selected, index 2 drops to 1, also PURPLE.
			return BOULE_COLORS.get(index % MAX_COLORS);
		}
	}

	/**
	 * The cast means the account must be a TwAccount, otherwise a ClassCastException is thrown.
	 */
	public static FontIcon mapAccountTypeToFontIcon(final Account account) {
		final String accountType = ((TwAccount) account).getAccountType();

		if (accountType != null) {
			return ACCOUNT_TYPE_MAPPING_FONTICON.getOpt(accountType).orElse(TastyworksIcon.ACCOUNT_ICON_CIRCLE);
		} else {
			return TastyworksIcon.ACCOUNT_ICON_CIRCLE;
		}
	}

	private static boolean openedAtBeforeNewSortDate(final Account account) {
		return account.getOpenedAt().before(OPENED_AT_CUTOFF_FOR_NEW_SORTING);
	}
}
