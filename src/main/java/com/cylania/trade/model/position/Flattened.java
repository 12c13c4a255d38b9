/*
 * Keeps one sorted list that merges a source's stock entry with its option entries, and keeps it
 * current as the source changes. The constructor attaches three observers: one for the stock
 * property, which swaps the old entry for the new one; one that runs before the options change and
 * drops outgoing entries; and one that runs after and inserts incoming ones. It then takes in what
 * the source already holds. Every insertion goes through insertInOrder, so the list stays in
 * PositionEntry's natural order, and tearDown detaches the same three observers.
 */
package com.cylania.trade.model.position;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.util.ArrayProxyMap;

import java.util.Collections;

public class Flattened implements TearDownable {
    /**
     * Keyed by Security through PositionEntry.KEY_ACCESSOR; its index order is the sort order
     * insertInOrder maintains, and removals go by entry.
     */
    private final ArrayProxyMap<Security, PositionEntry> flattenedEntries =
            new ArrayProxyMap<>(PositionEntry.class, PositionEntry.KEY_ACCESSOR, ArrayProxyMap.noCreator());
    private final Observer<ChangeEvent> stockChangedObserver;
    private final Observer<ArrayEvent<PositionEntry>> arrayWillChangeObserver;
    private final Observer<ArrayEvent<PositionEntry>> arrayDidChangeObserver;
    private final UnderlyingPositionEntries source;

    public Flattened(UnderlyingPositionEntries source) {
        // The old entry is removed before the new one goes in, so a replaced stock entry is never
        // listed twice; either value may be null when the stock is first set or cleared.
        stockChangedObserver = e -> {
            Object oldValue = e.getOldValue();
            if (oldValue != null) {
                flattenedEntries.remove(oldValue);
            }
            PositionEntry newValue = (PositionEntry) e.getNewValue();
            if (newValue != null) {
                insertInOrder(newValue);
            }
        };
        // Runs before the options change, so each entry that is leaving is dropped while the event
        // still reports it as removed.
        arrayWillChangeObserver = e -> {
            for (PositionEntry oldEntry : e.toRemovedIterable()) {
                flattenedEntries.remove(oldEntry);
            }
        };
        // Runs after the change, placing each added option at its sorted position.
        arrayDidChangeObserver = e -> {
            for (PositionEntry newEntry : e.toAddedIterable()) {
                insertInOrder(newEntry);
            }
        };

        this.source = source;
        source.registerForTearDown(this);

        source.addObserver(UnderlyingPositionEntries.Property.stock, stockChangedObserver);

        final ArrayProxyMap options = source.getOptions();
        options.addArrayBeforeObserver(arrayWillChangeObserver);
        options.addArrayObserver(arrayDidChangeObserver);

        // Entries the source already holds are taken in now; the observers only see later changes.
        if (source.getStock() != null) {
            insertInOrder(source.getStock());
        }
        for (PositionEntry entry : source.getOptions()) {
            insertInOrder(entry);
        }
    }

    public ArrayProxyMap<Security, PositionEntry> getFlattenedEntries() {
        return flattenedEntries;
    }

    /**
     * Relies on the list already being sorted. binarySearch returns -(insertionPoint)-1 on a miss,
     * so -3 becomes index 2. On a hit, the new entry goes in at the found index, ahead of its
     * equal, and both are kept.
     */
    public void insertInOrder(PositionEntry entry) {
        int position = Collections.binarySearch(flattenedEntries, entry);
        if (position < 0) {
            position = -position - 1;
        }
        flattenedEntries.add(position, entry);
    }

    @Override
    public void tearDown() {
        source.removeObserver(UnderlyingPositionEntries.Property.stock, stockChangedObserver);
        final ArrayProxyMap options = source.getOptions();
        options.removeArrayBeforeObserver(arrayWillChangeObserver);
        options.removeArrayObserver(arrayDidChangeObserver);
    }
}
