/*
 * Reads typed preference values from a SourceHelper, turning a missing field into null, or into an
 * empty Optional for model lists, instead of failing. Most getters map their key through getName,
 * check hasField, and only then read, which keeps absence apart from a present value. getName and
 * createSourceHelper are hooks. A subclass can rename keys, and getChild builds nested helpers
 * through createSourceHelper so that children use the same class.
 */
package com.cylania.preference.deser;

import com.cylania.boule.Key;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class OptionalSourceHelper {
    /**
     * Identity by default; a subclass can override it to translate every key this helper looks up.
     */
    protected String getName(String name) {
        return name;
    }

    private String getName(Key key) {
        return getName(key.name());
    }

    private final SourceHelper source;

    public OptionalSourceHelper(SourceHelper source) {
        this.source = source;
    }

    /**
     * Called by getChild, so a subclass that overrides it gets nested helpers of its own class.
     */
    protected OptionalSourceHelper createSourceHelper(SourceHelper nestedObject) {
        return new OptionalSourceHelper(nestedObject);
    }

    public Boolean getBoolean(Key key) {
        String name = getName(key);
        if (source.hasField(name)) {
            return source.getBoolean(name);
        }
        return null;
    }

    public byte[] getBytes(Key key) {
        String name = getName(key);
        if (source.hasField(name)) {
            return source.getBytes(name);
        }
        return null;
    }

    public OptionalSourceHelper getChild(String name) {
        name = getName(name);
        if (!source.hasField(name)) {
            return null;
        }
        return createSourceHelper(source.getChild(name));
    }

    public Date getDateTime(Key key) {
        String name = getName(key);
        if (source.hasField(name)) {
            return source.getDateTime(name);
        }
        return null;
    }

    public Double getDouble(Key key) {
        String name = getName(key);
        if (source.hasField(name)) {
            // A present but non-numeric value yields null, the same as a missing field, instead of
            // an exception.
            try {
                return source.getDouble(name);
            } catch (NumberFormatException nfe) {
                return null;
            }
        }
        return null;
    }

    public Iterable<String> getFieldNames() {
        return source.getFieldNames();
    }

    public Integer getInteger(Key key) {
        String name = getName(key);
        if (source.hasField(name)) {
            try {
                return source.getInt(name);
            } catch (NumberFormatException nfe) {
                return null;
            }
        }
        return null;
    }

    public Integer[] getIntegerArray(Key key) {
        String name = getName(key);
        if (!source.hasField(name)) {
            return null;
        }
        SourceArrayHelper intArray = source.getArray(name);
        Integer[] integers = new Integer[intArray.length()];
        for (int i = 0; i < intArray.length(); i++) {
            integers[i] = intArray.getInt(i);
        }
        return integers;
    }

    /**
     * A missing field gives an empty Optional, while a present array gives a list. Entries the
     * mapper turns into null are dropped, so three entries with one unmappable give a two-element
     * list.
     */
    public <T> Optional<List<T>> getModels(Key key, Function<SourceHelper, T> mapModel) {
        String name = getName(key);
        if (!source.hasField(name)) {
            return Optional.empty();
        }
        SourceArrayHelper remotePathArray = source.getArray(name);
        List<T> models = new ArrayList<>(remotePathArray.length());
        for (int i = 0; i < remotePathArray.length(); i++) {
            SourceHelper child = remotePathArray.getChild(i);
            T model = mapModel.apply(child);
            if (model != null) {
                models.add(model);
            }
        }
        return Optional.of(models);
    }

    public String getString(Key key) {
        String name = getName(key);
        // No hasField check here; what a missing name returns depends on SourceHelper.get.
        return source.get(name);
    }

    public String[] getStringArray(String name) {
        name = getName(name);
        if (!source.hasField(name)) {
            return null;
        }
        SourceArrayHelper remotePathArray = source.getArray(name);
        String[] remotePaths = new String[remotePathArray.length()];
        for (int i = 0; i < remotePathArray.length(); i++) {
            remotePaths[i] = remotePathArray.getString(i);
        }
        return remotePaths;
    }

    public String[] getStringArray(Key key) {
        // Passes the key's name on unchanged; the String overload then applies getName.
        return getStringArray(key.name());
    }
}
