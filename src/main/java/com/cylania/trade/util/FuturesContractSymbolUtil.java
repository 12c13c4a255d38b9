/*
 * Parses futures symbols such as /ESZ4 into FuturesSecurity values and writes the month-and-year
 * part back out. Parsing uppercases the symbol and drops an exchange suffix after ':'. Short or
 * non-matching symbols become root only; the rest are split into root, month letter and one or two
 * year digits by FUTURES_CONTRACT_SYMBOL. The year digits are resolved against a current date:
 * parseYear gives the contract year and parseExpirationDate the regular expiration Friday, while
 * /SR3 symbols may shift a decade back through sr3Year.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.Security;
import com.cylania.util.AbstractDateHelper;
import com.cylania.util.BiMap;
import com.cylania.util.DateHelper;
import com.cylania.util.DayOfWeek;
import com.cylania.util.Month;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tasty.common.util.MapBuilder;
import tasty.common.util.TextCase;

public enum FuturesContractSymbolUtil {
	$;

	public static final String EVENT_CONTRACT_PREFIX = "/EC";
	public static final String FUTURES_PREFIX = "/";

	/**
	 * Letter codes map to contract months. "Y" maps to null, so parseExpirationDate returns null
	 * for it.
	 */
	public static final BiMap<String, Month> CODE_TO_MONTH = BiMap
	        .from(new MapBuilder<String, Month>().put("F", Month.JANUARY)// Jan
	                .put("G", Month.FEBRUARY)// Feb
	                .put("H", Month.MARCH)// Mar
	                .put("J", Month.APRIL)// Apr
	                .put("K", Month.MAY)// May
	                .put("M", Month.JUNE)// Jun
	                .put("N", Month.JULY)// Jul
	                .put("Q", Month.AUGUST)// Aug
	                .put("U", Month.SEPTEMBER)// Sep
	                .put("V", Month.OCTOBER)// Oct
	                .put("X", Month.NOVEMBER)// Nov
	                .put("Z", Month.DECEMBER)// Dec
	                .put("Y", null));

	public static final String MONTHS_PATTERN = TextCase.join(CODE_TO_MONTH.keySet());
	/**
	 * Group 1 is the root, group 2 the month letter, group 3 one or two year digits, and group 4
	 * an optional ':' plus four word characters. The greedy root backtracks, so "/ESZ24" splits
	 * into "/ES", "Z", "24".
	 */
	public static final Pattern FUTURES_CONTRACT_SYMBOL = Pattern.compile("(/[A-Z21356]\\w+)(["
	        + MONTHS_PATTERN + "])(\\d\\d?)(:\\w{4})?");

	/**
	 * /VXM019
	 * 
	 * /RXS019
	 * 
	 * /VXX019:XCBO
	 * 
	 * /RXS019:XCBO
	 * 
	 * /ICU7
	 * 
	 * /BOX19
	 */
	public static Security toSecurity(String symbol) {
		return toSecurity(symbol, new Date());
	}

	public static FuturesSecurity toSecurity(String symbol, Date date) {
		// Null, blank and symbols without the leading '/' give null. Uppercasing lets lower-case
		// input match the upper-case month letters.
		if (symbol == null || !TextCase.hasText(symbol)) {
			return null;
		}
		symbol = symbol.toUpperCase();
		if (!symbol.startsWith(FUTURES_PREFIX)) return null;
		return parseFuturesContract(symbol, date);
	}

	static StringBuilder appendYearDigits(FuturesSecurity futures, StringBuilder builder) {
		// Years before 2019 write one digit and later ones write the year modulo 100, so 2018
		// gives "8" and 2024 gives "24".
		if (futures.getYear() < 2019) {
			builder.append(futures.getYear() % 10);
		} else {
			builder.append(futures.getYear() % 100);
		}
		return builder;
	}

	public static String extractContinuousContractIndicatorRootSymbol(Security security) {
		String rootSymbol = security.getRootSymbol();
		if (rootSymbol.startsWith("$")) {
			rootSymbol = rootSymbol.substring(1);
		}
		return rootSymbol;
	}

	public static FuturesSecurity extractTrueUnderlyingSecurity(FuturesSecurity fecSecurity, Date currentDate,
	        String exchangeCode) {
		if (!fecSecurity.getSymbol().startsWith(EVENT_CONTRACT_PREFIX)) {
			throw new IllegalArgumentException("Only used for CME event contracts");
		}
		// Builds the plain futures symbol by dropping the root's first three characters and
		// appending the month code and two-digit year; root "/ECES", month "Z" and year 2024 give
		// "/ESZ24". It then parses that symbol with the exchange code.
		return parseFuturesContractWithStreamerCode(FUTURES_PREFIX
		        + fecSecurity.getRootSymbol().substring(3) + fecSecurity.getMonthCode() + (fecSecurity.getYear() % 100),
		        currentDate, exchangeCode);
	}

	public static boolean isContinuousContractIndicator(Security security) {
		String symbol = security.getSymbol();
		// Requires a "$/" prefix plus at least two more characters, so "$/E" is rejected and
		// "$/ES" accepted.
		return symbol.startsWith("$" + FUTURES_PREFIX) && symbol.length() > 3;
	}

	public static boolean isTwoDigitYear(String nonContCode) {
		Matcher matcher = FUTURES_CONTRACT_SYMBOL.matcher(nonContCode);
		if (!matcher.find()) {
			return false;
		}
		return matcher.group(3).length() == 2;
	}

	/**
	 * Year digits below 10 are resolved within the decade of currentDate, others within its century.
	 */
	public static Date parseExpirationDate(String monthCode, String yearDigits, Date currentDate) {
		Month month = CODE_TO_MONTH.getValueFor(monthCode);
		if (month == null) {
			return null;
		}
		int iYear = Integer.parseInt(yearDigits);
		DateHelper helper = new DateHelper(currentDate).setToStartOfMonth().setToStartOfTradingTime().setMonth(month);
		int futuresYear = helper.getYear();
		if (iYear < 10) {
			int decadeBase = futuresYear - helper.getYearOfDecade();
			// iEarliest equals the year of decade, so digits below it roll into the next decade
			// and the rest stay in the current one.
			int iEarliest = futuresYear - decadeBase;
			int realYear = (iYear < iEarliest ? decadeBase + 10 : decadeBase) + iYear;
			helper.setYear(realYear);
		} else {
			int centuryBase = futuresYear - helper.getYearOfCentury();
			int iEarliest = futuresYear - centuryBase;
			// For example in 2026, "19" gives 2019 and "30" gives 2030.
			int realYear = centuryBase + iYear;
			helper.setYear(realYear);
		}
		// The month and year set above are then moved to the regular expiration Friday of that
		// month.
		helper.toRegularExpirationFriday();
		return helper.toDate();
	}

	/**
	 * Strips an exchange suffix after ':'; symbols shorter than 5 chars are treated as root only.
	 */
	public static FuturesSecurity parseFuturesContract(String symbol, Date currentDate) {
		int indexOfColon = symbol.indexOf(":");
		if (indexOfColon > -1) {
			symbol = symbol.substring(0, indexOfColon);
		}

		// After stripping, symbols under five characters such as "/ES" are root only, while
		// "/ESZ4" is long enough to parse.
		if (symbol.length() < 5) {
			return FuturesSecurity.rootOnly(symbol);
		}
		return parseFuturesContractNoExchange(symbol, currentDate);
	}

	static FuturesSecurity parseFuturesContractNoExchange(String symbol, Date currentDate) {
		Matcher matcher = FUTURES_CONTRACT_SYMBOL.matcher(symbol);
		if (!matcher.find()) {
			return FuturesSecurity.rootOnly(symbol);
		}
		String root = matcher.group(1);
		String monthCode = matcher.group(2);
		String yearDigits = matcher.group(3);
		if (symbol.startsWith("/SR3")) {
			return sr3hack(symbol, currentDate, root, monthCode, yearDigits);
		}
		return FuturesSecurity.fullContract(symbol, root, parseExpirationDate(monthCode, yearDigits, currentDate),
		        monthCode, parseYear(yearDigits, currentDate));
	}

	/**
	 * @param symbol futures symbol
	 * @param currentDate current date
	 * @param exchangeStreamerCode streamer exchange code
	 */
	public static FuturesSecurity parseFuturesContractWithStreamerCode(String symbol, Date currentDate,
	        String exchangeStreamerCode) {
		FuturesContract.ExchangeCode exchangeCode = FuturesContract.ExchangeCode.parse(exchangeStreamerCode);
		if (exchangeCode == FuturesContract.ExchangeCode.UNKNOWN) {
			// An unknown exchange code goes through suffix stripping and the length check, and so
			// does a symbol containing ':'. A known code without ':' goes straight to the regex.
			return parseFuturesContract(symbol, currentDate);
		} else {
			if (symbol.indexOf(":") > -1) {
				// symbol carries an exchange suffix
				return parseFuturesContract(symbol, currentDate);
			} else {
				// no colon found
				return parseFuturesContractNoExchange(symbol, currentDate);
			}
		}

	}

	public static int parseYear(String yearDigits, Date currentDate) {
		int iYear = Integer.parseInt(yearDigits);
		DateHelper helper = DateHelper.withDate(currentDate);
		int realYear;
		int currentYear = helper.getYear();
		// A single digit below the current year of decade rolls into the next decade: in 2026 "4"
		// gives 2034 and "7" gives 2027. Two digits are added to the century base, so "24" gives
		// 2024.
		if (iYear < 10 && yearDigits.length() == 1) {
			int currentYearOfDecade = currentYear % 10;
			int decadeBase = helper.getYear() - currentYearOfDecade;
			realYear = decadeBase + (iYear < currentYearOfDecade ? iYear + 10 : iYear);
		} else {
			realYear = (currentYear - helper.getYearOfCentury()) + iYear;
		}
		return realYear;
	}

	static int sr3Year(Date currentDate, String monthCode, String yearDigits) {
		int iFutYear = parseYear(yearDigits, currentDate);
		DateHelper helper = new DateHelper(currentDate).setMonth(CODE_TO_MONTH.getValueFor(monthCode))
		        .setToStartOfMonth().setToStartOfTradingTime().setYear(iFutYear - 10).addMonth(3);
		while (DayOfWeek.WEDNESDAY != helper.getDayOfWeek()) {
			helper.addDay(1);
		}
		helper.addDay(13);
		return currentDate.before(helper.toDate()) ? iFutYear - 10 : iFutYear;
	}

	/**
	 * SR3 year digits may refer to a year a decade earlier than the parsed year; sr3Year picks the year to use.
	 */
	private static FuturesSecurity sr3hack(String fullSymbol, Date currentDate, String root, String monthCode,
	        String yearDigits) {
		int iYear = sr3Year(currentDate, monthCode, yearDigits);
		return FuturesSecurity.fullContract(fullSymbol, root,
		        new DateHelper(currentDate).setMonth(CODE_TO_MONTH.getValueFor(monthCode)).setToStartOfMonth()
		                .setToStartOfTradingTime().setYear(iYear).toRegularExpirationFriday().toDate(),
		        monthCode, iYear);
	}

	/**
	 * 
	 * @return builder containing monthCode and yearDigits part of futures contractSymbol
	 */
	public static StringBuilder toContractCode(FuturesSecurity futures, StringBuilder builder) {
		// Writes the month code and then the year digits, so Z with 2024 gives "Z24".
		builder.append(futures.getMonthCode());
		appendYearDigits(futures, builder);
		return builder;
	}
}
