/*
 * Models a currency pair as a Security that also carries a dx symbol, and keeps a static registry
 * of known pairs. Each registered pair is stored under both its symbol and its dx symbol, so
 * lookup works with either. getSupportedCurrencyPairs removes the duplicates this creates. Pairs
 * made by toSecurity are not registered until they are passed to register.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.dx.model.DxSymbol;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Collectors;

import tasty.common.util.TextCase;

public class CurrencyPairSecurity extends Security implements DxSymbol {

	/**
	 * The nullsLast comparator lets the TreeMap accept a null key. A pair registered under an
	 * existing key replaces the earlier one.
	 */
	private static final Map<String, CurrencyPairSecurity> SYMBOL_MAP = new TreeMap<>(Comparator.nullsLast(String::compareTo));

	public static void register(Collection<CurrencyPairSecurity> currencyPairSecurities) {
		for (CurrencyPairSecurity security : currencyPairSecurities) {
			register(security);
		}
	}

	public static void register(CurrencyPairSecurity currencyPairSecurity) {
		if (currencyPairSecurity == null) {
			return;
		}
		SYMBOL_MAP.put(currencyPairSecurity.getDxSymbol(), currencyPairSecurity);
		SYMBOL_MAP.put(currencyPairSecurity.getSymbol(), currencyPairSecurity);
	}

	private final @NonNull String dxSymbol;

	public CurrencyPairSecurity(@NonNull String symbol, String description, @NonNull String dxSymbol) {
		super(symbol, AssetType.CURRENCY_PAIR, null, description, null, 0, null, null, null, Double.NaN, symbol, false);
		// Only dxSymbol is checked for blankness here; symbol is passed through unchecked.
		if (TextCase.isBlank(dxSymbol)) {
			throw new IllegalArgumentException("dxSymbol cannot be null or empty string");
		}

		this.dxSymbol = dxSymbol;
	}

	public static Collection<CurrencyPairSecurity> getSupportedCurrencyPairs() {
		return SYMBOL_MAP.values().stream().distinct().collect(Collectors.toList());
	}

	public static @NonNull Optional<CurrencyPairSecurity> lookup(String symbol) {
		if (TextCase.isBlank(symbol)) {
			return Optional.empty();
		}

		return Optional.ofNullable(SYMBOL_MAP.get(symbol));
	}

	public static CurrencyPairSecurity toSecurity(String symbol, String description) {
		// Either form gives the same pair: "ABC:IGUS" yields symbol "ABC" with dx symbol
		// "ABC:IGUS", and "ABC" gets the suffix added. The 5 stripped characters are the length of
		// ":IGUS".
		if (symbol.endsWith(":IGUS")) {
			return new CurrencyPairSecurity(symbol.substring(0, symbol.length() - 5), description, symbol);

		}
		return new CurrencyPairSecurity(symbol, description, symbol + ":IGUS");
	}

	@Override
	public String getDxSymbol() {
		return dxSymbol;
	}
}
