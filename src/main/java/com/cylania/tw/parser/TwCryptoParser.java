/*
 * Turns crypto instrument sources into TwCryptoDetails. parseCryptoDetails handles one object, and
 * parseCryptoDetailsItems applies it to each entry of an items array through
 * TwParseUtil.parseItemsArray.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.model.TwCryptoDetails;

import java.math.BigDecimal;
import java.util.List;

public enum TwCryptoParser {
  $;
  /**
   * Tick size used when the source has no "tick-size" value. For example, a crypto item without
   * that key gets 0.01.
   */
  private static final BigDecimal DEFAULT_TICK_SIZE = new BigDecimal("0.01");

  public static TwCryptoDetails parseCryptoDetails(final SourceHelper helper) {
    // Falls back to AssetType.CRYPTO whenever parseAssetTypeOpt yields an empty Optional for
    // instrument-type.
    final AssetType assetType =
        TwSymbolUtil.parseAssetTypeOpt(helper.get("instrument-type")).orElse(AssetType.CRYPTO);
    return new TwCryptoDetails(
        Security.underlying(
            helper.get("symbol"), assetType, helper.get("description")),
        helper.getBoolean("is-closing-only"),
        helper.getBoolean("active"),
        helper.getBigDecimal("tick-size", DEFAULT_TICK_SIZE));
  }

  public static List<TwCryptoDetails> parseCryptoDetailsItems(final SourceHelper cryptoDetails) {
    return TwParseUtil.parseItemsArray(cryptoDetails, TwCryptoParser::parseCryptoDetails);
  }
}
