/*
 * Index-based read access to an array in a parsed source, with helpers that visit every index from
 * 0 to length() - 1 in order.
 */
package com.cylania.mapping;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

public interface SourceArrayHelper extends RawAccessible {
    default void forEachIndex(final IntConsumer consumer) {
        // length() is re-read on each pass, so the bound follows the current length.
        for (int i = 0; i < length(); i++) {
            consumer.accept(i);
        }
    }

    SourceArrayHelper getArray(int index);

    SourceHelper getChild(int index);

    double getDouble(int index);

    int getInt(int index);

    long getLong(int index);

    Object getObject(int index);

    String getString(int index);

    int length();

    default <T> List<T> mapIndex(final IntFunction<T> mapper) {
        // Presizes the list to length() and appends results in index order, so list element i
        // comes from index i.
        final List<T> list = new ArrayList<T>(length());
        forEachIndex(i -> list.add(mapper.apply(i)));

        return list;
    }

}
