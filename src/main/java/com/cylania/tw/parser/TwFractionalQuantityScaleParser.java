/*
 * Reads fractional quantity scale entries, each tied to an instrument type and optionally to a
 * specific symbol. parseScales applies parseScale to every item of an items array.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.model.TwFractionalQuantityScale;

import java.util.List;

public class TwFractionalQuantityScaleParser {
  public static TwFractionalQuantityScale parseScale(SourceHelper source) {
    int value = source.getInt("value");
    int minimumIncrementPrecision = source.getInt("minimum-increment-precision");
    String rawSymbol = source.get("symbol");
    // A missing or unrecognised instrument-type becomes null here rather than a default type.
    AssetType assetType = TwSymbolUtil.parseAssetTypeOpt(source.get("instrument-type")).orElse(null);
    Security security = null;
    // A security is built only when both the symbol and the type exist, so a symbol without a type
    // gives no security.
    if (rawSymbol != null && assetType != null) {
      security = TwSymbolUtil.toSecurity(rawSymbol, assetType);
    }
    // Because security can be non-null only when assetType is, this returns null exactly when the
    // type is missing. A type without a symbol gives a scale with a null security that applies to
    // the whole type.
    if (security == null && assetType == null) {
      return null;
    }
    return new TwFractionalQuantityScale(
        security,
        assetType,
        value,
        minimumIncrementPrecision
    );
  }

  public static List<TwFractionalQuantityScale> parseScales(SourceHelper source) {
    return TwParseUtil.parseItemsArray(source, TwFractionalQuantityScaleParser::parseScale);
  }
}
