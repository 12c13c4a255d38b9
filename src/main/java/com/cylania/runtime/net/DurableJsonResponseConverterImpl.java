/*
 * Parses JSON response bodies into SourceHelper and SourceArrayHelper wrappers. Each object path
 * ends in JsonUtil.durableParseStringForObject, except an empty byte array, which yields an empty
 * object. The array methods use the plain JsonUtil parsers. The stream overload of parseArray
 * casts the parsed element to JsonArray, so a body that is not an array throws ClassCastException
 * there.
 */
package com.cylania.runtime.net;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.JsonResponseConverter;
import com.cylania.runtime.json.JsonObjectHelper;
import com.cylania.runtime.json.JsonSourceArrayHelper;
import com.cylania.runtime.json.JsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dagger.Reusable;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tasty.common.util.IoUtil;

/**
 * Does not fail when a failure is detected.
 */
@Reusable
public class DurableJsonResponseConverterImpl implements JsonResponseConverter {

    @Inject
    public DurableJsonResponseConverterImpl() {
    }

    @Override
    public String getMimeType() {
        // Two types in one comma-separated string, in the form of an HTTP Accept header value.
        return "application/json, text/javascript";
    }

    @Override
    public List<SourceHelper> parseArrayOfObjects(String string) {
        JsonArray json = JsonUtil.parseStringForArray(string);
        List<SourceHelper> sources = new ArrayList<>(json.size());
        for (int i = 0; i < json.size(); i++) {
            // getAsJsonObject throws if any element is not an object, so a single non-object
            // element makes the whole call fail.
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
        JsonArray arr = (JsonArray) JsonUtil.parseInputStream(responseBody);
        return new JsonSourceArrayHelper(arr);
    }

    @Override
    public SourceHelper convert(InputStream inputStream) {
        // Reads the whole stream into a String and then takes the durable string path.
        return convert(IoUtil.readString(inputStream));
    }

    @Override
    public SourceHelper convert(byte[] bytes) {
        // An empty body becomes an empty object that keeps the original bytes in the helper. A
        // non-empty body is decoded as UTF-8 and parsed as a string, so its helper gets no bytes.
        if (bytes.length == 0) {
            JsonObject jsonObject = new JsonObject();
            return new JsonObjectHelper(jsonObject, bytes);
        } else {
            return convert(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    @Override
    public SourceHelper convert(String string) {
        JsonObject jsonObject = JsonUtil.durableParseStringForObject(string);
        return new JsonObjectHelper(jsonObject);
    }
}
