/*
 * Builds a FuturesContract from one contract record. parse reads the contract fields and takes
 * tick size and notional multiplier from the nested "future-product" child, or from the record
 * itself when that child is absent; the streamer exchange code comes from the record first and
 * then the product. Every symbol, including roll targets, spread legs and any true underlying, is
 * resolved with that streamer code and the caller's date. Product codes ZB, UB, ZN, TN, ZF and ZT
 * get fixed bond price steps and fractional formatters. Other codes derive the step and formatter
 * from the tick size or from the "option-tick-sizes" array.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.FuturesContractSymbolUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.trade.util.pricestep.BigDecimalPriceStepConfig;
import com.cylania.trade.util.pricestep.FuturesOptionPriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.util.DateHelper;
import com.cylania.util.FractionalPriceFormatter;
import com.cylania.util.NumberPriceFormatter;
import com.cylania.util.PriceFormatter;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tasty.common.Quantity;
import tasty.common.util.TextCase;
import tasty.common.util.Tuple;

public enum TwFuturesContractParser {
	
	/**
	 * The single constant only makes the enum a holder; every member is static and no instance
	 * state is used.
	 */
	$;

	/**
	 * Reads every field first, then builds the contract in one constructor call; option step and
	 * formatter fall back to the underlying ones when the product has no option tick sizes.
	 */
	public static FuturesContract parse(SourceHelper helper, final Date date) {
		SourceHelper sourceHelper = helper;
		String symbol = helper.get("symbol");
		String productCode = helper.get("product-code");
		double contractSize = helper.getDouble("contract-size");
		SourceHelper productHelper = helper.getChild("future-product");
		// With no "future-product" child, the product-level fields are read from the contract
		// record itself.
		if (productHelper == null) {
			productHelper = sourceHelper;
		}
		String tickSizeStr = productHelper.getString("tick-size");
		// A missing or malformed tick-size string makes this constructor throw, which aborts the
		// whole parse.
		BigDecimal tickSize = new BigDecimal(tickSizeStr);
		Quantity notionalMultiplier = productHelper.getQuantity("notional-multiplier");
		double mainFraction = helper.getDouble("main-fraction");
		double displayFactor = helper.getDouble("display-factor");
		double subFraction = helper.getDouble("sub-fraction");
		Date firstNoticeDate = parseFirstNoticeDate(helper);
		Date lastTradeDate = parseLastTradeDate(helper);
		Date expirationDate = parseExpirationDate(helper);
		Date closingOnlyDate = helper.getDate("closing-only-date");
		boolean isActiveMonth = helper.getBoolean("active-month");
		boolean isClosingOnly = helper.getBoolean("is-closing-only");
		String streamerExchangeCode = helper.getString("streamer-exchange-code");
		// A contract-level streamer code wins; the product-level one is used only when the
		// contract has none.
		if (streamerExchangeCode == null) {
			streamerExchangeCode = productHelper.getString("streamer-exchange-code");
		}
		FuturesSecurity security = FuturesContractSymbolUtil.parseFuturesContractWithStreamerCode(symbol, date, streamerExchangeCode);
		
		SourceHelper etfEquivChild = helper.getChild("future-etf-equivalent");
		FuturesContract.EtfEquivalent etfEquivalent = parseEtfEquivalent(etfEquivChild);
		List<FuturesSecurity> rollTargets = parseRollTargets(helper, date, streamerExchangeCode);
		Map<FuturesSecurity, String> spreadTickSizes = parseSpreadTickSizes(helper, date, streamerExchangeCode);
		boolean thisIsFirstSymbolWhenOnlyOneBackMonth = helper.getBoolean("back-month-first-calendar-symbol");
		
		SourceArrayHelper optionTickSizesHelper = helper.getArray("option-tick-sizes");
		// A null result means a non-bond product with an empty option-tick-sizes array; the
		// constructor call below then reuses the underlying step and formatter for options.
		Tuple optionTickSizes = toOptionPriceStepConfig(productCode, optionTickSizesHelper);
		PriceStepConfig underlyingPriceStep = toUnderlyingPriceStepConfig(productCode, subFraction, tickSize);
		PriceFormatter underlyingPriceFormatter = toUnderlyingPriceFormatter(productCode, tickSize);
		
		FuturesContract.ProductSubtype productSubtype = parseProductSubtype(helper);
		boolean isEventContract = productSubtype.isEventContract();
		
		String trueUnderlyingSymbol = helper.get("true-underlying-symbol");
		// Non-event contracts are their own true underlying. Event contracts use the explicit
		// true-underlying symbol when present, otherwise one extracted from the contract's own
		// security.
		FuturesSecurity trueUnderlyingSecurity = security;
		if (isEventContract) {
			if (trueUnderlyingSymbol != null) {
				trueUnderlyingSecurity = FuturesContractSymbolUtil.parseFuturesContractWithStreamerCode(trueUnderlyingSymbol, date, streamerExchangeCode);
			} else {
				trueUnderlyingSecurity = FuturesContractSymbolUtil.extractTrueUnderlyingSecurity(security, date, streamerExchangeCode);
			}
		}
		
		return new FuturesContract(security, productCode, contractSize, tickSizeStr, notionalMultiplier,
				mainFraction, subFraction, displayFactor, firstNoticeDate, lastTradeDate, expirationDate, closingOnlyDate, isActiveMonth, isClosingOnly,
				etfEquivalent, streamerExchangeCode, rollTargets, spreadTickSizes, thisIsFirstSymbolWhenOnlyOneBackMonth,
				underlyingPriceStep, optionTickSizes == null ? underlyingPriceStep : (PriceStepConfig) optionTickSizes.getFirst(),
				underlyingPriceFormatter, optionTickSizes == null ? underlyingPriceFormatter : toOptionPriceFormatter(productCode, tickSize, (BigDecimal) optionTickSizes.getSecond()),
				productSubtype, trueUnderlyingSecurity);
	}
	
	/**
	 * Returns null for a missing or blank value. A value containing "T" is read as a date-time and
	 * anything else as a plain date.
	 */
	private static Date parseDate(final SourceHelper helper, final String field) {
		String dateStr = helper.get(field);
		if (!TextCase.hasText(dateStr)) {
			return null;
		}
		if (dateStr.contains("T")) {
			return helper.getDateTime(field);
		}
		return helper.getDate(field);
	}
	
	/**
	 * A null child, meaning the record has no ETF equivalent, yields null rather than an empty
	 * equivalent.
	 */
	public static FuturesContract.EtfEquivalent parseEtfEquivalent(SourceHelper helper) {
		if (helper == null) {
			return null;
		}
		
		String symbol = helper.get("symbol");
		Security security = TwSymbolUtil.INSTANCE.parse(symbol);
		double shareQuantity = helper.getDouble("share-quantity");
		return new FuturesContract.EtfEquivalent(security, shareQuantity);
	}
	/**
	 * Unlike the other dates, this is always read as a plain date and then moved to the start of
	 * trading time on that day; absence gives null.
	 */
	static Date parseExpirationDate(final SourceHelper helper) {
		Date expirationDate = helper.getDate("expiration-date");
		if (expirationDate == null) {
			return null;
		}
		
		DateHelper dateHelper = new DateHelper(expirationDate);
		return dateHelper.setToStartOfTradingTime().toDate();
	}
	static Date parseFirstNoticeDate(final SourceHelper helper) {
		return parseDate(helper, "first-notice-date");
	}
	static Date parseLastTradeDate(final SourceHelper helper) {
		return parseDate(helper, "last-trade-date");
	}
	
	/**
	 * Looks only for the nested product child, with no fallback to the record; without it the
	 * subtype is NONE.
	 */
	private static FuturesContract.ProductSubtype parseProductSubtype(final SourceHelper helper) {
		SourceHelper productHelper = helper.getChild("future-product");
		return productHelper == null ? FuturesContract.ProductSubtype.NONE : FuturesContract.ProductSubtype.parse(productHelper.get("product-subtype"));
	}
	
	/**
	 * Yields at most one target: an empty list when the symbol is absent or does not parse,
	 * otherwise a one-element list.
	 */
	private static List<FuturesSecurity> parseRollTargets(final SourceHelper helper, final Date date, final String streamerExchangeCode) {
		String symbol = helper.get("roll-target-symbol");
		if (symbol == null) {
			return Collections.emptyList();
		}
		
		FuturesSecurity security = FuturesContractSymbolUtil.parseFuturesContractWithStreamerCode(symbol, date, streamerExchangeCode);
		return security == null ? Collections.emptyList() : Collections.singletonList(security);
	}
	
	/**
	 * One entry per array element, keyed by the parsed spread security with the tick size kept as
	 * its raw string. A repeated key keeps the later element's value, and the returned map cannot
	 * be modified.
	 */
	private static Map<FuturesSecurity, String> parseSpreadTickSizes(final SourceHelper helper, final Date date, final String streamerExchangeCode) {
		SourceArrayHelper arrayHelper = helper.getArray("spread-tick-sizes");
		int arrayLength = arrayHelper.length();
		Map<FuturesSecurity, String> tickSizes = new HashMap(arrayLength);
		for (int i = 0; i < arrayLength; ++i) {
			SourceHelper childHelper = arrayHelper.getChild(i);
			String symbol = childHelper.get("symbol");
			String tickSize = childHelper.get("value");
			FuturesSecurity security = FuturesContractSymbolUtil.parseFuturesContractWithStreamerCode(symbol, date, streamerExchangeCode);
			tickSizes.put(security, tickSize);
		}
		
		return Collections.unmodifiableMap(tickSizes);
	}
	
	/**
	 * The bond codes use fixed fractional option formatters. Other codes size the formatter from
	 * the default option tick when one exists, else from the contract tick.
	 */
	private static PriceFormatter toOptionPriceFormatter(final String productCode, final BigDecimal tickSize, final BigDecimal defaultTickSize) {
		PriceFormatter priceFormatter;
		switch (productCode) {
			case "ZB":
			case "UB":
				priceFormatter = FractionalPriceFormatter.OPT_0;
			break;
			case "ZN":
			case "TN":
				priceFormatter = FractionalPriceFormatter.OPT_2;
			break;
			case "ZF":
				priceFormatter = FractionalPriceFormatter.OPT_4;
			break;
			case "ZT":
				priceFormatter = FractionalPriceFormatter.OPT_8;
			break;
			default:
				priceFormatter = NumberPriceFormatter.determinePriceFormatterFromPriceStep(defaultTickSize != null ? defaultTickSize : tickSize);
			break;
		}
		
		return priceFormatter;
	}
	
	/**
	 * Returns a tuple of (option price step, default option tick). Bond codes get fixed steps and
	 * a null tick. Other codes use the array: length 0 returns null, length 1 is a single fixed
	 * tick, length 2 is a threshold-split step, and any longer array throws.
	 */
	public static Tuple toOptionPriceStepConfig(final String productCode, final SourceArrayHelper optionTickSizesHelper) {
		PriceStepConfig optionPriceStep;
		BigDecimal defaultTickSize;
		switch (productCode) {
			case "ZF":
			case "ZT":
				defaultTickSize = null;
				optionPriceStep = PriceStepConfigUtil.BOND_FUTURE_BASE_128;
			break;
			case "ZB":
			case "UB":
			case "ZN":
			case "TN":
				defaultTickSize = null;
				optionPriceStep = PriceStepConfigUtil.BOND_FUTURE_BASE_64;
			break;
			default:
				switch (optionTickSizesHelper.length()) {
					case 0:
						return null;
					case 1:
						String priceStepStr = optionTickSizesHelper.getChild(0).get("value");
						defaultTickSize = new BigDecimal(priceStepStr);
						optionPriceStep = new BigDecimalPriceStepConfig(defaultTickSize);
					break;
					case 2:
						SourceHelper smallerChild = optionTickSizesHelper.getChild(0);
						SourceHelper largerChild = optionTickSizesHelper.getChild(1);
						// Only the first element's threshold is read; the second element supplies
						// just the larger tick.
						double thesholdSize = smallerChild.getDouble("threshold");
						BigDecimal smallerTick = new BigDecimal(smallerChild.get("value"));
						BigDecimal largerTick = new BigDecimal(largerChild.get("value"));
						optionPriceStep = new FuturesOptionPriceStepConfig(thesholdSize, smallerTick, largerTick);
						// The tick with more decimal places wins, with ties going to the second
						// element: ticks 0.05 (scale 2) and 0.1 (scale 1) give 0.05, so the
						// formatter shows two decimals.
						defaultTickSize = smallerTick.scale() <= largerTick.scale() ? largerTick : smallerTick;
					break;
					default:
						throw new UnsupportedOperationException("Unable to handle option-tick-sizes of length " + optionTickSizesHelper.length());
				}
			break;
		}
		
		return Tuple.of(optionPriceStep, defaultTickSize);
	}
	
	/**
	 * The bond codes get fixed fractional formatters. Any other code gets a number formatter sized
	 * from the contract tick.
	 */
	private static PriceFormatter toUnderlyingPriceFormatter(final String productCode, final BigDecimal tickSize) {
		PriceFormatter priceFormatter;
		switch (productCode) {
			case "ZB":
			case "UB":
				priceFormatter = FractionalPriceFormatter.U_32;
			break;
			case "ZN":
			case "TN":
				priceFormatter = FractionalPriceFormatter.U_32_2;
			break;
			case "ZF":
				priceFormatter = FractionalPriceFormatter.U_32_4;
			break;
			case "ZT":
				priceFormatter = FractionalPriceFormatter.U_32_8;
			break;
			default:
				priceFormatter = NumberPriceFormatter.determinePriceFormatterFromPriceStep(tickSize);
			break;
		}
		
		return priceFormatter;
	}
	
	/**
	 * The bond codes use fixed fractional steps: ZT uses 256ths here while its options use 128ths,
	 * and ZN and TN use 64ths for both. Other codes step by the contract tick.
	 */
	public static PriceStepConfig toUnderlyingPriceStepConfig(final String productCode, double subFraction, final BigDecimal tickSize) {
		PriceStepConfig priceStep;
		switch (productCode) {
			case "ZT":
				priceStep = PriceStepConfigUtil.BOND_FUTURE_BASE_256;
			break;
			case "ZF":
				priceStep = PriceStepConfigUtil.BOND_FUTURE_BASE_128;
			break;
			case "ZB":
			case "UB":
				priceStep = PriceStepConfigUtil.BOND_FUTURE_BASE_32;
			break;
			case "ZN":
			case "TN":
				priceStep = PriceStepConfigUtil.BOND_FUTURE_BASE_64;
			break;
			default:
				priceStep = new BigDecimalPriceStepConfig(tickSize);
			break;
		}
		
		return priceStep;
	}
}
