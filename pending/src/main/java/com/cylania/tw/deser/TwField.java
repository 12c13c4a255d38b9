package com.cylania.tw.deser;

import tasty.deser.DataBuilder;
import tasty.deser.DataHelper;
import tasty.deser.Field;

/**
 * Field contract for this package, typed by the object it fills.
 */
public interface TwField<T> extends Field
{
    @Override
    void parse(final DataHelper source, final Object o);

    @Override
    void serialize(final Object o, final DataBuilder builder);
}
