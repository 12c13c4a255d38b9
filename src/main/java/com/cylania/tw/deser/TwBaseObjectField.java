/*
 * Abstract base for fields that map one keyed property of T to a value of type F through a getter
 * and setter pair, leaving reading and writing to each subclass.
 */
package com.cylania.tw.deser;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;

import java.util.function.BiConsumer;
import java.util.function.Function;

import tasty.deser.PropertyField;

public abstract class TwBaseObjectField<T, F> extends PropertyField implements TwField<T>
{
    protected TwBaseObjectField(String key, Function<T, F> getter, BiConsumer<T, F> setter)
    {
        super(key, getter, setter);
    }

    @Override
    abstract public void parse(final SourceHelper source, final T o);

    @Override
    abstract public void serialize(final T o, final JsonObjectBuilder builder);
}
