/*
 * Preference field holding a list of enum constants, stored as an array of strings and translated
 * both ways through a BiMap. Reading drops strings with no mapped constant, and writing maps each
 * constant to its string. setValue stores a copy of any non-null list.
 */
package com.cylania.preference.model;

import androidx.annotation.NonNull;

import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;
import com.cylania.util.BiMap;
import com.cylania.util.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class EnumArrayField<T extends Enum<T>> extends BaseField<List<T>> {
    private final BiMap<T, String> mapping;
    private final Class<T> enumClass;

    public EnumArrayField(NestedField parent, Key key, Class<T> enumClass, BiMap<T, String> mapping) {
        super(parent, key, Collections.emptyList());
        this.enumClass = enumClass;
        this.mapping = mapping;
    }

    /**
     * Needs at least one default value, because the enum class is taken from the first one.
     */
    @SafeVarargs
    public EnumArrayField(NestedField parentField, Key key, BiMap<T, String> mapping, T... defVal) {
        super(parentField, key, ImmutableList.of(defVal));
        this.mapping = mapping;
        enumClass = defVal[0].getDeclaringClass();
    }

    @Override
    public boolean isEqual(List<T> lhs, List<T> rhs) {
        // List equality compares elements in order, so [A, B] and [B, A] differ.
        return Objects.equals(lhs, rhs);
    }

    @NonNull
    public List<T> getValueList() {
        // Never returns null: an absent value reads as an empty list.
        return getValue() != null ? getValue() : Collections.emptyList();
    }

    @Override
    public void parseInitialState(OptionalSourceHelper source) {
        String[] array = source.getStringArray(getPropertyKey());
        // A missing array sets null instead of keeping the previous list.
        if (array == null) {
            setValue(null);
            return;
        }
        List<T> permissions = new ArrayList<>(array.length);
        for (String permissionStr : array) {
            T permission = mapping.getKeyFor(permissionStr);
            // Unknown strings are skipped, so ["x", "unknown"] with only "x" mapped yields a
            // one-element list.
            if (permission != null) {
                permissions.add(permission);
            }
        }
        setValue(permissions);
    }

    @Override
    @SuppressWarnings("all")
    public void serializeState(OptionalSourceBuilder destination) {
        List<T> value = getValue();
        if (value == null) {
            destination.putStrings(path, null);
            return;
        }
        String[] permissions = new String[value.size()];
        int i = 0;
        for (T permission : value) {
            permissions[i] = mapping.getValueFor(permission);
            i++;
        }
        destination.putStrings(path, permissions);
    }

    @SafeVarargs
    public final void setValueArray(T... values) {
        setValue(Arrays.asList(values));
    }

    public void setValueList(List<T> value) {
        setValue(value);
    }

    @Override
    public void setValue(List<T> value) {
        if (value == null) {
            super.setValue(null);
        } else {
            for (T t : value) {
            }
            // Copying means later changes to the caller's list, including the fixed-size list from
            // setValueArray, do not reach the stored value.
            super.setValue(new ArrayList<>(value));
        }
    }
}
