/*
 * Writes a watchlist exactly as TwWatchlistSerializer does, then adds its group name as one extra
 * key.
 */
package com.cylania.tw.serializer;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.model.Watchlist;
import com.cylania.serializer.JsonObjectSerializer;

public enum TwPublicWatchlistSerializer implements JsonObjectSerializer<Watchlist> {
  INSTANCE;

  @Override public void serialize(Watchlist watchlist, JsonObjectBuilder json) {
    TwWatchlistSerializer.INSTANCE.serialize(watchlist, json);
    json.put("group-name", watchlist.getGroupName());
  }
}
