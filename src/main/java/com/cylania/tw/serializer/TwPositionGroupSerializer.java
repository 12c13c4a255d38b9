/*
 * Writes a position group as JSON: its name, the translated underlying symbol of the group's
 * security, and a positions array. The array holds one object per entry with that entry's
 * translated symbol and instrument type, in the group's iteration order. No quantities or prices
 * are included.
 */
package com.cylania.tw.serializer;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

public enum TwPositionGroupSerializer implements JsonObjectSerializer<PositionGroup> {
  INSTANCE;

  @Override public void serialize(PositionGroup group, JsonObjectBuilder json) {
    json.put("name", group.getName());
    json.put("underlying-symbol", TwSymbolUtil.INSTANCE.translate(group.getSecurity()));

    JsonArrayBuilder jArray = json.createNestedArray("positions");
    for (PositionEntry entry : group.getEntries()) {
      Security security = entry.getSecurity();
      String symbol = TwSymbolUtil.INSTANCE.translate(security);
      String instrumentType = TwSymbolUtil.toTwAssetType(security.getAssetType());

      JsonObjectBuilder jItem = jArray.addNestedObject();
      jItem.put("symbol", symbol).put("instrument-type", instrumentType);
    }
  }
}
