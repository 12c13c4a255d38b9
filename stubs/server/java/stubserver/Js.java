/*
 * Stand-in for the brokerage's servers, for local runs and tests only (loopback, no real
 * brokerage behind it). JSON helpers shared by the stand-in's REST and streamer parts.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Map;

/**
 * Builds and reads the JSON the app's parsers expect: kebab-case keys, decimals written as strings
 * (as the brokerage sends them), times in ISO-8601 with milliseconds and an offset. Null values
 * are left out, because the app's readers fail on a JSON null where they expect a number.
 */
final class Js {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter DATE_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx").withZone(ZoneOffset.UTC);

    private Js() {
    }

    /** An object from key/value pairs; a null value leaves its key out. */
    static JsonObject o(Object... keyValues) {
        JsonObject out = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(out, (String) keyValues[i], keyValues[i + 1]);
        }
        return out;
    }

    static JsonObject put(JsonObject target, String key, Object value) {
        JsonElement element = el(value);
        if (element != null) {
            target.add(key, element);
        }
        return target;
    }

    static JsonArray a(Collection<?> values) {
        JsonArray out = new JsonArray();
        for (Object value : values) {
            JsonElement element = el(value);
            if (element != null) {
                out.add(element);
            }
        }
        return out;
    }

    static JsonElement el(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof String) {
            return new JsonPrimitive((String) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Collection) {
            return a((Collection<?>) value);
        }
        if (value instanceof Map) {
            JsonObject out = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                put(out, String.valueOf(e.getKey()), e.getValue());
            }
            return out;
        }
        if (value instanceof Instant) {
            return new JsonPrimitive(time((Instant) value));
        }
        if (value instanceof LocalDate) {
            return new JsonPrimitive(value.toString());
        }
        return new JsonPrimitive(value.toString());
    }

    /** Decimal as the brokerage writes it: a string, at most the given number of places. */
    static String dec(double value, int places) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return null;
        }
        BigDecimal bd = BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).stripTrailingZeros();
        if (bd.scale() < 1) {
            bd = bd.setScale(1, RoundingMode.UNNECESSARY);
        }
        return bd.toPlainString();
    }

    static String money(double value) {
        return dec(value, 2);
    }

    /** Quantity as written on orders and positions: whole numbers without a fraction. */
    static String qty(double value) {
        BigDecimal bd = BigDecimal.valueOf(value).setScale(5, RoundingMode.HALF_UP).stripTrailingZeros();
        return bd.scale() < 0 ? bd.setScale(0, RoundingMode.UNNECESSARY).toPlainString() : bd.toPlainString();
    }

    /** Debit, Credit or None for an amount from the account's point of view (negative = debit). */
    static String effect(double signedAmount) {
        if (Math.abs(signedAmount) < 0.005) {
            return "None";
        }
        return signedAmount < 0 ? "Debit" : "Credit";
    }

    static String time(Instant instant) {
        return instant == null ? null : DATE_TIME.format(instant);
    }

    /** {"data": value} */
    static JsonObject data(JsonElement value) {
        JsonObject out = new JsonObject();
        out.add("data", value == null ? new JsonObject() : value);
        return out;
    }

    /** {"data": {"items": [...]}} */
    static JsonObject items(Collection<? extends JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return data(o("items", array));
    }

    /** {"error": {"code": ..., "message": ..., "errors": [...]}} */
    static JsonObject error(String code, String message, JsonArray details) {
        JsonObject error = o("code", code, "message", message);
        if (details != null && details.size() > 0) {
            error.add("errors", details);
        }
        return o("error", error);
    }

    static JsonObject parseObject(String text) {
        if (text == null || text.isBlank()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        return e == null || e instanceof JsonNull || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static double num(JsonObject o, String key, double fallback) {
        String s = str(o, key);
        if (s == null || s.isBlank()) {
            return fallback;
        }
        try {
            return Double.parseDouble(s.replace(",", ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** Deep merge of a PATCH body into stored state: objects merge, anything else replaces. */
    static void merge(JsonObject target, JsonObject patch) {
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
            JsonElement existing = target.get(e.getKey());
            if (existing != null && existing.isJsonObject() && e.getValue().isJsonObject()) {
                merge(existing.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                target.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }
}
