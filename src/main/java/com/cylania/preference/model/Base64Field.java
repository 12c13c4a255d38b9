/*
 * Preference field holding raw bytes, read and written through the byte methods of the source and
 * builder. Values are compared by content with Arrays.equals, because two distinct arrays holding
 * the same bytes are otherwise unequal. The default is null unless one is given.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;

import java.util.Arrays;

public class Base64Field extends BaseField<byte[]> {

    public Base64Field(NestedField parent, Key key) {
        this (parent, key, null);
    }

    public Base64Field(NestedField parent, Key key, byte[] defVal) {
        super(parent, key, defVal);
    }

    @Override
    public boolean isEqual(byte[] lhs, byte[] rhs) {
        return Arrays.equals(lhs, rhs);
    }

    @Override
    @SuppressWarnings("all")
    public void parseInitialState(OptionalSourceHelper source) {
        setValue(source.getBytes(getPropertyKey()));
    }

    @Override
    @SuppressWarnings("all")
    public void serializeState(OptionalSourceBuilder destination) {
        destination.putBytes(path, getValue());
    }
}
