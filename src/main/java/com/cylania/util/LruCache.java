/*
 * A loading cache over an LruMap of the given capacity. get returns the stored value or, when that
 * is null, runs the creator, stores its result and returns it. refresh is that load step without
 * the lookup, and LruTtlCache uses it to force a reload. Iteration and stream expose the map's own
 * entry set.
 */
package com.cylania.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Stream;

public class LruCache<K, V> implements Iterable<Map.Entry<K, V>> {
    private final LruMap<K, V> cache;
    private final Function<K, V> creator;

    public V remove (K key) {
        return cache.remove(key);
    }

    public List<V> remove (List<K> keys) {
        List<V> list = new ArrayList<>(keys.size());
        for (K k : keys) {
            list.add(remove(k));
        }
        return list;
    }

    public LruCache (int capacity, Function<K, V> creator) {
        this.cache = new LruMap<>(capacity);
        this.creator = creator;
    }

    public void clear () {
        cache.clear();
    }

    public V get (K key) {
        V value = cache.get(key);
        // A stored null looks like a miss, so a creator that returns null is called again on every
        // get.
        if (value == null) {
            return refresh(key);
        }
        return value;
    }

    @Override
    public @NonNull Iterator<Map.Entry<K, V>> iterator () {
        return cache.entrySet().iterator();
    }

    V refresh (K key) {
        V value = creator.apply(key);
        cache.put(key, value);
        return value;
    }

    public Stream<Map.Entry<K, V>> stream () {
        return cache.entrySet().stream();
    }
}
