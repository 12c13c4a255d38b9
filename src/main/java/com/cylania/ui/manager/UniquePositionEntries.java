/*
 * Groups position entries under one underlying security and keeps a second collection holding only
 * the entries whose isValid() is true. Entries arrive through add/addAll or by attaching an
 * UnderlyingPositionEntries, whose flattened list is then mirrored. Its before-observer drops
 * removed entries from both collections and unhooks them, and its after-observer adds new ones and
 * hooks them. A weakly held quantity observer on each tracked entry re-checks validity whenever
 * quantity changes and moves the entry into or out of the valid collection. Outside observers
 * register on the full entries list through the forwarding methods.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.Function;

public class UniquePositionEntries implements Iterable<PositionEntry> {
    /**
     * Keys instances by their underlying security, so a keyed map of them, filled through CREATOR,
     * can be looked up per security. The security is fixed at construction, so set throws.
     */
    public static final KeyAccessor<Security, UniquePositionEntries> KEY_ACCESSOR = new KeyAccessor<Security, UniquePositionEntries>() {
        @Override
        public Security get(UniquePositionEntries item) {
            return item.getUnderlyingSecurity();
        }

        @Override
        public void set(UniquePositionEntries item, Security value) {
            throw new UnsupportedOperationException();
        }
    };

    /**
     * Lets a keyed map build an instance for a given security through the constructor.
     */
    public static final Function<Security, UniquePositionEntries> CREATOR = UniquePositionEntries::new;

    private final ArrayProxy<PositionEntry> entries = new ArrayProxy<>();
    /**
     * Keyed by the entry itself, so a valid entry can be removed by identity through removeByKey.
     * set throws because an entry cannot change its own key.
     */
    private final ArrayProxyMap<PositionEntry, PositionEntry> validEntries = new ArrayProxyMap<>(PositionEntry.class, new KeyAccessor<PositionEntry, PositionEntry>() {
        @Override
        public PositionEntry get(PositionEntry item) {
            return item;
        }

        @Override
        public void set(PositionEntry item, PositionEntry value) {
            throw new UnsupportedOperationException();
        }
    }, ArrayProxyMap.noCreator());
    /**
     * Casts the event source to PositionEntry, so this may only be registered for PositionEntry
     * quantity changes. Validity is read after the change, which decides whether the entry is
     * added to or removed from the valid map.
     */
    private final Observer<ChangeEvent> quantityObserver = event -> {
        PositionEntry entry = (PositionEntry) event.getSource();
        if (entry.isValid()) {
            // entry was just now valid, add it to the map
            validEntries.add(entry);
        } else {
            // entry was just now invalid, remove it from the map
            validEntries.removeByKey(entry);
        }
    };
    /**
     * Entries hold only this wrapper. The quantityObserver field above is what keeps the lambda
     * itself referenced from this object.
     */
    private final WeakObserver<ChangeEvent> weakQuantityObserver = new WeakObserver<>(quantityObserver);
    /**
     * Runs before the attached list removes items, while they are still reported. Each one is
     * dropped from both collections, and its quantity observer is unhooked so later quantity
     * changes no longer touch validEntries.
     */
    private final Observer<ArrayEvent<PositionEntry>> handleBeforeArrayEvent = event -> {
        for (PositionEntry entry : event.toRemovedIterable()) {
            entries.remove(entry);
            entry.removeObserver(PositionEntry.Property.quantity, weakQuantityObserver);

            validEntries.remove(entry);
        }
    };
    /**
     * Runs after items were added. No quantity event reports an entry's current state, so
     * validEntries is seeded here when the entry is already valid.
     */
    private final Observer<ArrayEvent<PositionEntry>> handleAfterArrayEvent = event -> {
        for (PositionEntry entry : event.toAddedIterable()) {
            entries.add(entry);
            entry.addObserver(PositionEntry.Property.quantity, weakQuantityObserver);

            if (entry.isValid()) {
                validEntries.add(entry);
            }
        }
    };

    private final Security underlyingSecurity;

    public UniquePositionEntries(Security underlyingSecurity) {
        this.underlyingSecurity = underlyingSecurity;
    }

    /**
     * The valid map is updated first. The return value comes only from the full list, so it tells
     * whether entries changed, not validEntries.
     */
    public boolean add(PositionEntry entry) {
        if (entry.isValid()) {
            validEntries.add(entry);
        }

        return entries.add(entry);
    }

    public void addAll(Collection<PositionEntry> items) {
        entries.addAll(items);
        for (PositionEntry item : items) {
            if (item.isValid()) {
                validEntries.add(item);
            }
        }
    }

    public Observer<ArrayEvent<PositionEntry>> addArrayBeforeObserver(Observer<ArrayEvent<PositionEntry>> observer) {
        return entries.addArrayBeforeObserver(observer);
    }

    public Observer<ArrayEvent<PositionEntry>> addArrayObserver(Observer<ArrayEvent<PositionEntry>> observer) {
        return entries.addArrayObserver(observer);
    }

    /**
     * Observers are registered before the current contents are copied, so entries added later
     * arrive through the after-event. Entries added here directly also get the quantity observer,
     * so their validity is tracked.
     */
    public void attach(UnderlyingPositionEntries entries) {
        ArrayProxyMap<Security, PositionEntry> list = entries.getFlattenedEntries();

        list.addArrayBeforeObserver(handleBeforeArrayEvent);
        list.addArrayObserver(handleAfterArrayEvent);

        addAll(list);
        // addAll does not hook quantity observers, so this loop does it for the entries copied in
        // just now.
        for (PositionEntry entry : list) {
            entry.addObserver(PositionEntry.Property.quantity, weakQuantityObserver);
        }
    }

    /**
     * Undoes attach: list observers are removed first so later list changes stop being mirrored,
     * then quantity observers on the current contents, then those entries leave both collections.
     * Entries added through add() that are not in the list stay.
     */
    public void detach(UnderlyingPositionEntries entries) {
        ArrayProxyMap<Security, PositionEntry> list = entries.getFlattenedEntries();

        list.removeArrayBeforeObserver(handleBeforeArrayEvent);
        list.removeArrayObserver(handleAfterArrayEvent);

        for (PositionEntry entry : list) {
            entry.removeObserver(PositionEntry.Property.quantity, weakQuantityObserver);
        }
        removeAll(list);
    }

    public ArrayProxy<PositionEntry> getEntries() {
        return entries;
    }

    public Security getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    /**
     * Read view of the valid-only collection; its contents shift as entry quantities change.
     */
    public BouleArray<PositionEntry> getValidEntries() {
        return validEntries;
    }

    @Override
    public Iterator<PositionEntry> iterator() {
        return entries.iterator();
    }

    /**
     * The entry leaves the valid map first. The result reflects only the full list.
     */
    public boolean remove(PositionEntry entry) {
        validEntries.remove(entry);

        return entries.remove(entry);
    }

    public void removeAll(Collection<PositionEntry> items) {
        entries.removeAll(items);
        validEntries.removeAll(items);
    }

    public void removeArrayBeforeObserver(Observer<ArrayEvent<PositionEntry>> observer) {
        entries.removeArrayBeforeObserver(observer);
    }

    public void removeArrayObserver(Observer<ArrayEvent<PositionEntry>> observer) {
        entries.removeArrayObserver(observer);
    }
}
