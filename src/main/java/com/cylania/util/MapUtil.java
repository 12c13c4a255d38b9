/*
 * Map helpers in which a key mapped to null counts as absent.
 */
package com.cylania.util;

import java.util.Map;
import java.util.function.Function;

public enum MapUtil {
    $;

    public static <K, V> Map<K, V> asMap (ArrayProxyMap<K, V> originalArray) {
        return new ArrayProxyMapAdapter<>(originalArray);
    }

    /**
     * The creator runs only on a null lookup, and its result is stored only if non-null, so a null
     * result is returned without being cached.
     */
    public static <K, V> V computeIfAbsent (Map<K, V> map, K key, Function<K, V> creator) {
        V value = map.get(key);
        if (value != null) {
            return value;
        }
        value = creator.apply(key);
        if (value != null) {
            map.put(key, value);
        }
        return value;
    }

    public static <K, V> V getOrDefault (Map<K, V> map, K key, V value) {
        V v = map.get(key);
        return v == null ? value : v;
    }
}
