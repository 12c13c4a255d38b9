/*
 * Parses futures option symbols that contain an underscore, such as "/XXZ5_mmddyyC12.5", into
 * FuturesOptionSecurity objects. toSecurity returns null for blank input or input without an
 * underscore, and otherwise hands the symbol to parseWithUnderscore. That method splits the symbol
 * with UNDERSCORE_PATTERN and cuts the futures root and two-character expiration code from the
 * left half. It then maps the futures root to an option root through OPTION_ROOT_MAPPING and
 * assembles the security with the builder. The single constant $ holds no state, since every
 * member is static.
 */
package com.cylania.dx.util;

import com.cylania.trade.model.FutureOptionProductCode;
import com.cylania.trade.model.FuturesOptionSecurity;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.util.ExpirationDateDetail;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.trade.util.FuturesContractSymbolUtil;
import com.cylania.trade.util.FuturesOptionUtil;

import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tasty.common.util.MapBuilder;
import tasty.common.util.TextCase;

public enum FuturesOptionSymbolUtil {
	$;
	
	/*
	 * Futures root symbol to options root symbol
	 */
	private static final Map<String, String> OPTION_ROOT_MAPPING = new MapBuilder()
			.put("ZC", "OZC")
			.put("ZS", "OZS")
			.put("ZW", "OZW")
			.put("6A", "ADU")
			.put("6B", "GBU")
			.put("6C", "CAU")
			.put("6E", "EUU")
			.put("6J", "JPU")
			.put("CL", "LO")
			.put("NG", "LNE")
			.put("ES", "ES")
			.put("EW1", "EW1")
			.put("EW2", "EW2")
			.put("EW3", "EW3")
			.put("EW4", "EW4")
			.put("NQ", "NQ")
			.put("RTY", "RTO")
			.put("ZT", "OZT")
			.put("ZF", "OZF")
			.put("ZN", "OZN")
			.put("ZB", "OZB")
			.put("GE", "GE")
			.put("GC", "OG")
			.build()
			;
	
	/*
	 * Groups:
	 * 1: left half of the symbol before the underscore
	 * 2: expiration date in mmddyy format
	 * 3: C or P, depending on put or call
	 * 4: double value of strike
	 */
	public static final Pattern UNDERSCORE_PATTERN = Pattern.compile("^(/\\w+\\d)_(\\d{6})(C|P)(.+)$");
	public static FuturesOptionSecurity parseWithUnderscore(final String stringSymbol, final Date today) {
		final Matcher matcher = UNDERSCORE_PATTERN.matcher(stringSymbol);
		// Input that does not match the pattern fails with IllegalStateException instead of
		// returning null.
		if (!matcher.find() || 4 != matcher.groupCount()) {
			throw new IllegalStateException("Failed to parse: " + stringSymbol);
		}
		
		final String underscoreSymbol = matcher.group(1);
		
		final String expirationString = matcher.group(2);
		final String putOrCallString = matcher.group(3);
		final String strikePriceString = matcher.group(4);
		
		// Example: left half "/CLZ5" gives root "CL" and expiration code "Z5", so the option root
		// is "LO" plus "Z5", giving "LOZ5". This assumes the left half ends in exactly two
		// characters of month code and year digit.
		final String rootSymbol = underscoreSymbol.substring(1, underscoreSymbol.length() - 2);
		
		final String expirationCode = underscoreSymbol.substring(underscoreSymbol.length() - 2);
		
		// Appends the expiration code to the mapped option root.
		final String optionRootSymbol = OPTION_ROOT_MAPPING.get(rootSymbol) + expirationCode;
		// The settlement style is taken from the option root and changes how the MMDDYY date
		// string becomes an expiration detail.
		final boolean amSettled = FuturesOptionUtil.isAmSettled(optionRootSymbol);
		
		final ExpirationDateFormat format = ExpirationDateFormat.MMDDYY;
		final ExpirationDateDetail details = format.parseToExpirationDateDetail(expirationString, amSettled);
		final FutureOptionProductCode productCode = FutureOptionProductCode.parse(optionRootSymbol);
		// The underlying futures is parsed from the left half with today as reference. The root
		// symbol keeps the leading slash, while the option root and expiration code come from the
		// mapping above.
		return FuturesOptionSecurity.build(stringSymbol)
				.setUnderlyingSecurity(FuturesContractSymbolUtil.toSecurity(underscoreSymbol, today))
				.setExpirationDateDetail(details)
				.setCallOrPut(OptionType.parse(putOrCallString))
				.setStrikePrice(Double.parseDouble(strikePriceString))
				.setRootSymbol(underscoreSymbol)
				.setOptionRootSymbol(optionRootSymbol)
				.setOptionExpirationCode(expirationCode)
				.setProductCode(productCode)
				.toFuturesOptionSecurity();
	}
	
	public static FuturesOptionSecurity toSecurity(final String symbol, final Date date) {
		if (!TextCase.hasText(symbol)) {
			return null;
		}
		// Symbols without an underscore are not handled here and yield null.
		if (symbol.contains("_")) {
			return parseWithUnderscore(symbol, date);
		}
		return null;
	}
	
}
