/*
 * Maps a keyed text property to a TwEnum constant: parse turns the string into a constant through
 * a Mapping with a fallback, and serialize writes the constant's display name.
 */
package com.cylania.tw.deser;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwEnum;
import com.cylania.tw.model.TwEnumUtil;

import java.util.function.BiConsumer;
import java.util.function.Function;

import tasty.common.util.TextCase;

public class TwEnumField<T, E extends Enum<E> & TwEnum> extends TwBaseObjectField<T, E>
{
    /**
     * Turns source text into a constant; defaultValue is handed to it on each parse and may be
     * null.
     */
    private final TwEnumUtil.Mapping<E> mapping;
    private final E                     defaultValue;

    @Override
    public void parse(final SourceHelper source, final T o)
    {
        final String string = source.getString(key);

        // Null or blank text returns before the setter, so the object keeps its current value.
        if(!TextCase.hasText(string))
        {
            return;
        }

        final E e = mapping.parse(string, defaultValue);
        setter.accept(o, e);
    }

    @Override
    public void serialize(final T o, final JsonObjectBuilder builder)
    {
        final E value = (E)getter.apply(o);

        // A null value writes no key.
        if(value == null)
        {
            return;
        }

        builder.add(key, value.getDisplayName());
    }

    public TwEnumField(String key, Function<T, E> getter, BiConsumer<T, E> setter, TwEnumUtil.Mapping<E> mapping, E defaultValue)
    {
        super(key, getter, setter);
        this.mapping = mapping;
        this.defaultValue = defaultValue;
    }
}
