/*
 * Writes a journal entry as JSON: title, content, a tags array and, when the entry has one, a
 * nested order object. The tags array is always present and stays empty when the tags are null.
 * The order carries its legs, dates, price and status, leaving out absent values instead of
 * writing them. It reuses TwOrderEntrySerializer for the order-type and action strings.
 */
package com.cylania.tw.serializer;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.journal.TwJournalEntry;
import com.cylania.tw.journal.TwJournalOrder;
import com.cylania.tw.journal.TwJournalOrderLeg;

import java.util.Date;
import java.util.List;

import tasty.common.util.CollectionUtil;
import tasty.common.util.NumberUtil;

public class TwJournalEntrySerializer implements JsonObjectSerializer<TwJournalEntry> {

    public static final TwJournalEntrySerializer INSTANCE = new TwJournalEntrySerializer();

    @Override
    public void serialize(TwJournalEntry journalEntry, JsonObjectBuilder json) {
        json.put("title", journalEntry.getTitle());
        json.put("content", journalEntry.getContent());

        JsonArrayBuilder tags = json.createNestedArray("tags");
        if (journalEntry.getTags() != null) {
            for (String tag : journalEntry.getTags()) {
                tags.add(tag);
            }
        }

        if (journalEntry.hasOrderEntry()) {
            JsonObjectBuilder order = json.createNestedObject("order");
            serializeOrder(journalEntry.getOrderEntry(), order);
        }
    }
    /**
     * A null date leaves the key out entirely rather than writing a null.
     */
    private static void serializeDate(JsonObjectBuilder json, String key, Date dt) {
        if (null != dt) {
            json.put(key, dt);
        }
    }

    /**
     * Writes the value only when NumberUtil.isFinite accepts it; otherwise the key is left out.
     */
    public static void serializeDouble(JsonObjectBuilder json, String key, double dbl) {
        if (NumberUtil.isFinite(dbl)) {
            json.put(key, dbl);
        }
    }

    /**
     * Expiration date and strike price are added only for option-like legs. Action is optional
     * here and skipped when null, whereas serializeAction itself throws on null. The action text
     * depends on whether the security's asset type is futures.
     */
    private static void serializeLeg(TwJournalOrderLeg leg, JsonObjectBuilder json) {
        json.put("quantity", leg.getQuantity());
        Security security = leg.getSecurity();
        json.put("symbol", security.getSymbol());
        json.put("instrument-type", TwSymbolUtil.toTwAssetType(security.getAssetType()));
        if (leg.isOptionLike()) {
            json.put("expiration-date", security.getExpirationDate());
            json.put("strike-price", security.getStrikePrice());
        }
        Action action = leg.getAction();
        if (action != null) {
            json.put("action", TwOrderEntrySerializer.serializeAction(security.getAssetType(), action));
        }

        serializeDouble(json, "leg-price", leg.getLegPrice());
    }

    /**
     * Each leg gets its own nested object appended in list order.
     */
    private static void serializeLegs(List<TwJournalOrderLeg> legs, JsonArrayBuilder json) {
        for (TwJournalOrderLeg leg : legs) {
            serializeLeg(leg, json.addNestedObject());
        }
    }

    /**
     * Writes id and underlying-symbol every time; every other key is written only when its value
     * is present.
     */
    public void serializeOrder(TwJournalOrder orderEntry, JsonObjectBuilder json) {
        json.put("id", orderEntry.getId());

        if (orderEntry.getTimeInForce() != null) {
            json.put("time-in-force", orderEntry.getTimeInForce().name());
        }

        // The good-til-canceled date is written under exp-date, and only when set.
        serializeDate(json, "exp-date", orderEntry.getGoodTilCanceledAt());

        OrderType orderType = orderEntry.getOrderType();
        if (orderType != null) {
            json.put("order-type", TwOrderEntrySerializer.serializeOrderType(orderType));
        }

        // A NaN limit price means no price, and then price-effect is left out too.
        if (!Double.isNaN(orderEntry.getLimitPrice())) {
            json.put("price", orderEntry.getLimitPrice());
            json.put("price-effect", orderEntry.getPriceEffect());
        }

        if (orderEntry.getStrategy() != null) {
            json.put("strategy", orderEntry.getStrategy());
        }

        if (orderEntry.getStatus() != null) {
            json.put("status", orderEntry.getStatus().name());
        }

        serializeDate(json, "placed-at", orderEntry.getPlacedAt());
        serializeDate(json, "cancelled-at", orderEntry.getCancelledAt());
        serializeDate(json, "executed-at", orderEntry.getExecutedAt());
        serializeDate(json, "filled-at", orderEntry.getFilledAt());
        serializeDate(json, "rejected-at", orderEntry.getRejectedAt());
        serializeDate(json, "received-at", orderEntry.getReceivedAt());

        List<TwJournalOrderLeg> legs = orderEntry.getLegs();
        // The legs key appears only when CollectionUtil.isNotEmpty accepts the list.
        if (CollectionUtil.isNotEmpty(legs)) {
            serializeLegs(legs, json.createNestedArray("legs"));
        }

        json.put("underlying-symbol", orderEntry.getUnderlyingSymbol());
    }
}
