/*
 * Double preference field whose default is a primitive double, so the default is never null. It
 * also offers string conversions. fromString lets malformed text fail with the exception from
 * Double.parseDouble, while the source helper turns such a stored value into null when reading.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;

import tasty.common.util.TextCase;

public class DoubleField extends BaseField<Double> {
    public DoubleField(NestedField parentField, Key key, double defVal) {
        super(parentField, key, defVal);
    }

    /**
     * Blank text gives null; other text goes to parseDouble.
     */
    public static Double fromString(String string) {
        if (TextCase.isBlank(string))
            return null;
        return Double.parseDouble(string);
    }

    public static String toString(Double val) {
        if (val == null)
            return null;
        // For example, 2.5 becomes "2.5" and 3.0 becomes "3.0".
        return Double.toString(val);
    }

    @Override
    public void parseInitialState(OptionalSourceHelper source) {
        setValue(source.getDouble(getPropertyKey()));
    }

    @Override
    @SuppressWarnings("all")
    public void serializeState(OptionalSourceBuilder destination) {
        destination.putDouble(path, getValue());
    }
}
