/*
 * Writes preference values into a tree of JSON objects that mirrors each path, instead of
 * flattening it to a single key. Each put method first resolves the parent object with getTarget,
 * creating any missing intermediate objects, and then writes the leaf under the path's own name.
 * Nulls, arrays and model lists follow the same rules as the flat layout. Because existing objects
 * are reused, fields that share a prefix land in the same nested object. toName decides the key of
 * every segment.
 */
package com.cylania.preference.deser;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.preference.model.Path;

import java.util.Date;
import java.util.List;
import java.util.function.BiConsumer;

import tasty.common.util.CollectionUtil;

public class NestedSourceBuilder implements OptionalSourceBuilder {
    private final JsonObjectBuilder destination;

    public NestedSourceBuilder(JsonObjectBuilder destination) {
        this.destination = destination;
    }

    /**
     * Walks every segment except the last, descending into an existing child or creating one. For
     * segments a, b, c the result is destination.a.b, and the caller then writes c there.
     */
    private JsonObjectBuilder getTarget(Path path) {
        Path[] fullPath = path.getFullPath();
        // A one-segment path would put the value directly on the root object, which is rejected,
        // so every value must sit under at least one namespace object.
        if (fullPath.length < 2) {
            throw new IllegalStateException("No root values allowed, must be namespaced");
        }
        JsonObjectBuilder target = destination;
        for (int i = 0; i < fullPath.length - 1; i++) {
            String name = toName(fullPath[i]);
            // Checking hasField first reuses an object built by an earlier put, so two fields
            // under the same prefix end up in one object.
            if (target.hasField(name)) {
                target = target.getChild(name);
            } else {
                target = target.createNestedObject(name);
            }
        }
        return target;
    }

    @Override
    public void putBoolean(Path path, Boolean value) {
        String name = toName(path);
        JsonObjectBuilder target = getTarget(path);
        if (value == null) {
            // As in the other put methods, the String cast picks the overload that writes an
            // explicit JSON null.
            target.put(name, (String)null);
        } else {
            target.put(name, value.booleanValue());
        }
    }

    @Override
    public void putBytes(Path path, byte[] value) {
        String name = toName(path);
        JsonObjectBuilder target = getTarget(path);
        if (value == null) {
            target.put(name, (String)null);
        } else {
            target.put(name, value);
        }
    }

    @Override
    public void putDateTime(Path path, Date value) {
        String name = toName(path);
        JsonObjectBuilder target = getTarget(path);
        if (value == null) {
            target.put(name, (String)null);
        } else {
            target.put(name, value);
        }
    }

    @Override
    public void putDouble(Path path, Double value) {
        String name = toName(path);
        JsonObjectBuilder target = getTarget(path);
        if (value == null) {
            target.put(name, (String)null);
        } else {
            target.put(name, value.doubleValue());
        }
    }

    @Override
    public void putInt(Path path, Integer value) {
        String name = toName(path);
        JsonObjectBuilder target = getTarget(path);
        if (value == null) {
            target.put(name, (String)null);
        } else {
            target.put(name, value.intValue());
        }
    }

    @Override
    public void putInts(Path path, Integer[] values) {
        String name = toName(path);
        JsonObjectBuilder target = getTarget(path);
        if (values == null) {
            target.put(name, (String)null);
        } else {
            JsonArrayBuilder jsonArrayBuilder = target.createNestedArray(name);
            for (int value : values) {
                jsonArrayBuilder.add(value);
            }
        }
    }

    @Override
    public <T> void putModels(Path path, List<T> models, BiConsumer<JsonObjectBuilder, T> writeModel) {
        String name = toName(path);
        JsonObjectBuilder target = getTarget(path);
        // Null and empty lists are both stored as JSON null rather than as an empty array.
        if (CollectionUtil.isEmpty(models)) {
            target.put(name, (String)null);
        } else {
            JsonArrayBuilder array = target.createNestedArray(name);
            for (T model : models) {
                writeModel.accept(array.addNestedObject(), model);
            }
        }
    }

    @Override
    public void putString(Path path, String value) {
        String name = toName(path);
        JsonObjectBuilder target = getTarget(path);
        target.put(name, value);
    }

    @Override
    public void putStrings(Path path, String[] values) {
        String name = toName(path);
        JsonObjectBuilder target = getTarget(path);
        if (values == null) {
            target.put(name, (String)null);
        } else {
            JsonArrayBuilder remotePaths = target.createNestedArray(name);
            for (String value : values) {
                remotePaths.add(value);
            }
        }
    }

    /**
     * Override point for the key of each segment and each leaf; by default it is the path's own
     * name.
     */
    protected String toName(Path path) {
        return path.name();
    }
}
