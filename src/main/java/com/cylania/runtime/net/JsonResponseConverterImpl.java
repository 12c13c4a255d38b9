/*
 * Parses JSON response bodies into SourceHelper and SourceArrayHelper wrappers using the plain
 * JsonUtil parsers. The stream and byte inputs fall back to empty values for some shapes: a JSON
 * null or an empty body gives an empty object, and a stream that is not an array gives an empty
 * array. The string overloads do no such substitution and return whatever the JsonUtil string
 * parsers yield.
 */
package com.cylania.runtime.net;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.JsonResponseConverter;
import com.cylania.runtime.json.JsonObjectHelper;
import com.cylania.runtime.json.JsonSourceArrayHelper;
import com.cylania.runtime.json.JsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dagger.Reusable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Default json body converter / parser.
 */
@Reusable
public class JsonResponseConverterImpl implements JsonResponseConverter {

    @Inject
    public JsonResponseConverterImpl() {
    }

    @Override
    public List<SourceHelper> parseArrayOfObjects(String string) {
        JsonArray json = JsonUtil.parseStringForArray(string);
        List<SourceHelper> sources = new ArrayList<>(json.size());
        for (int i = 0; i < json.size(); i++) {
            // Each element must be an object, or getAsJsonObject throws and no list is returned.
            JsonObject obj = json.get(i).getAsJsonObject();
            sources.add(new JsonObjectHelper(obj));
        }
        return sources;
    }

    @Override
    public SourceArrayHelper parseArray(String string) {
        JsonArray arr = JsonUtil.parseStringForArray(string);
        return new JsonSourceArrayHelper(arr);
    }

    @Override
    public SourceArrayHelper parseArray(InputStream responseBody) {
        JsonElement jsonElement = JsonUtil.parseInputStream(responseBody);
        // A non-array element is replaced by an empty array rather than failing; for example, the
        // body {"a":1} yields an array of size 0.
        JsonArray arr = jsonElement.isJsonArray() ? jsonElement.getAsJsonArray() : new JsonArray();
        return new JsonSourceArrayHelper(arr);
    }

    @Override
    public SourceHelper convert(InputStream responseBody) {
        JsonElement jsonElement = JsonUtil.parseInputStream(responseBody);
        // Only JSON null is replaced. Any other non-object, such as an array, makes
        // getAsJsonObject throw.
        JsonObject jsonObject = jsonElement.isJsonNull() ? new JsonObject() : jsonElement.getAsJsonObject();
        return new JsonObjectHelper(jsonObject);
    }

    @Override
    public SourceHelper convert(byte[] bytes) {
        // An empty array skips parsing. A null result from parseBytesForObject is also replaced by
        // an empty object, and the helper keeps the bytes in every case.
        JsonObject jsonObject = bytes.length == 0 ? new JsonObject() : JsonUtil.parseBytesForObject(bytes);
        if (jsonObject == null) {
            jsonObject = new JsonObject();
        }
        return new JsonObjectHelper(jsonObject, bytes);
    }

    @Override
    public SourceHelper convert(String string) {
        JsonObject jsonObject = JsonUtil.parseStringForObject(string);
        return new JsonObjectHelper(jsonObject);
    }
}
