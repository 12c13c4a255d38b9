/*
 * Static JSON helpers built on Gson. They read JSON from classpath resources, URLs, byte arrays
 * and strings, turn plain Java maps and collections into Gson trees, and offer a tolerant object
 * parse that rewrites known bad tokens and tries again. Stream parsing goes through
 * parseInputStream, which reads UTF-8 and wraps I/O failures in RuntimeException. The typed
 * variants cast the parsed root, so a document of the other kind throws ClassCastException.
 */
package com.cylania.runtime.json;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tasty.common.util.IoUtil;

public enum JsonUtil {
    /**
     * The only constant; the enum holds no instance state and serves as a holder for static
     * members.
     */
    $;

    public static Pattern NaN_PATTERN = Pattern.compile("NaN");
    /**
     * Matches text such as Coffee "K" Futures and captures the single word character between the
     * quotes, so the quotes can be removed before they end a JSON string early.
     */
    public static Pattern COFFEE_FUTURES_PATTERN = Pattern.compile("Coffee\\s\"(\\w)\"\\sFutures");

    public static JsonArray loadClassPathResourceAsArray(String resource) {
        InputStream stream = IoUtil.openResource(resource);
        return (JsonArray) parseInputStream(stream);
    }

    public static JsonObject loadClassPathResource(Class<?> clazz, String resource) {
        URL url = clazz.getResource(resource);
        return (JsonObject) parseInputStream(url);
    }

    public static JsonObject loadClassPathResource(String resource) {
        InputStream stream = IoUtil.openResource(resource);
        return (JsonObject) parseInputStream(stream);
    }

    public static JsonElement parseInputStream(InputStream stream) {
        // try-with-resources closes the reader, and with it the stream passed in, even when
        // parsing fails.
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
        catch (IOException e) {
            // Only I/O errors are wrapped; syntax errors from Gson pass through unchanged.
            throw new RuntimeException(e);
        }
    }

    public static JsonElement parseInputStream(URL url) {
        // Opens the URL's stream and closes it once parsing returns.
        try (InputStream stream = FirebasePerfUrlConnection.openStream(url)) {
            return parseInputStream(stream);
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static JsonObject toJson(Map<String, Object> map) {
        JsonObject jsonObject = new JsonObject();
        // Each value is converted by its runtime type, checked in this order: null, Boolean,
        // Character, Number, String, Collection, Map; nested collections and maps recurse through
        // the two toJson overloads. Example: {"a": [1, null], "b": {"c": true}} becomes
        // {"a":[1,null],"b":{"c":true}}.
        for (Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                jsonObject.add(key, JsonNull.INSTANCE);
            }
            else if (value instanceof Boolean) {
                jsonObject.addProperty(key, (Boolean) value);
            }
            else if (value instanceof Character) {
                jsonObject.addProperty(key, (Character) value);
            }
            else if (value instanceof Number) {
                jsonObject.addProperty(key, (Number) value);
            }
            else if (value instanceof String) {
                jsonObject.addProperty(key, (String) value);
            }
            else if (value instanceof Collection<?>) {
                jsonObject.add(key, toJson((Collection<Object>) value));
            }
            else if (value instanceof Map<?, ?>) {
                jsonObject.add(key, toJson((Map<String, Object>) value));
            }
            else {
                // Any other type, such as a Date or a custom object, is rejected and not
                // serialized through reflection.
                throw new IllegalArgumentException(
                        "toJson only handles basic data types, should not have type: " + value.getClass() + "");
            }
        }
        return jsonObject;
    }

    public static JsonArray toJson(Collection<Object> array) {
        JsonArray jsonArray = new JsonArray();

        // Uses the same type order as the map overload; a null element becomes JSON null and keeps
        // its position.
        for (Object object : array) {
            if (object == null) {
                jsonArray.add(JsonNull.INSTANCE);
            }
            else if (object instanceof Boolean) {
                jsonArray.add(new JsonPrimitive((Boolean) object));
            }
            else if (object instanceof Character) {
                jsonArray.add(new JsonPrimitive((Character) object));
            }
            else if (object instanceof Number) {
                jsonArray.add(new JsonPrimitive((Number) object));
            }
            else if (object instanceof String) {
                jsonArray.add(new JsonPrimitive((String) object));
            }
            else if (object instanceof Collection) {
                jsonArray.add(toJson((Collection<Object>) object));
            }
            else if (object instanceof Map) {
                jsonArray.add(toJson((Map<String, Object>) object));
            }
            else {
                throw new IllegalArgumentException(
                        "toJson only handles basic data types, should not have type: " + object.getClass() + "");
            }
        }

        return jsonArray;
    }

    public static JsonArray parseStringForArray(String jsonString) {
        return (JsonArray) parseString(jsonString);
    }

    public static JsonObject parseStringForObject(String jsonString) {
        return (JsonObject) parseString(jsonString);
    }

    /**
     * Tries a strict parse first and rewrites the text only on a syntax error, then parses once
     * more; if that second parse fails, its exception propagates. Every NaN occurrence in the text
     * becomes null, so {"p":NaN} parses as {"p":null}.
     */
    public static JsonObject durableParseStringForObject(String jsonString) {
        try {
            return parseStringForObject(jsonString);
        } catch (JsonSyntaxException ex) {
            Matcher nanMatcher = NaN_PATTERN.matcher(jsonString);
            jsonString = nanMatcher.replaceAll("null");

            Matcher coffeeFuturesMatcher = COFFEE_FUTURES_PATTERN.matcher(jsonString);
            // $1 keeps the captured character, so Coffee "K" Futures becomes Coffee K Futures.
            jsonString = coffeeFuturesMatcher.replaceAll("Coffee $1 Futures");

            return parseStringForObject(jsonString);
        }
    }

    public static String toString(JsonElement jsonElement) {
        return jsonElement.toString();
    }

    public static String toString(Map<String, Object> map) {
        return toString(toJson(map));
    }

    public static JsonElement parseString(String jsonString) {
        return JsonParser.parseString(jsonString);
    }

    public static JsonObject parseBytesForObject(byte[] bytes) {
        JsonElement parsed = parseInputStream(new ByteArrayInputStream(bytes));
        // A body of just null parses to JsonNull and is returned as null, not cast.
        if (parsed.isJsonNull()) return null;
        return (JsonObject) parsed;
    }

    public static JsonElement parseBytes(byte[] bytes) {
        return parseInputStream(new ByteArrayInputStream(bytes));
    }
}
