package com.cylania.ui.orderEntry;

import com.cylania.boule.Observer;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.manager.BaseChangedEventer;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Tracks which legs of the current order entry are selected, and fires a selection event whenever
 * that set changes. It also prunes the selection after every structure change, so selected legs
 * never outlive their membership in the order entry.
 */
@Reusable
public class OrderEntryLegSelectionTracker
        extends BaseChangedEventer<OrderEntryLegSelectionEvent> {

    /* Finals */
    private final IdentityHashMap<OrderEntryLeg, OrderEntryLeg> selectedLegs = new IdentityHashMap<>(4);
    private final StructureChangedTracker structureChangedTracker;

    //region Eventer

    @Override
    protected OrderEntryLegSelectionEvent createEvent() {
        // The event gets the live key set, so anything that reads it later sees the selection as
        // it is at that point, not as it was when the event was built.
        return new OrderEntryLegSelectionEvent(this, selectedLegs.keySet());
    }

    //endregion

    //region init

    @Inject
    public OrderEntryLegSelectionTracker(StructureChangedTracker structureChangedTracker) {
        super();

        this.structureChangedTracker = structureChangedTracker;
        // The tracker subscribes for its whole lifetime and never unsubscribes, so it lives as
        // long as the structure tracker keeps this observer.
        this.structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {
            @Override
            public void observe(StructureChangedEvent value) {
                handleStructureChanged();
            }
        });
    }

    //endregion

    //region public methods

    /**
     * Clears all selected legs
     *
     * @return whether cleared.
     */
    public boolean clear() {
        if (selectedLegs.isEmpty()) {
            return false;
        } else {
            selectedLegs.clear();
            trigger();
            return true;
        }
    }

    /**
     * Deselect a leg
     *
     * @param leg leg to deselect
     *
     * @return whether anything changed as a result.
     */
    public boolean deselect(OrderEntryLeg leg) {
        boolean result = false;

        OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        if (orderEntry != null && leg != null && !orderEntry.isEmpty()) {
            // Only legs that belong to the current order entry can be deselected. For an unknown
            // leg, the call returns false and fires nothing.
            if (orderEntry.getLegs().contains(leg)) {
                result = selectedLegs.remove(leg) != null;
                if (result) {
                    trigger();
                }
            }
        }

        return result;
    }

    /**
     * Gets a collection of the current selected legs. This is an unmodifiable collection
     * that reflects any changes made to the selected legs collection.
     *
     * @return collection of selected legs.
     */
    public Collection<OrderEntryLeg> getSelectedLegs() {
        // This is a read-only view over the live key set, not a copy.
        return Collections.unmodifiableCollection(selectedLegs.keySet());
    }

    // Drops selected legs that are no longer part of the order entry.
    protected void handleStructureChanged() {
        // The structure tracker fires on a run-loop pass, so this pruning happens after a batch of
        // leg edits, not during them.
        OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        if (orderEntry == null || orderEntry.isEmpty()) {
            if (!selectedLegs.isEmpty()) {
                selectedLegs.clear();
                trigger();
            }
        } else {
            // A HashSet uses equals() here, while the selection map uses identity, so a selected
            // leg that is equal to a current leg survives the pruning.
            Set<OrderEntryLeg> legs = new HashSet<>(orderEntry.getLegs());
            // Removals are collected first because removing from the map while iterating its key
            // set would throw ConcurrentModificationException.
            List<OrderEntryLeg> toRemove = new ArrayList<>(4);
            boolean changed = false;
            for (OrderEntryLeg leg : selectedLegs.keySet()) {
                if (!legs.contains(leg)) {
                    toRemove.add(leg);
                    changed = true;
                }
            }

            for (OrderEntryLeg leg : toRemove) {
                selectedLegs.remove(leg);
            }

            if (changed) {
                trigger();
            }
        }
    }

    /**
     * Gets whether this is empty.
     *
     * @return whether this is empty or not.
     */
    public boolean isEmpty() {
        return selectedLegs.isEmpty();
    }

    /**
     * Gets whether the leg is selected or not.
     *
     * @param leg the leg to check
     *
     * @return whether the leg is selected or not.
     */
    public boolean isSelected(OrderEntryLeg leg) {
        boolean result = false;

        if (leg != null) {
            result = selectedLegs.containsKey(leg);
        }

        return result;
    }

    /**
     * Selects a leg
     *
     * @param leg leg to select
     *
     * @return whether anything changed as a result.
     */
    public boolean select(OrderEntryLeg leg) {
        boolean result = false;
        OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        if (orderEntry != null && leg != null && !orderEntry.isEmpty()) {
            if (orderEntry.getLegs().contains(leg)) {
                // put returns the previous value, which is never null for a selected leg, so a
                // null result means the leg was newly added.
                result = (selectedLegs.put(leg, leg) == null);
                if (result) {
                    trigger();
                }

            }
        }

        return result;
    }

    /**
     * Gets the number of selected legs
     *
     * @return number of selected legs
     */
    public int size() {
        return selectedLegs.size();
    }

    /**
     * Selects or deselects a leg
     *
     * @param leg leg to toggle
     *
     * @return whether anything changed as a result.
     */
    public boolean toggle(OrderEntryLeg leg) {
        boolean result = false;

        OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        if (orderEntry != null && leg != null && !orderEntry.isEmpty()) {
            if (orderEntry.getLegs().contains(leg)) {
                // Membership is checked by identity, matching how select stores legs.
                if (selectedLegs.containsKey(leg)) {
                    selectedLegs.remove(leg);
                } else {
                    selectedLegs.put(leg, leg);
                }
                // A toggle of a valid leg always changes the selection, so it always fires, unlike
                // select and deselect.
                result = true;

                trigger();
            }
        }

        return result;
    }

    //endregion

}
