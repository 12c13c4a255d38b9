/*
 * Fluent schema builder for this package: each method wraps its arguments in one of this package's
 * field types and hands it to the inherited add, whose result is returned so calls can be chained.
 */
package com.cylania.tw.deser;

import com.cylania.tw.model.TwEnum;
import com.cylania.tw.model.TwEnumUtil;

import java.util.Date;
import java.util.function.BiConsumer;
import java.util.function.Function;

import tasty.deser.FieldSchema;

public class TwFieldSchema<T> extends FieldSchema<T, TwFieldSchema<T>>
{
    /**
     * Same as the five-argument form with a null default, which the enum field hands to its
     * mapping on each parse.
     */
    public <E extends Enum<E> & TwEnum> TwFieldSchema<T> twEnum(String key, Function<T, E> getter, BiConsumer<T, E> setter, TwEnumUtil.Mapping<E> mapping)
    {
        return twEnum(key, getter, setter, mapping, null);
    }

    public <E extends Enum<E> & TwEnum> TwFieldSchema<T> twEnum(String      key,
                                                                Function<T, E> getter,
                                                                BiConsumer<T, E> setter,
                                                                TwEnumUtil.Mapping<E> mapping,
                                                                E defaultValue)
    {
        return add(new TwEnumField<T, E>(key, getter, setter, mapping, defaultValue));
    }

    public TwFieldSchema(Class<T> clazz)
    {
        super(clazz);
    }

    public TwFieldSchema(Class<T> clazz, int capacity)
    {
        super(clazz, capacity);
    }

    /**
     * Static shorthand for the one-argument constructor, handy at the start of a chain.
     */
    public static <T> TwFieldSchema<T> build(Class<T> clazz)
    {
        return new TwFieldSchema<>(clazz);
    }

    public TwFieldSchema<T> date(String key, Function<T, Date> getter, BiConsumer<T, Date> setter)
    {
        return add(new TwDateField<>(key, getter, setter));
    }

    public TwFieldSchema<T> dateTime(String key, Function<T, Date> getter, BiConsumer<T, Date> setter)
    {
        return add(new TwDateTimeField<>(key, getter, setter));
    }

    /**
     * Adds a field with no key of its own; it fills the id and timestamps only when the target is
     * a TwResource.
     */
    public TwFieldSchema<T> twResource()
    {
        return add(new TwResourceField<>());
    }
}
