/*
 * Copies stock position entries from an UnderlyingPositionEntriesMap onto the manager's
 * per-security ActiveTraderUnderlyingEntry objects and keeps them current. Added entries get an
 * account entry, created if needed, plus their stock value and a stock-property observer. Removed
 * entries are detached and their position is cleared. When the selected security is affected, the
 * manager is asked to refresh its selected position entry.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;

import java.util.List;

public class ActiveTraderUnderlyingPositionEntryFilter
implements BouleArrayObserver.Callback<UnderlyingPositionEntries>, TearDownable
{
    private final ActiveTraderUnderlyingEntryManager entryManager;
    private final BouleArrayObserver<UnderlyingPositionEntries> arrayObserver;
    /**
     * Held in a field so the observer wrapped by weakStockEntryObserver stays reachable while this
     * filter lives. Only the wrapper is registered.
     */
    private final Observer<ChangeEvent> stockEntryObserver;
    private final WeakObserver<ChangeEvent> weakStockEntryObserver;

    public ActiveTraderUnderlyingPositionEntryFilter(
            UnderlyingPositionEntriesMap source,
            ActiveTraderUnderlyingEntryManager entryManager)
    {
        this.entryManager = entryManager;
        this.arrayObserver = new BouleArrayObserver<UnderlyingPositionEntries>(this);
        this.stockEntryObserver = new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                handleStockEntryChange((UnderlyingPositionEntries) event.getSource());
            }
        };
        this.weakStockEntryObserver = new WeakObserver<ChangeEvent>(stockEntryObserver);

        arrayObserver.setSource(source, true);
    }

    /**
     * The event source is the UnderlyingPositionEntries whose stock changed. The refresh is
     * requested only when that security equals the selected one, so changes on other securities
     * just update their own entry.
     */
    private void handleStockEntryChange(UnderlyingPositionEntries underlyingPositionEntries) {
        ActiveTraderUnderlyingEntry accountEntry =
                entryManager.lookupAccountEntryOrCreate(underlyingPositionEntries.getUnderlyingSecurity());
        accountEntry.setUnderlyingPositionEntry(underlyingPositionEntries.getStock());

        // a change to a stock entry means that the selected position entry may have changed.
        Security selected = entryManager.getSelectedUnderlyingSecurity();
        if( underlyingPositionEntries.getUnderlyingSecurity().equals(selected) ) {
            entryManager.scheduleUpdateSelectedPositionEntry();
        }
    }

    @Override
    public void addedItems(List<UnderlyingPositionEntries> items, int startIndex, int length) {
        for(UnderlyingPositionEntries entries : items)
        {
            ActiveTraderUnderlyingEntry accountEntry =
                    entryManager.lookupAccountEntryOrCreate(entries.getUnderlyingSecurity());
            entries.addObserver(UnderlyingPositionEntries.Property.stock, weakStockEntryObserver);
            accountEntry.setUnderlyingPositionEntry(entries.getStock());
        }

        // Requested once after the whole batch, not per item, and even when no item in the batch
        // concerns the selected security.
        entryManager.scheduleUpdateSelectedPositionEntry();
    }

    @Override
    public void removedItems(List<UnderlyingPositionEntries> items, int startIndex, int length) {
        // Uses lookupAccountEntry rather than the create variant, so a removal never creates an
        // entry. Unlike addedItems, it requests no selected-position refresh.
        for(UnderlyingPositionEntries entries : items) {
            entries.removeObserver(UnderlyingPositionEntries.Property.stock, weakStockEntryObserver);

            ActiveTraderUnderlyingEntry accountEntry =
                    entryManager.lookupAccountEntry(entries.getUnderlyingSecurity());

            if( accountEntry != null ) {
                accountEntry.setUnderlyingPositionEntry(null);
            }
        }
    }

    @Override
    public void tearDown() {
        this.arrayObserver.setSource(null, true);
    }
}
