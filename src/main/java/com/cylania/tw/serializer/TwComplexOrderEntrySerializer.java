/*
 * Writes a complex order entry as JSON: its type, an optional nested trigger order, an orders
 * array and the ratio-price threshold fields. Trigger and child orders go through
 * TwOrderEntrySerializer.INSTANCE, so they carry the same keys as a standalone order. The orders
 * array is added through a cast to DataBuilder, so the builder passed in must be one or a
 * ClassCastException is thrown.
 */
package com.cylania.tw.serializer;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ConditionalOrderComparator;
import com.cylania.trade.model.OrderEntry;

import tasty.deser.DataBuilder;

public class TwComplexOrderEntrySerializer implements JsonObjectSerializer<ComplexOrderEntry> {
  public static final TwComplexOrderEntrySerializer INSTANCE = new TwComplexOrderEntrySerializer();

  @Override
  public void serialize(ComplexOrderEntry orderEntry, JsonObjectBuilder json) {
    json.put("type", orderEntry.getType().toString());
    OrderEntry triggerOrder = orderEntry.getTriggerOrder();
    if (triggerOrder != null) {
      // The trigger-order key appears only when a trigger order is set.
      JsonObjectBuilder nested = json.createNestedObject("trigger-order");
      TwOrderEntrySerializer.INSTANCE.serialize(triggerOrder, nested);
    }
    ((DataBuilder) json).add("orders", orderEntry.getOrders(), TwOrderEntrySerializer.INSTANCE);
    addRatioPriceThreshold(orderEntry, json);
  }

  public static void addRatioPriceThreshold(ComplexOrderEntry orderEntry, JsonObjectBuilder json) {
    // The threshold and notional flag are always added; the comparator, written by enum name, is
    // left out when null.
    json.add("ratio-price-threshold", orderEntry.getRatioPriceThreshold());
    json.add("ratio-price-is-threshold-based-on-notional", orderEntry.getRatioPriceIsThresholdBasedOnNotional());

    ConditionalOrderComparator comparator = orderEntry.getRatioPriceComparator();
    if (comparator != null) {
      json.add("ratio-price-comparator", comparator.name());
    }
  }

  private TwComplexOrderEntrySerializer() {
  }
}
