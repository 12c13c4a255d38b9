/*
 * Keeps a list that holds each element at most once by pairing the ArrayProxy list with a hash set
 * mirror used for every membership test. Each add path checks the set first and then updates the
 * set and the list together, so contains and containsAll are hash lookups rather than list scans.
 * Elements therefore need consistent equals and hashCode, and every override must change the set
 * in step with the list.
 */
package com.cylania.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UniqueArrayProxy<T> extends ArrayProxy<T> {
    /**
     * Mirror of the list contents; contains and containsAll read only this set.
     */
    private final Set<T> uniqueCheck;

    public UniqueArrayProxy() {
        super();
        uniqueCheck = new HashSet<>();
    }

    public UniqueArrayProxy(int initialCapacity) {
        super(initialCapacity);
        uniqueCheck = new HashSet<>();
    }

    public UniqueArrayProxy(Collection<T> c) {
        super(c);
        uniqueCheck = new HashSet<>(c);
    }

    /**
     * Drops elements already present and collapses repeats inside c, keeping first-seen order;
     * with list [a, b] and c = [b, c, c, d] it returns {c, d}.
     */
    private Set<T> itemsToAdd(Collection<? extends T> c) {
        Set<T> itemsToAdd = new LinkedHashSet<>();
        for (T elem : c) if (!contains(elem)) itemsToAdd.add(elem);
        return itemsToAdd;
    }

    /**
     * Makes the list hold exactly the members of c without rebuilding it: elements absent from c
     * are removed, elements already present keep their positions, and the rest are appended in c's
     * order, so [a, b, c] with c = [c, d] becomes [c, d].
     */
    @Override
    public void setAll(Collection<? extends T> c) {
        List<T> toRemove = new ArrayList<>();
        Set<T> toAdd = new LinkedHashSet<>(c);
        for (T elem : this) {
            if (toAdd.contains(elem)) toAdd.remove(elem);
            else toRemove.add(elem);
        }

        removeAll(toRemove);
        if (!toAdd.isEmpty()) {
            uniqueCheck.addAll(toAdd);
            super.addAll(toAdd);
        }
    }

    @Override
    public void clear() {
        uniqueCheck.clear();
        super.clear();
    }

    /**
     * Returns false and leaves both the list and the set unchanged when t is already present.
     */
    @Override
    public boolean add(T t) {
        boolean result;
        if (!contains(t)) {
            uniqueCheck.add(t);
            result = super.add(t);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Duplicates are ignored silently, and the index is not used in that case.
     */
    @Override
    public void add(int index, T element) {
        if (!contains(element)) {
            uniqueCheck.add(element);
            super.add(index, element);
        }
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        Set<T> itemsToAdd = itemsToAdd(c);
        uniqueCheck.addAll(itemsToAdd);
        return super.addAll(itemsToAdd);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        Set<T> itemsToAdd = itemsToAdd(c);
        uniqueCheck.addAll(itemsToAdd);
        return super.addAll(index, itemsToAdd);
    }

    @Override
    public boolean remove(Object o) {
        if (contains(o)) {
            uniqueCheck.remove(o);
            return super.remove(o);
        }

        return false;
    }

    /**
     * Reads the element before removing it so its entry can be dropped from the set.
     */
    @Override
    public T remove(int index) {
        T removed = get(index);
        uniqueCheck.remove(removed);
        super.remove(index);
        return removed;
    }

    @Override
    public boolean contains(Object o) {
        return uniqueCheck.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return uniqueCheck.containsAll(c);
    }

    /**
     * With list [a, b, c], set(0, c) swaps the two positions to give [c, b, a] and returns a; the
     * set is untouched because the members stay the same.
     */
    @Override
    public T set(int index, T element) {
        if (!contains(element)) {
            // The old element cannot equal element here because element was not contained, so
            // adding before removing keeps the set correct.
            uniqueCheck.add(element);
            uniqueCheck.remove(get(index));
            return super.set(index, element);
        } else {
            // Element already present elsewhere: swap the two positions
            T prev = get(index);
            if (prev != element) {
                int element2Index = indexOf(element);
                super.set(index, element);
                super.set(element2Index, prev);
            }
            // Returns the replaced value, as in the other branch.
            return prev;
        }
    }
}
