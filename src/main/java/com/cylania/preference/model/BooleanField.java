/*
 * Boolean preference field that adds overloads for binding to a BouleBooleanProperty alongside the
 * generic BaseField binding. Reading dereferences the source, so it must be non-null, and a
 * missing key yields null.
 */
package com.cylania.preference.model;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;

public class BooleanField extends BaseField<Boolean> {
    public BooleanField(NestedField parentField, Key key, Boolean defVal) {
        super(parentField, key, defVal);
    }

    public TearDownable bind(BouleBooleanProperty property) {
        return property.addBooleanListener(new BooleanFieldListener(this));
    }

    /**
     * Copies this field's value into the property before binding, so the property starts out
     * holding the stored value.
     */
    public void initAndBind(BouleBooleanProperty property) {
        property.setValue(getValue());
        valueProperty().bind(property);
    }

    @Override
    @SuppressWarnings("all")
    public void parseInitialState(OptionalSourceHelper source) {
        setValue(source.getBoolean(getPropertyKey()));
    }

    @Override
    @SuppressWarnings("all")
    public void serializeState(OptionalSourceBuilder destination) {
        destination.putBoolean(path, getValue());
    }
}
