/*
 * Walks a flat array laid out as key, value, key, value and hands out each pair as a read-only
 * entry whose setValue throws. A null key marks an unused pair, which hasNext and next both skip
 * in steps of two. hasNext scans on a local copy, so it never moves the cursor; next repeats the
 * scan and then advances past the pair it returns.
 */
package com.cylania.util;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

class ImmutableMapIterator<K, V> implements Iterator<Map.Entry<K, V>> {
    /**
     * Keys sit at even indexes, with each value in the slot right after.
     */
    private final Object[] entries;
    private int index = 0;

    ImmutableMapIterator (Object[] entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext () {
        int index = this.index;
        while (index < entries.length && entries[index] == null) {
            index += 2;
        }
        return index < entries.length;
    }

    @Override
    public Map.Entry<K, V> next () {
        while (index < entries.length && entries[index] == null) {
            index += 2;
        }
        @SuppressWarnings("unchecked")
        K key = (K) entries[index];
        if (key == null) throw new NoSuchElementException();
        @SuppressWarnings("unchecked")
        V value = (V) entries[index + 1];
        Map.Entry<K, V> pair = new ImmutableEntry<>(key, value);
        index += 2;
        return pair;
    }

    private static class ImmutableEntry<K, V> implements Map.Entry<K, V> {
        private final K key;
        private final V value;

        public ImmutableEntry (K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey () {
            return key;
        }

        @Override
        public V getValue () {
            return value;
        }

        @Override
        public V setValue (V value) {
            throw new UnsupportedOperationException();
        }
    }
}
