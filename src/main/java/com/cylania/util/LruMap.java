/*
 * A LinkedHashMap kept in access order, whose eviction hook drops the eldest entry after any
 * insertion that pushes the size past capacity.
 */
package com.cylania.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map that keeps at most capacity entries; adding one more drops the entry used least recently,
 * where both get and put count as a use.
 */
public class LruMap<K, V> extends LinkedHashMap<K, V> {
    private final int capacity;

    public LruMap(int capacity) {
        // true selects access order, so get moves an entry to the young end; for example, with
        // capacity 2, put a, put b, get a, put c drops b.
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > capacity;
    }
}
