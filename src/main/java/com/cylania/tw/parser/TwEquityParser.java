/*
 * Builds an Equity from an instrument source after unwrapping it with TwParseUtil.getDataField.
 * Each field is read once into a local and then passed by position to the Equity constructor.
 * Adding or reordering a field therefore means changing both the reads and the argument list in
 * matching order. Lendability parsing is shared with TwMarketMetricsParser.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Equity;
import com.cylania.trade.model.Lendability;
import com.cylania.trade.model.ListedMarket;

import java.math.BigDecimal;

public enum TwEquityParser {
  $;

  public static Equity parse(SourceHelper helper) {
    var helperOrNot = TwParseUtil.getDataField(helper);
    // The id is read as an int, unlike the mostly string and boolean fields that follow.
    int id = helperOrNot.getInt("id");
    boolean active = helperOrNot.getBoolean("active");
    // borrow-rate arrives as a string and goes straight into the BigDecimal constructor. A missing
    // value raises NullPointerException and a non-numeric one raises NumberFormatException, rather
    // than falling back to a default.
    BigDecimal borrowRate = new BigDecimal(helperOrNot.getString("borrow-rate"));
    boolean bypassManualReview = helperOrNot.getBoolean("bypass-manual-review");
    String countryOfIncorporation = helperOrNot.getString("country-of-incorporation");
    String cusip = helperOrNot.getString("cusip");
    String description = helperOrNot.getString("description");
    boolean isClosingOnly = helperOrNot.getBoolean("is-closing-only");

    boolean isEtf = helperOrNot.getBoolean("is-etf");
    boolean isFractionalQuantityEligible = helperOrNot.getBoolean("is-fractional-quantity-eligible");
    boolean isFraudRisk = helperOrNot.getBoolean("is-fraud-risk");
    boolean isIlliquid = helperOrNot.getBoolean("is-illiquid");
    boolean isIndex = helperOrNot.getBoolean("is-index");
    boolean isOptionsClosingOnly = helperOrNot.getBoolean("is-options-closing-only");
    // The lendability string is decoded by the market-metrics parser, so both parsers map the same
    // text to the same Lendability.
    Lendability lendability = TwMarketMetricsParser.parseLendability(helperOrNot.getString("lendability"));
    // The listed-market code is converted by ListedMarket.fromCode.
    ListedMarket listedMarket = ListedMarket.fromCode(helperOrNot.getString("listed-market"));
    String marketTimeInstrumentCollection = helperOrNot.getString("market-time-instrument-collection");

    String shortDescription = helperOrNot.getString("short-description");
    String streamerSymbol = helperOrNot.getString("streamer-symbol");
    String symbol = helperOrNot.getString("symbol");
    String underlyingProductType = helperOrNot.getString("underlying-product-type");
    // Both the raw underlying-product-type string and its parsed enum go to Equity, so the
    // original text is kept alongside the parsed value.
    Equity.UnderlyingProductType parsedUnderlyingProductType = Equity.UnderlyingProductType.parse(underlyingProductType);

    return new Equity(
        id,
        active,
        borrowRate,
        bypassManualReview,
        countryOfIncorporation,
        cusip,
        description,
        isClosingOnly,
        isEtf,
        isFractionalQuantityEligible,
        isFraudRisk,
        isIlliquid,
        isIndex,
        isOptionsClosingOnly,
        lendability,
        listedMarket,
        marketTimeInstrumentCollection,
        shortDescription,
        streamerSymbol,
        symbol,
        underlyingProductType,
        parsedUnderlyingProductType);
  }
}
