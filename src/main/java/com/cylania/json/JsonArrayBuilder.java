/*
 * Fluent builder for a JSON array: each add appends one element and returns a JsonArrayBuilder so
 * calls chain, while addNestedArray and addNestedObject append a new container and return it for
 * filling.
 */
package com.cylania.json;

public interface JsonArrayBuilder extends JsonBuilder {
    JsonArrayBuilder add(final double value);

    JsonArrayBuilder add(final float value);

    JsonArrayBuilder add(final int value);

    JsonArrayBuilder add(final long value);

    JsonArrayBuilder add(final JsonArrayBuilder builder);

    JsonArrayBuilder add(final JsonObjectBuilder builder);

    JsonArrayBuilder add(final String value);

    JsonArrayBuilder add(final boolean value);

    JsonArrayBuilder addNestedArray();

    JsonObjectBuilder addNestedObject();
}
