/*
 * Immutable record of one equity instrument's reference data: identifiers, descriptions, trading
 * restrictions, lending status, listed market and product type. All values are set once through
 * the constructor and read back through getters, with no validation or defaults. The nested
 * UnderlyingProductType turns a raw product-type string into a fixed constant.
 */
package com.cylania.trade.model;

import java.math.BigDecimal;
import java.util.Arrays;

import tasty.common.util.TextCase;

public class Equity {

	private final int id;
	private final boolean active;
	private final BigDecimal borrowRate;
	private final boolean bypassManualReview;
	private final String countryOfIncorporation;
	private final String cusip;
	private final String description;
	private final boolean isClosingOnly;
	private final boolean isEtf;
	private final boolean isFractionalQuantityEligible;
	private final boolean isFraudRisk;
	private final boolean isIlliquid;
	private final boolean isIndex;
	private final boolean isOptionsClosingOnly;
	private final Lendability lendability;
	private final ListedMarket listedMarket;
	private final String marketTimeInstrumentCollection;
	private final String shortDescription;
	private final String streamerSymbol;
	private final String symbol;
	/**
	 * The raw string and the parsed type are both stored as passed. Nothing here derives one from
	 * the other, so the caller must supply matching values.
	 */
	private final String underlyingProductTypeRaw;
	private final UnderlyingProductType underlyingProductType;

	/**
	 * Arguments are positional, and many share the boolean or String type, so a swapped pair still
	 * compiles. Call sites must follow this exact order.
	 */
	public Equity(int id, boolean active, BigDecimal borrowRate, boolean bypassManualReview, String countryOfIncorporation, String cusip, String description, boolean isClosingOnly, boolean isEtf, boolean isFractionalQuantityEligible, boolean isFraudRisk, boolean isIlliquid, boolean isIndex, boolean isOptionsClosingOnly, Lendability lendability, ListedMarket listedMarket, String marketTimeInstrumentCollection, String shortDescription, String streamerSymbol, String symbol, String underlyingProductTypeRaw, UnderlyingProductType underlyingProductType) {
		this.id = id;
		this.active= active;
		this.borrowRate = borrowRate;
		this.bypassManualReview = bypassManualReview;
		this.countryOfIncorporation = countryOfIncorporation;
		this.cusip = cusip;
		this.description = description;
		this.isClosingOnly = isClosingOnly;
		this.isEtf = isEtf;
		this.isFractionalQuantityEligible = isFractionalQuantityEligible;
		this.isFraudRisk = isFraudRisk;
		this.isIlliquid = isIlliquid;
		this.isIndex = isIndex;
		this.isOptionsClosingOnly = isOptionsClosingOnly;
		this.lendability = lendability;
		this.listedMarket = listedMarket;
		this.marketTimeInstrumentCollection = marketTimeInstrumentCollection;
		this.shortDescription = shortDescription;
		this.streamerSymbol = streamerSymbol;
		this.symbol = symbol;
		this.underlyingProductTypeRaw = underlyingProductTypeRaw;
		this.underlyingProductType = underlyingProductType;
	}

	public BigDecimal getBorrowRate() {
		return borrowRate;
	}

	public String getCountryOfIncorporation() {
		return countryOfIncorporation;
	}

	public String getCusip() {
		return cusip;
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	public Lendability getLendability() {
		return lendability;
	}

	public ListedMarket getListedMarket() {
		return listedMarket;
	}

	public String getMarketTimeInstrumentCollection() {
		return marketTimeInstrumentCollection;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getStreamerSymbol() {
		return streamerSymbol;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getUnderlyingProductTypeRaw() {
		return underlyingProductTypeRaw;
	}

	public UnderlyingProductType getUnderlyingProductType() { return underlyingProductType; }

	public boolean isActive() {
		return active;
	}

	public boolean isBypassManualReview() {
		return bypassManualReview;
	}

	public boolean isClosingOnly() {
		return isClosingOnly;
	}

	public boolean isEtf() {
		return isEtf;
	}

	public boolean isFractionalQuantityEligible() {
		return isFractionalQuantityEligible;
	}

	public boolean isFraudRisk() {
		return isFraudRisk;
	}

	public boolean isIlliquid() {
		return isIlliquid;
	}

	public boolean isIndex() {
		return isIndex;
	}

	public boolean isOptionsClosingOnly() {
		return isOptionsClosingOnly;
	}

	/**
	 * Known product types; any other text falls back to NONE rather than failing.
	 */
	public enum UnderlyingProductType {
		NONE(""),
		CRYPTO("Cryptocurrency");

		private final String serialized;

		UnderlyingProductType(String serialized) {
			this.serialized = serialized;
		}

		/**
		 * Trims the input and compares it to each serialized form exactly, case included. "
		 * Cryptocurrency " gives CRYPTO, while "cryptocurrency", null or blank input gives NONE.
		 */
		public static UnderlyingProductType parse(String str) {
			if (TextCase.isBlank(str)) {
				return NONE;
			}
			return Arrays.stream(values())
					.filter(t -> t.getSerialized().equals(str.trim()))
					.findFirst()
					.orElse(NONE);
		}

		/**
		 * The text form that parse matches against after trimming its input.
		 */
		public String getSerialized() {
			return serialized;
		}

		public boolean isCryptocurrency() {
			return CRYPTO == this;
		}

	}

}
