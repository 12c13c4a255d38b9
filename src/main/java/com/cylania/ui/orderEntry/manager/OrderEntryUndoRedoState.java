/*
 * Records snapshots of the tracked order entry into an undo/redo history kept separately for each
 * underlying security. It broadcasts an UndoRedoChanged event carrying the current history after
 * each save or clear. A structure change schedules a 100 ms debounce, and when that fires,
 * update() saves a clone of the entry into the history for the entry's underlying security,
 * switching histories when the security changes. Undo, redo and peek act on whichever history is
 * current. Until a security is selected, the current history is the shared empty one and saves are
 * skipped.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.Observer;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.UndoRedoHistory;

import dagger.Reusable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;

@Reusable
public class OrderEntryUndoRedoState extends BaseChangedEventer<UndoRedoChanged> implements OrderEntryStateUpdater
{
    /**
     * Debounce interval in milliseconds between a structure change and the snapshot.
     */
    public static final long TIMEOUT = 100L;

    /**
     * One history per underlying security. A null security becomes a key if
     * switchUnderlyingSecurity(null) is called while another security is current.
     */
    private final Map<Security, UndoRedoHistory<OrderEntry>> store = new HashMap<>();
    /**
     * Starts as the shared empty history, which update() detects by identity to skip saving.
     */
    private UndoRedoHistory<OrderEntry> currentHistory = UndoRedoHistory.empty();
    private Security currentUnderlyingSecurity;

    private final StructureChangedTracker structureChangedTracker;
    private final Debounce debounce;

    @Override
    protected UndoRedoChanged createEvent()
    {
        // The event carries the current history object, so observers see whichever history was
        // current when it was triggered.
        return new UndoRedoChanged(currentHistory);
    }

    @Inject
    public OrderEntryUndoRedoState(RunLoop runLoop, StructureChangedTracker structureChangedTracker)
    {
        this.structureChangedTracker = structureChangedTracker;
        this.debounce = new Debounce(runLoop, TIMEOUT, new Runnable() {
            @Override
            public void run()
            {
                update();
            }
        });

        this.structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {
            @Override
            public void observe(StructureChangedEvent event)
            {
                schedule();
            }
        });
    }

    /**
     * Drops every stored history and resets to the empty sentinel, then notifies observers.
     */
    public void clear()
    {
        store.clear();
        currentUnderlyingSecurity = null;
        currentHistory = UndoRedoHistory.empty();
        this.trigger();
    }

    public boolean isEmpty()
    {
        return currentHistory.isEmpty();
    }

    public boolean isRedoAvailable()
    {
        return currentHistory.isRedoAvailable();
    }

    public boolean isUndoAvailable()
    {
        return currentHistory.isUndoAvailable();
    }

    public OrderEntry peek()
    {
        return currentHistory.peek();
    }

    public OrderEntry redo()
    {
        return currentHistory.redo();
    }

    public void schedule()
    {
        debounce.schedule();
    }

    public void switchUnderlyingSecurity(Security security)
    {
        // Selecting the same security again keeps the current history untouched.
        if (Objects.equals(currentUnderlyingSecurity, security)) {
            return;
        }

        currentUnderlyingSecurity = security;
        // A history is created and stored the first time a security is seen.
        currentHistory = store.get(security);

        if (currentHistory == null) {
            currentHistory = new UndoRedoHistory<>();
            store.put(security, currentHistory);
        }
    }

    public OrderEntry undo()
    {
        return currentHistory.undo();
    }

    public void update()
    {
        final OrderEntry orderEntry = structureChangedTracker.getOrderEntry();

        if (orderEntry == null) {
            return;
        }

        // Compared by identity. If the tracked entry is the very object at the top of the history,
        // nothing new is recorded.
        if (orderEntry == peek()) {
            return;
        }

        // The history receives the object returned by OrderEntryUtil.clone, not the live entry.
        final OrderEntry clone = OrderEntryUtil.clone(orderEntry);

        final Security underlyingSecurity = orderEntry.getUnderlyingSecurity();

        // An entry without an underlying security keeps whatever history is already current.
        if (underlyingSecurity != null) {
            switchUnderlyingSecurity(underlyingSecurity);
        }

        // Saving and notifying happen only once a real history is selected, so entries seen before
        // any security are dropped.
        if (currentHistory != null && currentHistory != UndoRedoHistory.<OrderEntry>empty()) {
            currentHistory.save(clone);
            this.trigger();
        }
    }
}
