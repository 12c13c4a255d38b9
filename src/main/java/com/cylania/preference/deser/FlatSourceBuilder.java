/*
 * Writes preference values into one flat JSON object, keying each entry by the path's fully
 * qualified name instead of nesting objects. Every put method follows the same pattern. It
 * resolves the key, writes an explicit JSON null when the value is absent, and otherwise writes
 * the value. Array and model values are built as a nested array under that key.
 */
package com.cylania.preference.deser;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.preference.model.Path;

import java.util.Date;
import java.util.List;
import java.util.function.BiConsumer;

import tasty.common.util.CollectionUtil;

public class FlatSourceBuilder implements OptionalSourceBuilder {
    /**
     * JSON object supplied by the caller; each put adds one top-level entry to it.
     */
    private final JsonObjectBuilder destination;

    public FlatSourceBuilder(JsonObjectBuilder destination) {
        this.destination = destination;
    }

    @Override
    public void putBoolean(Path path, Boolean value) {
        String fullyQualifiedName = path.getFullyQualifiedName();
        if (value == null) {
            // The (String) cast picks the String overload of put so that an explicit null is
            // written. A bare null literal would be ambiguous among the String, byte[] and Date
            // overloads.
            destination.put(fullyQualifiedName, (String)null);
        } else {
            destination.put(fullyQualifiedName, value.booleanValue());
        }
    }

    @Override
    public void putBytes(Path path, byte[] value) {
        String fullyQualifiedName = path.getFullyQualifiedName();
        if (value == null) {
            destination.put(fullyQualifiedName, (String)null);
        } else {
            destination.put(fullyQualifiedName, value);
        }
    }

    @Override
    public void putDateTime(Path path, Date value) {
        String fullyQualifiedName = path.getFullyQualifiedName();
        if (value == null) {
            destination.put(fullyQualifiedName, (String)null);
        } else {
            destination.put(fullyQualifiedName, value);
        }
    }

    @Override
    public void putDouble(Path path, Double value) {
        String fullyQualifiedName = path.getFullyQualifiedName();
        if (value == null) {
            destination.put(fullyQualifiedName, (String)null);
        } else {
            destination.put(fullyQualifiedName, value.doubleValue());
        }
    }

    @Override
    public void putInt(Path path, Integer value) {
        String fullyQualifiedName = path.getFullyQualifiedName();
        if (value == null) {
            destination.put(fullyQualifiedName, (String)null);
        } else {
            destination.put(fullyQualifiedName, value.intValue());
        }
    }

    @Override
    public void putInts(Path path, Integer[] values) {
        String fullyQualifiedName = path.getFullyQualifiedName();
        if (values == null) {
            destination.put(fullyQualifiedName, (String)null);
        } else {
            JsonArrayBuilder jsonArrayBuilder = destination.createNestedArray(fullyQualifiedName);
            // Each Integer is unboxed to int here, so the array's elements must be non-null.
            for (int value : values) {
                jsonArrayBuilder.add(value);
            }
        }
    }

    @Override
    public <T> void putModels(Path path, List<T> models, BiConsumer<JsonObjectBuilder, T> writeModel) {
        String fullyQualifiedName = path.getFullyQualifiedName();
        // A null list and an empty list are both written as JSON null, not as an empty array.
        if (CollectionUtil.isEmpty(models)) {
            destination.put(fullyQualifiedName, (String)null);
        } else {
            JsonArrayBuilder array = destination.createNestedArray(fullyQualifiedName);
            for (T model : models) {
                // Each model gets a fresh object appended to the array, and the caller-supplied
                // writer fills it in.
                writeModel.accept(array.addNestedObject(), model);
            }
        }
    }

    @Override
    public void putString(Path path, String value) {
        String fullyQualifiedName = path.getFullyQualifiedName();
        // No null branch is needed, because the String overload is the one the other methods
        // already use to write null.
        destination.put(fullyQualifiedName, value);
    }

    @Override
    public void putStrings(Path path, String[] values) {
        String fullyQualifiedName = path.getFullyQualifiedName();
        if (values == null) {
            destination.put(fullyQualifiedName, (String)null);
        } else {
            JsonArrayBuilder remotePaths = destination.createNestedArray(fullyQualifiedName);
            for (String value : values) {
                remotePaths.add(value);
            }
        }
    }
}
