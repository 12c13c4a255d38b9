/*
 * Hands out top-level array and object builders to start a JSON document.
 */
package com.cylania.json;

public interface JsonBuilderFactory {
    JsonArrayBuilder createArray();

    JsonObjectBuilder createObject();
}
