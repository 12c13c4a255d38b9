/*
 * Adds expiry to LruCache by storing each value in a Tuple with its expiry time, which is the
 * current time plus the TTL when the creator runs. get reloads through refresh once the clock
 * passes that stamp, and the overload taking now lets a caller supply the time.
 */
package com.cylania.util;

import java.util.function.Function;

import tasty.common.util.Tuple;

public class LruTtlCache<K, V> {
    private final LruCache<K, Tuple> lruCache;

    public V get (K key) {
        long now = System.currentTimeMillis();
        return get(key, now);
    }

    @SuppressWarnings("unchecked")
    V get (K key, long now) {
        Tuple value = lruCache.get(key);
        // The test is strictly greater: with a 5000 ms TTL and a load at 1000, a read at 6000
        // still returns the cached value, while one at 6001 reloads.
        if (now > (Long) value.getSecond()) {
            // Expired
            value = lruCache.refresh(key);
        }
        return (V) value.getFirst();
    }

    public LruTtlCache (int capacity, Function<K, V> creator, long ttlMilliseconds) {
        this.lruCache = new LruCache<>(capacity, key ->
                Tuple.of(creator.apply(key), getExpiresAt(ttlMilliseconds)));
    }

    private static long getExpiresAt (long ttlMilliseconds) {
        return System.currentTimeMillis() + ttlMilliseconds;
    }

    public void clear () {
        lruCache.clear();
    }

    @SuppressWarnings("unchecked")
    public V remove (K key) {
        Tuple old = lruCache.remove(key);
        return old == null ? null : (V) old.getFirst();
    }
}
