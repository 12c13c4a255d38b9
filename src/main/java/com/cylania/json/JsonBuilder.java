/*
 * Shared by the array and object builders: the underlying source object and its JSON text.
 */
package com.cylania.json;

public interface JsonBuilder {
    Object getJsonSource();

    String toJson();
}
