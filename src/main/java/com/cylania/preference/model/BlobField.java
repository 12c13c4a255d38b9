/*
 * String field whose serialized path is its key directly under Path.ROOT rather than under its
 * parent group. It is therefore written at the top level, while still being read from whatever
 * source it is given. A null source sets the value to null.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;

public class BlobField extends BaseField<String> {
    private final Key key;
    private final Path rootPath;

    public BlobField(NestedField parent, Key key, String def) {
        super(parent, key, def);
        this.key = key;
        rootPath = new PropertyPath(Path.ROOT, key);
    }

    public Key getKey() {
        return key;
    }

    @Override
    public void parseInitialState(OptionalSourceHelper source) {
        if (source == null) {
            setValue(null);
            return;
        }
        setValue(source.getString(getKey()));
    }

    @Override
    public void serializeState(OptionalSourceBuilder destination) {
        destination.putString(rootPath, getValue());
    }
}
