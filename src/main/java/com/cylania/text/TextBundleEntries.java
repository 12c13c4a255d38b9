/*
 * Holds the key-to-text tables that TextBundle looks up, in two forms. Simple is a string map
 * built from alternating key and value strings. EnumEntries maps every constant of one enum to
 * text and keeps a string-keyed copy of the same pairs, which also allows lookups by string and
 * reverse lookups from text. Both forms are built through the static factories.
 */
package com.cylania.text;

import androidx.annotation.NonNull;

import com.cylania.util.ImmutableEnumMap;
import com.cylania.util.ImmutableMap;

import java.util.Map;

import tasty.common.util.TextCase;

public interface TextBundleEntries {

    static TextBundleEntries create(String... values) {
        // Rejects an odd-length array before construction, because the values alternate key,
        // value.
        if (values.length % 2 != 0)
            throw new IllegalStateException("Key value pairs length is odd");
        return new Simple(values);
    }

    static <E extends Enum<E>> TextBundleEntries enumBased(E[] values, Object... more) {
        return new EnumEntries<>(values, more);
    }

    Object parseFromText(String text);

    String getText(@NonNull Object key);

    class Simple implements TextBundleEntries {
        private final ImmutableMap<String, String> entries;

        Simple(String... values) {
            entries = ImmutableMap.create(String.class, values);
        }

        public Object parseFromText(String text) {
            throw new UnsupportedOperationException();
        }

        public String getText(Object key) {
            // Every key is reduced to its toString(); a blank result throws instead of being
            // looked up.
            String string = key.toString();
            if (TextCase.isBlank(string)) throw new IllegalArgumentException();
            return entries.get(string);
        }

    }

    class EnumEntries<E extends Enum<E>> implements TextBundleEntries {
        private final ImmutableEnumMap<E, String> enumMap;
        private final ImmutableMap<String, String> fallback;

        public EnumEntries(E[] constants, Object... more) {
            enumMap = ImmutableEnumMap.createForStrings(constants, more);
            // Every constant must get a mapping, so fewer entries than constants throws.
            if (enumMap.size() < constants.length) throw new IllegalArgumentException(constants.getClass() + " Enum is missing a mapping");
            // Builds an all-string copy of more in which keys become toString() and null values
            // stay null; more must hold pairs, because more[i + 1] is read for each even i.
            String[] values = new String[more.length];
            for (int i = 0; i < more.length; i+=2) {
                values[i] = more[i].toString();
                Object value = more[i + 1];
                values[i + 1] = value == null ? null : value.toString();
            }
            fallback = ImmutableMap.create(String.class, values);
        }

        public String getText(Object key) {
            // Enum keys use the enum map, and any other key is matched by its toString() against
            // the fallback. For an enum that keeps the default toString, getText("RED") therefore
            // finds the text given for RED.
            if (key instanceof Enum<?>)
                return enumMap.get((E) key);
            return fallback.get(key.toString());
        }

        public Object parseFromText(String text) {
            // Reverse lookup: the first entry in stream order whose text equals text yields its
            // constant, and no match gives null.
            return enumMap.stream()
                    .filter(entry -> entry.getValue().equals(text))
                    .findFirst().map(Map.Entry::getKey)
                    .orElse(null);
        }
    }

}
