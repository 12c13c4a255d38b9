/*
 * Keeps one value per key, made by the creator on the first get, and frees it once it has gone
 * unused for the ttl. Each new entry gets exactly one timer on the run loop. When the timer fires,
 * it compares the run loop clock with the entry's last get and either waits out the rest of the
 * ttl or removes the entry and passes its value to the releaser.
 */
package com.cylania.util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import tasty.runloop.RunLoop;

/**
 * Values made by the creator on first get and kept until ttl milliseconds pass without a get;
 * then the entry is dropped on the run loop and its value handed to the releaser.
 */
public class TtlCache<K, V> {
    private final RunLoop runLoop;
    private final long ttlMillis;
    private final Function<K, V> creator;
    private final Consumer<Collection<V>> releaser;
    private final Map<K, Entry<V>> entries = new HashMap<>();

    private static final class Entry<V> {
        final V value;
        /**
         * Set on every get; the timer reads it to work out how long the entry has been idle.
         */
        long lastUsedMillis;

        Entry(V value, long lastUsedMillis) {
            this.value = value;
            this.lastUsedMillis = lastUsedMillis;
        }
    }

    public TtlCache(RunLoop runLoop, long ttlMillis, Function<K, V> creator, Consumer<Collection<V>> releaser) {
        this.runLoop = runLoop;
        this.ttlMillis = ttlMillis;
        this.creator = creator;
        this.releaser = releaser;
    }

    public V get(K key) {
        final long now = runLoop.getCurrentTimeMillis();
        Entry<V> entry = entries.get(key);
        if (entry == null) {
            entry = new Entry<>(creator.apply(key), now);
            entries.put(key, entry);
            scheduleExpiry(key, entry, ttlMillis);
        } else {
            // A hit only moves the timestamp; the pending timer is not rescheduled, and it extends
            // itself when it fires.
            entry.lastUsedMillis = now;
        }
        return entry.value;
    }

    private void scheduleExpiry(K key, Entry<V> entry, long delayMillis) {
        runLoop.later(delayMillis, () -> {
            // A newer entry under the same key has its own timer.
            if (entries.get(key) != entry) {
                return;
            }
            final long idle = runLoop.getCurrentTimeMillis() - entry.lastUsedMillis;
            if (idle < ttlMillis) {
                // e.g. with a ttl of 1000, a get made 300 ms before the timer fires gives an idle
                // time of 300, so the timer runs again after another 700.
                scheduleExpiry(key, entry, ttlMillis - idle);
                return;
            }
            entries.remove(key);
            releaser.accept(Collections.singletonList(entry.value));
        });
    }
}
