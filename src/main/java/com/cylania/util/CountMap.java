/*
 * Counts occurrences per key in a HashMap of mutable counters, creating a counter at 1 on a key's
 * first increment.
 */
package com.cylania.util;

import java.util.HashMap;
import java.util.Map;

public class CountMap<KeyType> {
    private final Map<KeyType, Counter> index = new HashMap<>();

    public int getCount(KeyType key) {
        Counter counter = index.get(key);
        if (null == counter) {
            return 0;
        }
        return counter.count;
    }

    /**
     * Returns true only on a key's first increment: increment(k) twice returns true, then false,
     * leaving getCount(k) at 2.
     */
    public boolean increment(KeyType key) {
        Counter counter = index.get(key);
        if (null == counter) {
            index.put(key, new Counter());
            return true;
        } else {
            counter.increment();
        }
        return false;
    }

    /**
     * Number of distinct keys seen, not the sum of counts.
     */
    public int size() {
        return index.size();
    }

    private static class Counter {
        int count = 1;

        void increment() {
            count += 1;
        }
    }
}
