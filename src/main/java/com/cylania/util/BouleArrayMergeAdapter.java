/*
 * Mirrors two observable arrays into one target: primary elements are inserted at the front,
 * secondary elements are appended, and an element held by both appears once, in its primary
 * position. Removals are handled by the before-observers and additions by the after-observers, and
 * each path checks the other source before touching target. Setting a source detaches the old one
 * and withdraws its elements, then attaches the new one and inserts its elements.
 */
package com.cylania.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;

public class BouleArrayMergeAdapter<T> implements TearDownable {
    private BouleArray<T> primarySource;
    private BouleArray<T> secondarySource;
    private final BouleArray<T> target;
    private final Observer<ArrayEvent<T>> beforePrimaryObserver;
    private final Observer<ArrayEvent<T>> afterPrimaryObserver;
    private final Observer<ArrayEvent<T>> beforeSecondaryObserver;
    private final Observer<ArrayEvent<T>> afterSecondaryObserver;

    public BouleArrayMergeAdapter(BouleArray<T> target) {
        this.target = target;
        // Created once and kept so the same instances registered with a source can be unregistered
        // later.
        beforePrimaryObserver = event -> beforePrimaryChange(event);
        afterPrimaryObserver = event -> afterPrimaryChange(event);
        beforeSecondaryObserver = event -> beforeSecondaryChange(event);
        afterSecondaryObserver = event -> afterSecondaryChange(event);
    }

    /**
     * Each call inserts at index zero, so a batch ends up reversed: primary [a, b] added in order
     * yields target [b, a, ...].
     */
    private void addPrimary(T element) {
        if (null != secondarySource && secondarySource.contains(element)) {
            // remove it from the spot to make room for it at index zero
            target.remove(element);
        }
        target.add(0, element);
    }

    private void addSecondary(T element) {
        // Skipped when the primary holds it, since the primary's copy is already in target.
        if (null == primarySource || !primarySource.contains(element)) {
            target.add(element);
        }
    }

    private void afterPrimaryChange(ArrayEvent<T> event) {
        for (T element : event.toAddedIterable()) {
            addPrimary(element);
        }
    }

    private void afterSecondaryChange(ArrayEvent<T> event) {
        for (T element : event.toAddedIterable()) {
            addSecondary(element);
        }
    }

    private void beforePrimaryChange(ArrayEvent<T> event) {
        for (T element : event.toRemovedIterable()) {
            removePrimary(element);
        }
    }

    private void beforeSecondaryChange(ArrayEvent<T> event) {
        for (T element : event.toRemovedIterable()) {
            removeSecondary(element);
        }
    }

    private void removePrimary(T element) {
        // Kept in target while the secondary still holds it, staying where it is.
        if (null == secondarySource || !secondarySource.contains(element)) {
            target.remove(element);
        }
    }

    private void removeSecondary(T element) {
        if (null == primarySource || !primarySource.contains(element)) {
            target.remove(element);
        }
    }

    public BouleArray<T> getPrimarySource() {
        return primarySource;
    }

    public BouleArray<T> getSecondarySource() {
        return secondarySource;
    }

    public void setPrimarySource(BouleArray<T> sourceList) {
        // The old elements are withdrawn while primarySource still refers to the old array;
        // removePrimary consults only the secondary, so shared elements stay.
        if (null != primarySource) {
            primarySource.removeArrayBeforeObserver(beforePrimaryObserver);
            primarySource.removeArrayObserver(afterPrimaryObserver);
            for (T element : primarySource) {
                removePrimary(element);
            }
        }
        this.primarySource = sourceList;
        if (null != primarySource) {
            primarySource.addArrayBeforeObserver(beforePrimaryObserver);
            primarySource.addArrayObserver(afterPrimaryObserver);
            // Goes through addPrimary, so elements land at index zero and those shared with the
            // secondary source are moved rather than added twice.
            for (T element : primarySource) {
                addPrimary(element);
            }
        }
        this.primarySource = sourceList;
    }

    public void setSecondarySource(BouleArray<T> sourceList) {
        if (null != secondarySource) {
            secondarySource.removeArrayBeforeObserver(beforeSecondaryObserver);
            secondarySource.removeArrayObserver(afterSecondaryObserver);
            for (T element : secondarySource) {
                removeSecondary(element);
            }
        }
        this.secondarySource = sourceList;
        if (null != secondarySource) {
            secondarySource.addArrayBeforeObserver(beforeSecondaryObserver);
            secondarySource.addArrayObserver(afterSecondaryObserver);
            // Appended in source order, skipping any the primary already placed.
            for (T element : secondarySource) {
                addSecondary(element);
            }
        }
    }

    @Override
    public void tearDown() {
        // Secondary first: shared elements survive that step because the primary is still set,
        // then withdrawing the primary with no secondary removes them.
        setSecondarySource(null);
        setPrimarySource(null);
    }
}
