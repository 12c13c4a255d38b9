/*
 * Load reads the string under the property key and save writes the value under path, both with no
 * conversion or fallback of their own.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;

public class StringField extends BaseField<String> {
    public StringField(NestedField parentField, Key key, String defVal) {
        super(parentField, key, defVal);
    }

    @Override
    public void parseInitialState(OptionalSourceHelper source) {
        setValue(source.getString(getPropertyKey()));
    }

    @Override
    public void serializeState(OptionalSourceBuilder destination) {
        destination.putString(path, getValue());
    }
}
