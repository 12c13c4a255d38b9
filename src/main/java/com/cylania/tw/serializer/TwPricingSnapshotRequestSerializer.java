/*
 * Writes a security entry's symbol, instrument type and, optionally, its quantity.
 */
package com.cylania.tw.serializer;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.TwSymbolUtil;

public enum TwPricingSnapshotRequestSerializer implements JsonObjectSerializer<SecurityEntry> {
  INSTANCE;

  /**
   * The interface method always includes quantity; callers use the three-argument overload to
   * leave it out.
   */
  @Override public void serialize(SecurityEntry entry, JsonObjectBuilder json) {
    serialize(entry, json, true);
  }

  /**
   * The symbol is the entry's own, not passed through TwSymbolUtil.translate.
   */
  public void serialize(SecurityEntry entry, JsonObjectBuilder json, boolean includeQuantity) {
    json.put("symbol", entry.getSymbol());

    json.put("instrument-type", TwSymbolUtil.toTwAssetType(entry.getAssetType()));

    if (includeQuantity) {
      json.put("quantity", entry.getQuantity());
    }
  }
}
