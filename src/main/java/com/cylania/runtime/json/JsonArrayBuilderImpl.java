/*
 * Builds a Gson JsonArray in place through a fluent API where each add appends one element and
 * returns this, so calls chain. Nested builders are attached to the parent before being returned.
 * The parent then holds the same Gson node, so values added to the nested builder later still
 * appear in the parent's output. toJson serializes whatever the array holds at the moment of the
 * call.
 */
package com.cylania.runtime.json;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonArrayBuilderImpl implements JsonArrayBuilder {
    /**
     * The one array that every add writes into; getJsonArray and getJsonSource hand out this same
     * instance, so changes made through it show up here too.
     */
    private final JsonArray jsonArray = new JsonArray();
    
    @Override
    public JsonArrayBuilder add(String value) {
        // A null string is stored as JSON null, so the array still gains one slot for the call.
        jsonArray.add(value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
        return this;
    }
    
    @Override
    public JsonArrayBuilder add(int value) {
        jsonArray.add(new JsonPrimitive(value));
        return this;
    }
    
    @Override
    public JsonArrayBuilder add(long value) {
        jsonArray.add(new JsonPrimitive(value));
        return this;
    }
    
    @Override
    public JsonArrayBuilder add(float value) {
        jsonArray.add(new JsonPrimitive(value));
        return this;
    }
    
    @Override
    public JsonArrayBuilder add(double value) {
        jsonArray.add(new JsonPrimitive(value));
        return this;
    }
    
    @Override
    public JsonArrayBuilder add(boolean value) {
        jsonArray.add(new JsonPrimitive(value));
        return this;
    }
    
    @Override
    public JsonArrayBuilder add(JsonObjectBuilder builder) {
        // The cast expects the builder's source to be a Gson JsonObject, as JsonObjectBuilderImpl
        // returns; a source of any other type throws ClassCastException.
        jsonArray.add((JsonObject)builder.getJsonSource());
        return this;
    }
    
    @Override
    public JsonArrayBuilder add(JsonArrayBuilder builder) {
        // Same rule as above, but the source must be a Gson JsonArray.
        jsonArray.add((JsonArray)builder.getJsonSource());
        return this;
    }
    
    @Override
    public JsonArrayBuilder addNestedArray() {
        JsonArrayBuilderImpl impl = new JsonArrayBuilderImpl();
        add(impl);
        return impl;
    }
    
    @Override
    public JsonObjectBuilder addNestedObject() {
        JsonObjectBuilderImpl impl = new JsonObjectBuilderImpl();
        add(impl);
        return impl;
    }
    
    public JsonArray getJsonArray() {
        return jsonArray;
    }
    
    @Override
    public Object getJsonSource() {
        return jsonArray;
    }
    
    @Override
    public String toJson() {
        return jsonArray.toString();
    }
}
