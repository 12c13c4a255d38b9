/*
 * Forwards the elements of any number of source arrays into one target. Adding a source copies its
 * current elements and attaches observers that mirror its later removals and additions; removing a
 * source detaches them and removes its elements from target. The sources list records what
 * tearDown must detach.
 */
package com.cylania.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;

import java.util.ArrayList;
import java.util.List;

public class BouleArrayMultiMergeAdapter<T> implements TearDownable {
    private final List<BouleArray<T>> sources = new ArrayList<>();
    private final BouleArray<T> target;
    private final Observer<ArrayEvent<T>> beforeObserver;
    private final Observer<ArrayEvent<T>> afterObserver;

    public BouleArrayMultiMergeAdapter(BouleArray<T> target) {
        this.target = target;
        // One pair of observers serves all sources, so target changes do not record which source
        // an element came from.
        beforeObserver = event -> {
            for (T t : event.toRemovedIterable()) {
                target.remove(t);
            }
        };
        afterObserver = event -> {
            for (T t : event.toAddedIterable()) {
                target.add(t);
            }
        };
    }

    private void setupSource(BouleArray<T> source) {
        source.addArrayBeforeObserver(beforeObserver);
        source.addArrayObserver(afterObserver);
        target.addAll(source);
    }

    private void tearDownSource(BouleArray<T> source) {
        source.removeArrayBeforeObserver(beforeObserver);
        source.removeArrayObserver(afterObserver);
        target.removeAll(source);
    }

    public void addSource(BouleArray<T> source) {
        setupSource(source);
        sources.add(source);
    }

    public void removeSource(BouleArray<T> source) {
        tearDownSource(source);
        sources.remove(source);
    }

    @Override
    public void tearDown() {
        // Calls tearDownSource instead of removeSource because removeSource would change the list
        // during this iteration; the list is cleared afterwards.
        for (BouleArray<T> source : sources) {
            tearDownSource(source);
        }
        sources.clear();
    }
}
