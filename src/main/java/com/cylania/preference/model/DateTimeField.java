/*
 * Date preference field read and written through the date methods of the source and builder. A
 * missing key yields null, and the source must be non-null because it is read directly.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;

import java.util.Date;

public class DateTimeField extends BaseField<Date> {
    public DateTimeField(NestedField parentField, Key key, Date value) {
        super(parentField, key, value);
    }

    @Override
    public void parseInitialState(OptionalSourceHelper source) {
        setValue(source.getDateTime(getPropertyKey()));
    }

    @Override
    @SuppressWarnings("all")
    public void serializeState(OptionalSourceBuilder destination) {
        destination.putDateTime(path, getValue());
    }
}
