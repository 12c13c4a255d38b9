package com.cylania.tw.deser;

import java.util.function.BiConsumer;
import java.util.function.Function;

import tasty.deser.DataBuilder;
import tasty.deser.DataHelper;
import tasty.deser.PropertyField;

/**
 * Base for typed property fields that read a value from a source into an object and write it back
 * out, using the getter and setter passed to the constructor.
 */
public abstract class TwBaseObjectField<T, F> extends PropertyField
{
    protected TwBaseObjectField(String key, Function<T, F> getter, BiConsumer<T, F> setter)
    {
        super(key, getter, setter);
    }

    @Override
    abstract public void parse(final DataHelper source, final Object o);

    @Override
    abstract public void serialize(final Object o, final DataBuilder builder);
}
