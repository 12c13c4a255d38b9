/*
 * Writes a watchlist's name and a watchlist-entries array holding one object per security, in the
 * watchlist's iteration order. The public per-security overload builds each of those objects.
 */
package com.cylania.tw.serializer;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.model.Watchlist;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.Iterator;

public enum TwWatchlistSerializer implements JsonObjectSerializer<Watchlist> {
  INSTANCE;

  @Override public void serialize(Watchlist watchlist, JsonObjectBuilder json) {
    json.put("name", watchlist.getName());

    JsonArrayBuilder jArray = json.createNestedArray("watchlist-entries");
    Iterator<Security> iterator = watchlist.iterator();
    while (iterator.hasNext()) {
      JsonObjectBuilder jItem = jArray.addNestedObject();
      serialize(iterator.next(), jItem);
    }
  }

  /**
   * Symbol is always written; instrument-type is added only for asset types in
   * AssetType.ACTIONABLE, so other securities appear with a symbol alone.
   */
  public void serialize(Security security, JsonObjectBuilder json) {
    json.put("symbol", TwSymbolUtil.INSTANCE.translate(security));

    if (AssetType.ACTIONABLE.contains(security.getAssetType())) {
      json.put("instrument-type", TwSymbolUtil.toTwAssetType(security.getAssetType()));
    }
  }
}
