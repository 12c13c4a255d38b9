/*
 * An immutable hash set stored in an open-addressed array with linear probing, plus a factory that
 * picks a cheaper set for small or enum inputs. The constructor places each element at its hash
 * slot or the next free one, wrapping at the end, and counts only distinct elements. contains
 * follows the same probe path, and the iterator walks the slots in array order, skipping empty
 * ones. clear, remove and removeAll throw UnsupportedOperationException.
 */
package com.cylania.util;

import androidx.annotation.NonNull;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class ImmutableSet<E> extends AbstractSet<E> {
    private final E[] entries;
    private final int size;

    private ImmutableSet (E... entries) {
        @SuppressWarnings("unchecked")
        E[] array = (E[]) new Object[entries.length * 2];
        this.entries = array;
        int size = 0;
        for (E key : entries) {
            if (key == null) {
                throw new IllegalArgumentException("Null values are not allowed");
            }
            int index = calcInitialIndex(key);
            while (true) {
                @SuppressWarnings("unchecked")
                E internalKey = this.entries[index];
                if (internalKey == null) {
                    this.entries[index] = key;
                    ++size;
                    break;
                } else if (internalKey.equals(key)) {
                    // Only use if not already set --- in case of multiple keys, only the first counts
                    break;
                }
                // Wrapping to slot 0 lets a probe that starts near the end use free slots at the
                // front.
                ++index;
                if (index == this.entries.length) {
                    index = 0;
                }
            }
        }
        this.size = size;
    }

    private int calcInitialIndex (Object key) {
        // floorMod keeps negative hash codes in range: a hash of -7 in a 6-slot table maps to slot
        // 5.
        return Math.floorMod(key.hashCode(), entries.length);
    }

    @SafeVarargs
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <E> Set<E> of (E... entries) {
        if (entries == null) {
            throw new IllegalArgumentException("Values must not be null");
        } else if (entries.length == 0) {
            return Collections.emptySet();
        } else if (entries.length == 1) {
            final E entry = entries[0];
            if (entry == null) {
                throw new IllegalArgumentException("Null values are not allowed");
            }
            return Collections.singleton(entry);
        } else if (entries[0] instanceof Enum) {
            return (Set<E>) Collections.unmodifiableSet(EnumSetUtil.allOf((Enum[]) entries));
        }
        return new ImmutableSet<>(entries);
    }

    @Override
    public void clear () {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains (Object key) {
        // Null is never stored, so it is reported absent without probing. Otherwise the probe can
        // stop at the first null slot, because an element is never placed past a gap in its probe
        // run.
        if (key == null) {
            return false;
        }
        int index = calcInitialIndex(key);
        while (true) {
            E internalKey = entries[index];
            if (internalKey == null) {
                return false;
            } else {
                if (internalKey.equals(key)) {
                    return true;
                }
            }
            ++index;
            if (index == entries.length) {
                index = 0;
            }
        }
    }

    @Override
    public @NonNull Iterator<E> iterator () {
        return new Iterator<E>() {
            private int index = 0;

            @Override
            public boolean hasNext () {
                int index = this.index;
                while (index < entries.length && entries[index] == null) {
                    ++index;
                }
                return index < entries.length;
            }

            @Override
            public E next () {
                while (index < entries.length && entries[index] == null) {
                    ++index;
                }
                E item = entries[index];
                if (item == null) throw new NoSuchElementException();
                ++index;
                return item;
            }
        };
    }

    @Override
    public boolean remove (Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll (Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size () {
        return size;
    }
}
