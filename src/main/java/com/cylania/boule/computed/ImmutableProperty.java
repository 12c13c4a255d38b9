/*
 * A ReadOnlyProperty holding one fixed value, with the source and key given at construction.
 * always and alwaysNull() pair the value with the shared ImmutableBouleable and its key.
 * alwaysNull(boule, inKey) instead attaches a null value to a source and key chosen by the caller.
 */
package com.cylania.boule.computed;

import androidx.annotation.NonNull;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;

public class ImmutableProperty<T> implements ReadOnlyProperty<T> {

    private final Bouleable source;
    private final Key key;
    private final T value;

    public static <T> ImmutableProperty<T> alwaysNull(Bouleable boule, Key inKey) {
        return new ImmutableProperty<T>(boule, inKey, null);
    }

    public static <T> ImmutableProperty<T> alwaysNull() {
        return always(null);
    }

    public ImmutableProperty(Bouleable boule, Key inKey, T inValue) {
        source = boule;
        key = inKey;
        value = inValue;
    }

    public static <T> ImmutableProperty<T> always(T value) {
        return new ImmutableProperty<>(ImmutableBouleable.INSTANCE, ImmutableBouleable.KEY, value);
    }

    @Override
    public T get() {
        return value;
    }

    @NonNull
    @Override
    public Key getKey() {
        return key;
    }

    @NonNull
    @Override
    public Bouleable getSource() {
        return source;
    }
}
