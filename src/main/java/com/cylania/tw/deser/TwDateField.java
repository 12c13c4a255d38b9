/*
 * Maps a keyed date-only property: it reads the value through the source's date parser into the
 * setter and writes it back as an ISO date string.
 */
package com.cylania.tw.deser;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.util.DateTimeUtil;

import java.util.Date;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class TwDateField<T> extends TwBaseObjectField<T, Date>
{
    @Override
    public void parse(final SourceHelper source, final T o)
    {
        final Date date = source.getDate(key);
        // The setter is called with the value read, with no check on it first.
        setter.accept(o, date);
    }

    @Override
    public void serialize(final T o, final JsonObjectBuilder builder)
    {
        final Date date = (Date)getter.apply(o);

        // A null date writes no key at all rather than a null entry.
        if(date != null)
        {
            builder.add(key, DateTimeUtil.formatIsoDate(date));
        }
    }


    public TwDateField(String key, Function<T, Date> getter, BiConsumer<T, Date> setter)
    {
        super(key, getter, setter);
    }
}
