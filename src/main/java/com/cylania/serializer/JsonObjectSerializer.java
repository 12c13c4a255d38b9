package com.cylania.serializer;

import com.cylania.json.JsonObjectBuilder;

import tasty.deser.Serializer;

/**
 * Provides a way to easily deserialize JSON objects.
 *
 * @param <T> The type of object represented by the builder.
 */
public interface JsonObjectSerializer<T> extends Serializer<T, JsonObjectBuilder> {
    /**
     * Serializes the JSON data provided by the given {@link JsonObjectBuilder builder} and sets all of
     * the correct properties.
     *
     * @param object  The object to modify.
     * @param builder Contains the JSON data to use.
     */
    @Override
    void serialize(T object, JsonObjectBuilder builder);
}
