/*
 * Maps a keyed date-and-time property: it reads the value with the source's date-time parser and
 * writes it back as an ISO date-time string, unlike the date-only field.
 */
package com.cylania.tw.deser;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.util.DateTimeUtil;

import java.util.Date;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class TwDateTimeField<T> extends TwBaseObjectField<T, Date>
{
    @Override
    public void parse(final SourceHelper source, final T o)
    {
        final Date dateTime = source.getDateTime(key);
        // The setter is called with the value read, with no check on it first.
        setter.accept(o, dateTime);
    }

    @Override
    public void serialize(final T o, final JsonObjectBuilder builder)
    {
        final Date date = (Date)getter.apply(o);

        // A null value leaves the key out of the output.
        if(date != null)
        {
            builder.add(key, DateTimeUtil.formatIsoDateTime(date));
        }
    }


    public TwDateTimeField(String key, Function<T, Date> getter, BiConsumer<T, Date> setter)
    {
        super(key, getter, setter);
    }
}
