/*
 * Keeps a key-to-value HashMap and a value-to-key HashMap in step so lookups work in both
 * directions. put, remove and removals through the entrySet iterator update both maps, while
 * containsValue and getKeyFor read the reverse map instead of scanning. enums and toBiMap collect
 * enum constants and names in a MapBuilder, and the Map constructor copies the result in.
 */
package com.cylania.util;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import tasty.common.util.MapBuilder;

/**
 * @param <K> The key (value) type
 * @param <V> The value (key) type
 */
public class BiMap<K, V> extends AbstractMap<K, V> {

    private final Map<K, V> keyToValue;
    private final Map<V, K> valueToKey;

    public BiMap() {
        this(16);
    }

    public BiMap(int initialCapacity) {
        keyToValue = new HashMap<>(initialCapacity);
        valueToKey = new HashMap<>(initialCapacity);
    }

    /**
     * The reverse map is derived from the copy; if two keys share a value, the reverse entry
     * points to whichever key the iteration reaches last.
     */
    public BiMap(Map<K, V> map) {
        keyToValue = new HashMap<>(map);
        valueToKey = new HashMap<>(map.size());
        for (Entry<K, V> entry : keyToValue.entrySet()) {
            valueToKey.put(entry.getValue(), entry.getKey());
        }
    }

    public static <E extends Enum<E>> EnumBuilder<E> enums(Class<E> enumType) {
        return new EnumBuilder<>(enumType);
    }

    public static <K, V> BiMap<K, V> from(MapBuilder mapBuilder) {
        return new BiMap<>(mapBuilder.build());
    }

    /**
     * Maps each constant to its name(); getDeclaringClass gives the enum type even for constants
     * with their own bodies. An empty array fails at instances[0] with
     * ArrayIndexOutOfBoundsException.
     */
    public static <E extends Enum<E>> BiMap<E, String> toBiMap(E[] instances) {
        return BiMap.enums(instances[0].getDeclaringClass())
            .map(instances)
            .done();
    }

    @Override
    public boolean containsKey(Object key) {
        return keyToValue.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        // Hash lookup in the reverse map instead of AbstractMap's scan over entrySet.
        return valueToKey.containsKey(value);
    }

    /**
     * AbstractMap members not overridden here, such as get and size, work through this view, so
     * get walks the entries while getValueFor does a hashed lookup.
     */
    @Override
    public Set<Entry<K, V>> entrySet() {
        // Removals made through this view are also applied to valueToKey.
        return new AbstractSet<Entry<K, V>>() {
            @Override
            public Iterator<Entry<K, V>> iterator() {
                Iterator<Entry<K, V>> it = keyToValue.entrySet().iterator();
                return new Iterator<Entry<K, V>>() {
                    private Entry<K, V> last;

                    @Override
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    @Override
                    public Entry<K, V> next() {
                        last = it.next();
                        return last;
                    }

                    @Override
                    public void remove() {
                        it.remove();
                        // Uses last because the wrapped iterator has already moved on; the
                        // two-argument remove drops the reverse entry only if it still maps back
                        // to this key.
                        valueToKey.remove(last.getValue(), last.getKey());
                    }
                };
            }

            @Override
            public boolean contains(Object o) {
                return keyToValue.entrySet().contains(o);
            }

            @Override
            public int size() {
                return keyToValue.size();
            }
        };
    }

    public K getKeyFor(V value) {
        return valueToKey.get(value);
    }

    public V getValueFor(K key) {
        return keyToValue.get(key);
    }

    @Override
    public V put(K key, V value) {
        // Checked separately because a null result cannot tell an absent key from one mapped to
        // null.
        boolean hadKey = keyToValue.containsKey(key);
        V result = keyToValue.put(key, value);
        // A replaced old value loses its reverse entry if that entry still points to key.
        if (hadKey) {
            valueToKey.remove(result, key);
        }
        // Overwrites any reverse entry for value, so if another key already had this value,
        // getKeyFor now returns the new key.
        valueToKey.put(value, key);
        return result;
    }

    @Override
    public V remove(Object key) {
        V result = keyToValue.remove(key);
        valueToKey.remove(result);
        return result;
    }

    /**
     * Collects enum-to-name pairs in an enum-keyed MapBuilder; done copies them into new HashMaps,
     * so later map calls do not change a BiMap already returned.
     */
    public static class EnumBuilder<E extends Enum<E>> {
        private final MapBuilder keyToValue;

        public EnumBuilder<E> map(E[] values) {
            for (E value : values) {
                map(value);
            }
            return this;
        }

        public EnumBuilder<E> map(E value) {
            return map(value, value.name());
        }

        public EnumBuilder<E> map(E value, String name) {
            keyToValue.put(value, name);
            return this;
        }

        EnumBuilder(Class<E> enumType) {
            keyToValue = MapBuilder.enumMap(enumType, String.class);
        }

        public BiMap<E, String> done() {
            return BiMap.from(keyToValue);
        }
    }
}
