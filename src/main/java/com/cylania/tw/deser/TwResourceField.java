/*
 * Reads the common resource properties, a string id and created and updated date-times under fixed
 * keys, into any target that is a TwResource.
 */
package com.cylania.tw.deser;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwResource;

public class TwResourceField<T> implements TwField<T>
{
    public static final String ID_KEY = "id";
    public static final String CREATED_AT = "created-at";
    public static final String UPDATED_AT = "updated-at";

    @Override
    public void parse(final SourceHelper source, final T o)
    {
        // Targets that are not a TwResource are skipped without error, so this field can be added
        // to a schema for any T.
        if(!(o instanceof TwResource))
        {
            return;
        }

        final TwResource resource = (TwResource)o;

        resource.setId(source.getString(ID_KEY));
        resource.setCreatedAt(source.getDateTime(CREATED_AT));
        resource.setUpdatedAt(source.getDateTime(UPDATED_AT));
    }

    @Override
    public void serialize(final T o, final JsonObjectBuilder builder)
    {

    }

    @Override
    public String toString()
    {
        return "TwResourceField{}";
    }
}
