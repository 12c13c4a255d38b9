package com.cylania.serializer;

import tasty.deser.DataBuilder;
import tasty.deser.Serializer;

/**
 * Provides a way to easily deserialize JSON objects.
 *
 * @param <T> The type of object represented by the builder.
 */
public interface JsonObjectSerializer<T> extends Serializer<T, DataBuilder<T>> {
    /**
     * Serializes the JSON data provided by the given {@link DataBuilder builder} and sets all of
     * the correct properties.
     *
     * @param object  The object to modify.
     * @param builder Contains the JSON data to use.
     */
    @Override
    void serialize(T object, DataBuilder<T> builder);
}
