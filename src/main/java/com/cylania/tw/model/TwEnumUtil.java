/*
 * Turns the display names of TwEnum constants into constants and back, through a Mapping that
 * createMapping builds once per enum, and builds read-only EnumSets through setOf.
 */
package com.cylania.tw.model;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import tasty.common.util.TextCase;

public enum TwEnumUtil
{
    $
    ;


    public static class Mapping<E extends Enum<E> & TwEnum>
    {
        private final Class<E> enumClz;
        private final Map<String, E> mapping;

        /**
         * values must be non-empty, because values[0] supplies the enum class used in error text.
         * If two constants share a display name, the later one replaces the earlier one.
         */
        private Mapping(E[] values)
        {
            this.enumClz = values[0].getDeclaringClass();
            this.mapping = new HashMap<>(values.length);

            for (E value : values)
            {
                String displayName = value.getDisplayName();
                this.mapping.put(displayName,value);
            }

        }

        /**
         * Exact, case-sensitive lookup. Unknown or null text throws, with the enum's simple name
         * in the message.
         */
        public E parse(String text)
        {
            E value = mapping.get(text);
            if (null == value)
                throw new IllegalStateException("Unknown " + enumClz.getSimpleName() + " mapping: " + text);

            return value;
        }

        /**
         * Only text that TextCase.hasText rejects falls back to defaultValue; other unknown text
         * still throws.
         */
        public E parse(String text, E defaultValue)
        {
            if (!TextCase.hasText(text))
                return defaultValue;

            return parse(text);
        }

        public String serialize(E value)
        {
            if (null == value)
                return null;
            return value.getDisplayName();
        }
    }

    public static <T extends Enum<T> & TwEnum> Mapping<T> createMapping(T[] values)
    {
        return new Mapping<>(values);
    }

    @SafeVarargs
    public static <T extends Enum<T>> Set<T> setOf(T t1, T... ts)
    {
        return Collections.unmodifiableSet(EnumSet.of(t1, ts));
    }
}
