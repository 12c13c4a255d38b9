/*
 * Base for a single preference value. The value lives in an observable BouleProperty, each change
 * is reported to the shared PreferenceUpdateState, and the field registers itself with its parent
 * group when constructed. Subclasses supply parsing and serializing. Equality and validation go
 * through the overridable isEqual, isValuePresent and validate methods.
 */
package com.cylania.preference.model;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;

import java.util.Optional;

public abstract class BaseField<T> implements Field<T> {
    protected final PreferenceUpdateState preferenceUpdateState;
    private final NestedField parentField;
    private final BouleProperty<T> value;
    private final T defaultValue;
    protected final PropertyPath path;

    public BaseField(NestedField parentField, Key key, T defaultValue) {
        preferenceUpdateState = parentField.getUpdateState();
        this.parentField = parentField;
        value = new BouleProperty<T>(parentField, key, defaultValue) {
            @Override
            protected boolean isEquals(T left, T right) {
                // A null left value never counts as equal, so isEqual is only reached with a
                // non-null lhs and may call methods on it.
                return BaseField.this.isValuePresent(left) && BaseField.this.isEqual(left, right);
            }

            @Override
            protected T validate(T obj) {
                return BaseField.this.validate(obj);
            }
        };
        // Every change seen by this observer is recorded as a pending change for this field.
        value.addObserver(event -> preferenceUpdateState.addChange(this));
        this.defaultValue = defaultValue;
        this.path = new PropertyPath(parentField.getPath(), key);
        // Registration comes last, after path is set, because the parent reads getPath().name() to
        // reject duplicate names.
        parentField.register(this);
    }

    public TearDownable bind(BouleProperty<T> property) {
        return property.addSimpleListener(this::setValue);
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public Path getPath() {
        return path;
    }

    protected Key getPropertyKey() {
        return value.getKey();
    }

    @Override
    public T getValue() {
        return value.get();
    }

    public void initAndBind(BouleProperty<T> property) {
        property.set(getValue());
        value.bind(property);
    }

    public boolean isEqual(T lhs, T rhs) {
        if (lhs == rhs) {
            return true;
        } else {
            return lhs.equals(rhs);
        }
    }

    public boolean isValuePresent(T val) {
        return val != null;
    }

    @Override
    public void setValue(T value) {
        this.value.set(value);
    }

    void setValueOpt(Optional<T> value) {
        setValue(value.orElse(getDefaultValue()));
    }

    public void unbind() {
        value.unbind();
    }

    protected T validate(T item) {
        // An absent value maps to the field's default; with a default of 5.0, null becomes 5.0.
        return isValuePresent(item) ? item : defaultValue;
    }

    @Override
    public BouleProperty<T> valueProperty() {
        return value;
    }
}
