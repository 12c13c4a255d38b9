/*
 * Typed wrapper over the schema-driven parser: it binds the generic SchemaDeSer to T, serves as a
 * RequestStateParser so a response can be parsed into a T, and adds helpers for JSON output and
 * for updating an existing object in place.
 */
package com.cylania.tw.deser;

import com.cylania.json.JsonBuilder;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.util.RequestStateParser;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import tasty.deser.DataHelper;
import tasty.deser.Field;
import tasty.deser.SchemaDeSer;

public class TwSchemaDeSer<T> extends SchemaDeSer implements RequestStateParser<T, SourceHelper>
{
    @Override
    public void parse(final T target, final SourceHelper source)
    {
        super.parse(target, source);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createTarget(final DataHelper dataHelper)
    {
        // The cast is unchecked; it holds because the supplier or initializer given to the
        // constructor produces T.
        return (T)super.createTarget(dataHelper);
    }

    /**
     * Creates a fresh object builder from the factory, fills it through the inherited serialize
     * and returns it.
     */
    public JsonBuilder serialize(final T source, final JsonBuilderFactory factory)
    {
        final JsonObjectBuilder builder = factory.createObject();
        serialize(source, builder);
        return builder;
    }

    /**
     * The function parses into the given object on each call and returns that same instance, so no
     * new target is created.
     */
    public Function<SourceHelper, T> toUpdater(final T o)
    {
        return (final SourceHelper source) -> {
            parse(o, source);
            return o;
        };
    }

    public TwSchemaDeSer(Supplier<T> supplier, TwFieldSchema<T> schema)
    {
        super(supplier, schema);
    }

    public TwSchemaDeSer(Function<SourceHelper, T> initializer, TwFieldSchema<T> schema)
    {
        super(initializer, schema);
    }

    public TwSchemaDeSer(final Class<T> clazz, final Function<SourceHelper, T> builder, final List<Field> fields)
    {
        super(clazz, builder, fields);
    }
}
