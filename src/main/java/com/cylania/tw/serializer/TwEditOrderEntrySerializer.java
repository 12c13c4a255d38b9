/*
 * Writes only the editable order fields (type, time in force, limit price and stop trigger) using
 * TwOrderEntrySerializer helpers; legs and notional value are never written.
 */
package com.cylania.tw.serializer;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.trade.model.OrderEntry;

public class TwEditOrderEntrySerializer implements JsonObjectSerializer<OrderEntry> {
  @Override
  public void serialize(OrderEntry orderEntry, JsonObjectBuilder json) {
    TwOrderEntrySerializer.addOrderType(orderEntry, json);
    TwOrderEntrySerializer.addGtc(orderEntry, json);
    TwOrderEntrySerializer.addLimitPrice(orderEntry, json);
    TwOrderEntrySerializer.addStopTrigger(orderEntry, json);
  }
}
