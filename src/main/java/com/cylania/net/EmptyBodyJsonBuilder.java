/*
 * Singleton JsonBuilder whose toJson returns an empty string and whose JSON source is itself; the
 * private constructor leaves INSTANCE as the only instance.
 */
package com.cylania.net;

import com.cylania.json.JsonBuilder;

public final class EmptyBodyJsonBuilder implements JsonBuilder {
    public static final EmptyBodyJsonBuilder INSTANCE = new EmptyBodyJsonBuilder();
    @Override
    public Object getJsonSource() {
        return this;
    }

    @Override
    public String toJson() {
        return "";
    }

    private EmptyBodyJsonBuilder() { }
}
