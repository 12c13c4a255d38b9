/*
 * Fluent builder over a Gson JsonObject: each put writes one property and returns this. Because it
 * can wrap an existing object, getChild returns a builder whose puts edit that nested object
 * inside the parent's tree. createNestedArray and createNestedObject attach an empty child under
 * the key first and then return its builder for filling. A put on an existing key replaces the
 * earlier value.
 */
package com.cylania.runtime.json;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class JsonObjectBuilderImpl implements JsonObjectBuilder {
    /**
     * Either created here or supplied by the caller; it is not copied, so writes go straight into
     * the given object.
     */
    private final JsonObject jsonObject;
    
    public JsonObjectBuilderImpl() {
        this(new JsonObject());
    }
    
    @Override
    public JsonObjectBuilder put(String key, String value) {
        jsonObject.addProperty(key, value);
        return this;
    }
    
    
    /**
     * Wraps the given object as is, which is how getChild shares a nested object with its parent.
     */
    public JsonObjectBuilderImpl(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }
    
    @Override
    public JsonObjectBuilder put(String key, int value) {
        jsonObject.addProperty(key, value);
        return this;
    }
    
    @Override
    public JsonObjectBuilder put(String key, long value) {
        jsonObject.addProperty(key, value);
        return this;
    }
    
    @Override
    public JsonObjectBuilder put(String key, float value) {
        // NaN and infinite values are skipped because JSON has no literal for them, so the key
        // stays absent or keeps its earlier value. Example: put("x", Float.NaN) on a fresh builder
        // leaves hasField("x") false.
        if (!Float.isNaN(value) && !Float.isInfinite(value))
            jsonObject.addProperty(key, value);
        return this;
    }
    
    @Override
    public JsonObjectBuilder put(String key, double value) {
        // Same rule as the float overload: non-finite doubles are dropped silently.
        if (!Double.isNaN(value) && !Double.isInfinite(value))
            jsonObject.addProperty(key, value);
        return this;
    }
    
    @Override
    public JsonObjectBuilder put(String key, boolean value) {
        jsonObject.addProperty(key, value);
        return this;
    }
    
    @Override
    public JsonObjectBuilder put(String key, JsonObjectBuilder builder) {
        jsonObject.add(key, (JsonObject)builder.getJsonSource());
        return this;
    }
    
    @Override
    public JsonObjectBuilder put(String key, JsonArrayBuilder builder) {
        jsonObject.add(key, (JsonArray)builder.getJsonSource());
        return this;
    }
    
    @Override
    public JsonArrayBuilder createNestedArray(String key) {
        JsonArrayBuilderImpl impl = new JsonArrayBuilderImpl();
        // Linked before being returned, so whatever is added to impl later appears under key in
        // this object.
        put(key, impl);
        return impl;
    }
    
    @Override
    public JsonObjectBuilder createNestedObject(String key) {
        JsonObjectBuilderImpl impl = new JsonObjectBuilderImpl();
        put(key, impl);
        return impl;
    }
    
    @Override
    public JsonObjectBuilder getChild(String key) {
        // The returned builder shares the nested object, so its puts change this builder's output.
        JsonObject asJsonObject = jsonObject.getAsJsonObject(key);
        return new JsonObjectBuilderImpl(asJsonObject);
    }
    
    @Override
    public Object getJsonSource() {
        return jsonObject;
    }
    
    @Override
    public boolean hasField(String field) {
        return jsonObject.has(field);
    }
    
    @Override
    public String toJson() {
        return jsonObject.toString();
    }
    
    @Override
    public String toString() {
        return jsonObject.toString();
    }
}
