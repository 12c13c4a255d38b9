/*
 * Sink for writing typed preference values keyed by Path. Both the flat and the nested builder
 * implement it, so a field's serializeState writes the same way into either layout. Boxed and
 * array parameters let null mean absent.
 */
package com.cylania.preference.deser;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.preference.model.Path;

import java.util.Date;
import java.util.List;
import java.util.function.BiConsumer;

public interface OptionalSourceBuilder {
    void putBoolean(Path path, Boolean value);

    void putBytes(Path path, byte[] value);

    void putDateTime(Path path, Date value);

    void putDouble(Path path, Double value);

    void putInt(Path path, Integer value);

    void putInts(Path path, Integer[] value);

    <T> void putModels(Path path, List<T> models, BiConsumer<JsonObjectBuilder, T> writeModel);

    void putString(Path path, String value);

    void putStrings(Path path, String[] value);
}
