package com.cylania.dx.util;

import com.cylania.boule.BouleObject;
import com.cylania.dx.model.DxSymbol;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.CurrencyPairSecurity;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesOptionSecurity;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SmallsExchangeIndexSecurity;
import com.cylania.trade.util.CryptoSymbolUtil;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.trade.util.FuturesContractSymbolUtil;
import com.cylania.trade.util.OptionSymbolUtil;
import com.cylania.trade.util.PairsTradingUtil;
import com.cylania.trade.util.SecurityParser;
import com.cylania.trade.util.SecurityUtil;
import com.cylania.util.DateHelper;
import com.cylania.util.StringBuilderUtil;
import com.zendebex.optiontheoretical.util.Precision;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;
import tasty.common.util.TextCase;

public final class DXSymbolUtil implements SecurityParser {

	/**
	 * Suffix that marks an IVR symbol; toIvrSymbol adds it and parseFromIvrSymbol strips it.
	 */
	private static final String IVR_SUFFIX = ".IVR";
	public static final String NASDAQ_COMPOSITE_INDEX = "$COMP";
	/**
	 * Feed symbol that toSymbol returns in place of NASDAQ_COMPOSITE_INDEX for INDICATOR
	 * securities.
	 */
	public static final String NASDAQ_COMPOSITE_INDEX_DX_SYMBOL = "COMP:GIDS";
	/**
	 * Marks currency pair symbols. toDxCurrencyPairSymbol appends it, and toSecurity treats any
	 * symbol that ends with it as a currency pair before making any other check.
	 */
	public static final String IG_US_EXCHANGE_SUFFIX = ":IGUS";
	
	public static final String EQUATION_PREFIX = "=";
	
	public static final String MULTIPLY_OPERATOR = "*";
	
	/*
	 * Order book sources
	 */
	private static final String ORDERS_SOURCE_CME_GLOBEX = "GLBX";
	private static final String ORDERS_SOURCE_NASDAQ_TOTAL_VIEW = "NTV";
	
	/**
	 * Groups: root letters, an optional single digit, two-digit year, month, day, one call/put
	 * character, and the strike as the rest. toOptionSymbol writes the same layout: ".", root,
	 * chain type code, YYMMDD, call/put code, strike.
	 */
	public static final Pattern OPTION_SYMBOL = Pattern.compile("^\\.([A-Z]+)(\\d?)(\\d{2})(\\d{2})(\\d{2})(\\w)(.+)$");
	/*
	 * Root symbol of a futures option symbol.
	 * Group #1 - root symbol up to and including the month code
	 * Group #2 - year, one or two digits
	 */
	public static final Pattern FUTURE_OPTION_ROOT_SYMBOL = Pattern.compile("^(\\w+[" + FuturesContractSymbolUtil.MONTHS_PATTERN + "])(\\d{1,2})$");
	
	/**
	 * Shared parser passed to PairsTradingUtil and OptionSymbolUtil; the private constructor keeps
	 * it the only instance.
	 */
	public static final DXSymbolUtil INSTANCE = new DXSymbolUtil();

	private DXSymbolUtil() {
	}

	@Override
	public String translate(final Security security) {
		// Routes the SecurityParser interface to toSymbol, so every leg of an equation is rendered
		// as a feed symbol.
		return toSymbol(security);
	}

	public static String toEquation(Collection<? extends ActionSecurityEntry> entries) {
		return toEquation(entries, Collections.emptyMap());
	}

	public static String toFuturesCalendarSpreadEquation(final FuturesContract contract, final FuturesContract otherContract) {
		// The first contract decides leg order through isBackMonthFirstCalendarSymbol.
		return toFuturesCalendarSpreadEquation(contract.getSecurity(), otherContract.getSecurity(), contract.isBackMonthFirstCalendarSymbol());
	}

	public static String toFuturesCalendarSpreadEquation(final FuturesSecurity security, final FuturesSecurity otherSecurity, final boolean backMonthFirst) {
		final String symbol = toFuturesSymbol(security);
		final String otherSymbol = toFuturesSymbol(otherSecurity);
		// The result is "=" followed by the two futures symbols joined with "-", for example
		// "=A-B", or "=B-A" when backMonthFirst is set.
		final StringBuilder builder = new StringBuilder(EQUATION_PREFIX);
		// when backMonthFirst is set the second leg leads the equation
		if (backMonthFirst) {
			builder.append(otherSymbol).append("-").append(symbol);
		} else {
			builder.append(symbol).append("-").append(otherSymbol);
		}
		return builder.toString();
	}

	/**
	 * Widens the year digits of a futures option root to two digits, using the option's expiration
	 * date as reference.
	 */
	private static void appendTwoDigitYear(final StringBuilder builder, final String yearText, final Date date) {
		if (yearText.length() > 1) {
			builder.append(yearText);
			return;
		}
		final DateHelper helper = DateHelper.withDate(date);
		final int year = helper.getYear();
		// Before 2019 a single digit is simply prefixed with "1", so "8" becomes "18".
		if (year < 2019) {
			builder.append("1").append(yearText);
			return;
		}
		final int twoDigitYear = year % 100;
		final int lastDigit = year % 10;
		// round the two digit year down to the decade
		final int decade = twoDigitYear - lastDigit;
		final int digit = Integer.parseInt(yearText);
		// A year digit below the last digit of the year is taken
		// to be in the next decade
		final int actualDecade = digit < lastDigit ? decade + 10 : decade;
		final int actualYear = digit + actualDecade;
		builder.append(actualYear);
	}
	
	/**
	 * Only symbols starting with "$" are changed, and every "$" and ".X" in them is removed, so
	 * "$ABC.X" becomes "ABC". Null passes through as null.
	 */
	private static String cleanSymbol(final String symbol) {
		if (symbol == null) {
			return null;
		}
		return symbol.startsWith("$")
			? symbol.replace("$", "").replace(".X", "")
			: symbol;
	}
	
	public static <T extends BouleObject & Order> String toPairsEquation(ComplexOrder<T> order) {

		return PairsTradingUtil.toPairsEquation(EQUATION_PREFIX, MULTIPLY_OPERATOR, INSTANCE, order);
	}

	public static Security toSecurity(final String symbol) {
		// Uses the current time as the reference date for resolving futures contracts.
		return toSecurity(symbol, new Date());
	}

	@Override
	public Security parse(final String identifier) {
		return toSecurity(identifier);
	}

	public static String toEquation(Collection<? extends ActionSecurityEntry> entries, Map<Security, Quantity> quantities) {

		return PairsTradingUtil.toEquation(EQUATION_PREFIX, MULTIPLY_OPERATOR, INSTANCE, entries, quantities);
	}
	
	public static <T extends BouleObject & Order> String toPairsEquation(ComplexOrder<T> order, Map<Security, Quantity> quantities) {

		return PairsTradingUtil.toPairsEquation(EQUATION_PREFIX, MULTIPLY_OPERATOR, INSTANCE, order, quantities);
	}

	/**
	 * The order of checks matters, because a symbol is claimed by the first parser that accepts
	 * it. Blank or null input yields null.
	 */
	public static Security toSecurity(final String symbol, Date date) {
		if (!TextCase.hasText(symbol)) {
			return null;
		}
		if (symbol.endsWith(IG_US_EXCHANGE_SUFFIX)) {
			// The qualifier is passed as null here, unlike in parse with an explicit qualifier.
			return CurrencyPairSecurity.toSecurity(symbol, null);
		}
		
		final Optional<CurrencyPairSecurity> cp = CurrencyPairSecurity.lookup(symbol);
		
		if (cp.isPresent()) {
			return cp.get();
		}
		
		// Only symbols that start with "." followed by capital letters match the option pattern.
		final Matcher optionMatcher = OPTION_SYMBOL.matcher(symbol);
		if (optionMatcher.find()) {
			return OptionSymbolUtil.createOptionSecurityFromMatcher(optionMatcher, ExpirationDateFormat.YYMMDD, INSTANCE);
		}
		if (SmallsExchangeIndexSecurity.isIndex(symbol)) {
			return SmallsExchangeIndexSecurity.create(symbol);
		}
		// A leading "/" marks a futures symbol, and date lets the futures parser resolve the
		// contract year.
		if (symbol.startsWith("/")) {
			return FuturesContractSymbolUtil.toSecurity(symbol, date);
		}
		
		if (CryptoSymbolUtil.matchesCrypto(symbol)) {
			return CryptoSymbolUtil.toSecurity(symbol);
		}
		
		// Fallback for everything else: clean a "$" form, normalize the underlying symbol, then
		// classify it as an index if it looks like one, otherwise as a stock.
		final String normalizedSymbol = OptionSymbolUtil.toNormalizedUnderlyingSymbol(cleanSymbol(symbol));
		final boolean underlyingLike = SecurityUtil.isIndexSymbol(normalizedSymbol);
		if (underlyingLike) {
			return Security.underlying(normalizedSymbol, AssetType.INDEX);
		}
		return Security.stock(normalizedSymbol);
	}
	
	public static String getOrderBookSource(final Security security) {
		// Futures get the GLBX book source; every other asset type gets NTV.
		return security.getAssetType().isFutures() ? ORDERS_SOURCE_CME_GLOBEX : ORDERS_SOURCE_NASDAQ_TOTAL_VIEW;
	}
	
	public static String toPairsEquation(ActionSecurityEntry entry, Quantity entrySize, ActionSecurityEntry otherEntry, Quantity otherEntrySize) {

		return PairsTradingUtil.toPairsEquation(EQUATION_PREFIX, MULTIPLY_OPERATOR, INSTANCE, entry, entrySize, otherEntry, otherEntrySize);
	}
	
	@Override
	public Security parse(String identifier, AssetType assetType) {
		return parse(identifier, assetType, null);
	}
	
	/**
	 * Only currency pairs use assetType and the qualifier. Every other type is detected from the
	 * identifier alone, as in toSecurity.
	 */
	@Override
	public Security parse(String identifier, AssetType assetType, String optionalQualifier) {
		if (assetType == AssetType.CURRENCY_PAIR) {
			return CurrencyPairSecurity.toSecurity(identifier, optionalQualifier);
		}
		return toSecurity(identifier);
	}
	
	public static boolean isIvrSymbol(final String symbol) {
		return symbol != null && symbol.endsWith(IVR_SUFFIX);
	}
	
	/**
	 * Idempotent: a symbol that already ends with the suffix is returned as is, so the suffix is
	 * never doubled.
	 */
	public static String toIvrSymbol(final String baseSymbol) {
		if (baseSymbol == null) {
			return null;
		}
		return isIvrSymbol(baseSymbol)
				? baseSymbol
				: baseSymbol + IVR_SUFFIX;
	}
	
	public static String toIvrSymbol(final Security security) {
		if (security == null) {
			return null;
		}
		final String symbol = INSTANCE.translate(security);
		
		// Securities that are not underlying-like get their plain feed symbol with no suffix.
		if (!security.getAssetType().isUnderlyingLike()) {
			return symbol;
		}
		return toIvrSymbol(symbol);
	}
	
	/**
	 * Keeps input order and size, and null elements stay null.
	 */
	public static List<String> toIvrSymbols(final Collection<String> baseSymbols) {
		if (baseSymbols == null) {
			return null;
		}
		final List<String> ivrSymbols = new ArrayList<>(baseSymbols.size());
		for (final String baseSymbol : baseSymbols) {
			ivrSymbols.add(toIvrSymbol(baseSymbol));
		}
		return ivrSymbols;
	}
	
	public static String parseFromIvrSymbol(final String ivrSymbol) {
		// Null and symbols without the suffix are returned unchanged; otherwise exactly the
		// suffix's length is cut from the end.
		if (!isIvrSymbol(ivrSymbol)) {
			return ivrSymbol;
		}
		return ivrSymbol.substring(0, ivrSymbol.length() - IVR_SUFFIX.length());
	}
	
	public static StringBuilder removeTrailingZeros(final StringBuilder builder, double value) {
		// Appends value through appendMaxPrecision with a precision limit of 7, and returns the
		// same builder for chaining.
		return StringBuilderUtil.appendMaxPrecision(builder, value, false, 7);
	}
	
    public static String toDxCurrencyPairSymbol(final Security security) {
        // Example: symbol "EUR/USD" becomes "EUR/USD:IGUS"; the security must not be null.
        return security.getSymbol() + IG_US_EXCHANGE_SUFFIX;
    }
	
	/**
	 * Every result starts with "./" and, when a futures contract is found, ends with ":" plus the
	 * contract's streamer exchange code.
	 */
	public static String toFuturesOptionSymbol(final FuturesOptionSecurity option) {
		final String optionRootSymbol = option.getOptionRootSymbol();
		double strikePrice = option.getStrikePrice();
		if (optionRootSymbol.startsWith("OZT")) {
			// Roots starting with "OZT" floor the strike to two decimals, so 105.1275 becomes
			// 105.12.
			strikePrice = Precision.round(strikePrice, 2, RoundingMode.FLOOR);
		}
		final String putOrCall = option.getCallOrPut().getShortCode();
		FuturesContract contract = FuturesContract.lookupContract(option);
		
		StringBuilder builder = new StringBuilder(18)
				.append("./");
		// A null contract, from a failed lookup, always takes the else branch.
		if (contract != null && FuturesContract.ExchangeCode.SMFE == contract.getExchangeCode()) {
			// root without the expiration code, underlying year, first letter of the
			// expiration code, then the full expiration date
			builder
					.append(optionRootSymbol, 0, optionRootSymbol.length() - option.getOptionExpirationCode().length());
			StringBuilderUtil.append2Digit(builder, DateHelper.withDate(option.getUnderlyingSecurity().getExpirationDate()).getYearOfCentury());
			builder.append(option.getOptionExpirationCode(), 0, 1);
			DateHelper expirationDate =  DateHelper.withDate(option.getExpirationDate());
			builder
					.append(expirationDate.getYear());
			StringBuilderUtil.append2Digit(builder, expirationDate.getMonth());
			StringBuilderUtil.append2Digit(builder, expirationDate.getDayOfMonth());
			builder
					.append(putOrCall);
			removeTrailingZeros(builder, strikePrice);
			// A fractional strike such as 35.5 is appended without the extra ".0".
			if (!NumberUtil.hasFraction(strikePrice)) {
				// whole number strikes get a single decimal, e.g. 35.0
				builder.append(".0");
			}
		} else {

			// For other exchanges the root is split into the part ending in a month code and its
			// year digits, and the year is widened by appendTwoDigitYear. A root that does not
			// match the pattern is appended unchanged.
			final Matcher matcher = FUTURE_OPTION_ROOT_SYMBOL.matcher(optionRootSymbol);
	
			if (matcher.find()) {
				final String rootSymbol = matcher.group(1);
				
				builder.append(rootSymbol);
					
				String yearString = matcher.group(2);
				appendTwoDigitYear(builder, yearString, option.getExpirationDate());
			} else {
				builder.append(optionRootSymbol);
			}
			if (contract != null && contract.isEventContract()) {
				// event contracts are suffixed with the day of the month
				StringBuilderUtil.append2Digit(builder, DateHelper.withDate(option.getExpirationDate()).getDayOfMonth());
			}
			
			builder.append(putOrCall);
			removeTrailingZeros(builder, strikePrice);
		}
		if (contract != null) {
			builder.append(":").append(contract.getStreamerExchangeCode());
		}
		return builder.toString();
	}
	
	/**
	 * @param futuresSecurity the futures
	 * @return the representation of the future in the DxFeed format for
	 * realtime streaming
	 */
	public static String toFuturesSymbol(final FuturesSecurity futuresSecurity) {
		// Builds the root symbol, then the contract code only when an expiration date exists, then
		// ":" plus the exchange code when a contract lookup succeeds.
		StringBuilder builder = new StringBuilder(12);
		builder.append(futuresSecurity.getRootSymbol());
		if (futuresSecurity.getExpirationDate() != null) {
			FuturesContractSymbolUtil.toContractCode(futuresSecurity, builder);
		}
		final FuturesContract futuresContract = FuturesContract.lookupContract(futuresSecurity);
		if (futuresContract != null) {
			builder.append(":").append(futuresContract.getStreamerExchangeCode());
		}
		return builder.toString();
	}

	/**
	 * Non-options return their plain symbol. Options are written in the OPTION_SYMBOL layout, so
	 * toSecurity can read them back.
	 */
	static String toOptionSymbol(final Security security) {
		if (security == null) {
			return null;
		}
		if (!security.getAssetType().isOption()) {
			return security.getSymbol();
		}
		StringBuilder buffer = new StringBuilder();
		buffer.append(".").append(security.getRootSymbol());
		buffer.append(security.getOptionChainType().getShortCode());
		ExpirationDateFormat mgr = ExpirationDateFormat.YYMMDD;
		mgr.format(buffer, security).append(security.getCallOrPut().getShortCode());
		OptionSymbolUtil.appendEquityStrikePrice(buffer, security);
		return buffer.toString();
	}
	
	public static String toSymbol(final Security security) {
		if (security == null) {
			return null;
		}
		// DxSymbol securities carry their own feed symbol and skip the asset type switch.
		if (security instanceof DxSymbol) {
			return ((DxSymbol) security).getDxSymbol();
		}
		final AssetType type = security.getAssetType();
		switch (type) {
		case INDICATOR: {
				String symbol = security.getSymbol();
				
				if (NASDAQ_COMPOSITE_INDEX.equals(symbol)) {
					return NASDAQ_COMPOSITE_INDEX_DX_SYMBOL;
				} else if (FuturesContractSymbolUtil.isContinuousContractIndicator(security)) {
					final String realSymbol = FuturesContractSymbolUtil.extractContinuousContractIndicatorRootSymbol(security);
					final Security futuresContractSecurity = toSecurity(realSymbol);
					return toFuturesSymbol((FuturesSecurity) futuresContractSecurity);
				}
				
				return symbol;
			}
		case OPTION:
			return toOptionSymbol(security);
		case FUTURES_OPTION:
			return toFuturesOptionSymbol((FuturesOptionSecurity) security);
		case FUTURES:
			if (security instanceof FuturesSecurity) {
				return toFuturesSymbol((FuturesSecurity) security);
			}
			return security.getSymbol();
		case STOCK:
			// symbols longer than 8 characters get a -stock suffix
			if (security.getSymbol().length() > 8) {
				return security.getSymbol() + "-stock";
			}
			return security.getSymbol();
		case CRYPTO:
			return CryptoSymbolUtil.toDxCryptoSymbol(security);
		case CURRENCY_PAIR:
			return toDxCurrencyPairSymbol(security);
		default:
			// Any other asset type uses its plain symbol unchanged.
			return security.getSymbol();
		}
	}

	public static Collection<Security> toSecurities(final Collection<String> symbols) {
		// The LinkedHashSet keeps first-seen order but drops duplicates, so the result can be
		// smaller than the input. A blank symbol contributes null.
		Set<Security> securities = new LinkedHashSet<>(symbols.size());
		for (String symbol : symbols) {
			securities.add(toSecurity(symbol));
		}
		return securities;
	}

	public static Collection<String> toSymbols(final Collection<Security> securities) {
		// Duplicates collapse here too, including different securities that map to the same feed
		// symbol.
		Set<String> symbols = new LinkedHashSet<>(securities.size());
		for (Security security : securities) {
			symbols.add(toSymbol(security));
		}
		return symbols;
	}

}
