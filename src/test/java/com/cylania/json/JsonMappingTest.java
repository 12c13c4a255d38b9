/*
 * Writes typed values with JsonObjectBuilderImpl, turns them into JSON text, parses that with Gson
 * and reads them back through JsonObjectHelper as a SourceHelper. Every check therefore covers
 * both how a value is written and how its getter reads it. Arrays and nested objects come back as
 * SourceArrayHelper and child SourceHelper instances.
 */
package com.cylania.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.runtime.json.JsonObjectBuilderImpl;
import com.cylania.runtime.json.JsonObjectHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;

import tasty.common.Quantity;
import tasty.deser.Serializer;

/**
 * What the JSON builders write and what the source helpers read back from it.
 */
public class JsonMappingTest {

    /**
     * Going through the text from toJson means only what the builder actually writes can reach the
     * helper.
     */
    private static SourceHelper roundTrip(JsonObjectBuilder builder) {
        JsonObject parsed = JsonParser.parseString(builder.toJson()).getAsJsonObject();
        return new JsonObjectHelper(parsed);
    }

    @Test
    public void typedValuesSurviveARoundTrip() {
        Date executedAt = new Date(1741374309123L);
        byte[] payload = "chart settings".getBytes(StandardCharsets.UTF_8);
        JsonObjectBuilder builder = new JsonObjectBuilderImpl()
                .put("executed-at", executedAt)
                .put("payload", payload)
                .put("whole", Quantity.of(3))
                .put("fraction", Quantity.parse("2.5"))
                .put("missing", (Date) null);

        SourceHelper source = roundTrip(builder);

        // The instant is written as UTC text with milliseconds and a Z suffix, and getDateTime
        // parses it back to the same millisecond.
        assertEquals("2025-03-07T19:05:09.123Z", source.getString("executed-at"));
        assertEquals(executedAt, source.getDateTime("executed-at"));
        assertArrayEquals(payload, source.getBytes("payload"));
        assertEquals(Quantity.of(3), source.getQuantity("whole"));
        assertEquals(Quantity.parse("2.5"), source.getQuantity("fraction"));
        // A null put writes no field at all. Reading that field gives Quantity.ZERO from
        // getQuantity but null from getDateTime.
        assertFalse(source.hasField("missing"));
        assertEquals(Quantity.ZERO, source.getQuantity("missing"));
        assertNull(source.getDateTime("missing"));
    }

    @Test
    public void nestedObjectsAndArraysAreReadAsChildren() {
        JsonObjectBuilder builder = new JsonObjectBuilderImpl();
        // Two withNestedChild calls on the same key add to one object rather than replacing it, so
        // both fields are read back below.
        builder.withNestedChild("account", account -> account.put("number", "5WT00001"));
        builder.withNestedChild("account", account -> account.put("nickname", "main"));
        Serializer<String, JsonObjectBuilder> legSerializer = (symbol, leg) -> leg.put("symbol", symbol);
        // Each list element is serialised into its own object in an array, in list order, so index
        // 1 holds the second element.
        builder.add("legs", Arrays.asList("SPY", "QQQ"), legSerializer);

        SourceHelper source = roundTrip(builder);

        SourceHelper account = source.getChild("account");
        assertEquals("5WT00001", account.getString("number"));
        assertEquals("main", account.getString("nickname"));
        SourceArrayHelper legs = source.getArray("legs");
        assertEquals(2, legs.length());
        assertEquals("QQQ", legs.getChild(1).getString("symbol"));
        // Asking for a child that was never written returns null instead of throwing.
        assertNull(source.getChild("absent"));
    }

    @Test
    public void aNullListReadsAsNoChildren() {
        // An explicit JSON null where a list is expected reads as an empty iterable, not as null.
        SourceHelper source = new JsonObjectHelper(JsonParser.parseString("{\"items\":null}").getAsJsonObject());

        assertFalse(source.getChildren("items").iterator().hasNext());
    }

    @Test
    public void datesAreReadInNewYorkTime() {
        SourceHelper source = roundTrip(new JsonObjectBuilderImpl()
                .put("expires-on", "2025-03-21")
                .put("offset", "2025-03-07T14:05:09-05:00"));

        // Midnight in New York is 04:00 UTC during daylight saving time.
        assertEquals(new Date(1742529600000L), source.getDate("expires-on"));
        // A timestamp with an explicit offset is converted using that offset, not the New York
        // zone used for plain dates.
        assertEquals(new Date(1741374309000L), source.getDateTime("offset"));
    }
}
