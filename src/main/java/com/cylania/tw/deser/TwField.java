package com.cylania.tw.deser;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;

import tasty.deser.DataBuilder;
import tasty.deser.DataHelper;
import tasty.deser.Field;

/**
 * Field contract for this package, typed by the object it fills. The untyped Field methods pass
 * on to the typed ones, since this package reads SourceHelpers and writes JsonObjectBuilders.
 */
public interface TwField<T> extends Field
{
    void parse(final SourceHelper source, final T o);

    void serialize(final T o, final JsonObjectBuilder builder);

    @Override
    @SuppressWarnings("unchecked")
    default void parse(final DataHelper source, final Object o)
    {
        parse((SourceHelper)source, (T)o);
    }

    @Override
    @SuppressWarnings("unchecked")
    default void serialize(final Object o, final DataBuilder builder)
    {
        serialize((T)o, (JsonObjectBuilder)builder);
    }
}
