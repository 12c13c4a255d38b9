/*
 * Picks a sorting strategy from the table state on each sort pass, runs it over every row manager
 * in rowManagerMap and writes the result into sortedEntries. The order-chain and custom-group
 * sorters are Dagger Lazy values, so each is built only when its mode is first used. The sector
 * sorter is built once and cached. Only the active sorter is subscribed to sortUpdater, so a
 * sorter whose own grouping changes can request a new pass.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.ArrayProxyMap;

import dagger.Lazy;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import tasty.common.util.StreamUtil;
import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleTableSortManager;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.BondPositionTablePositionRowEntry;
import tasty.ui.position.model.PositionTableRowEntry;

/**
 * Sort manager for the position table rows held by the PositionTableRowManagers.
 * Re-sorts when the PositionTableState properties or the row managers change.
 */
public class PositionTableSortManager extends BouleTableSortManager<BasePositionRowEntry> {
    /**
     * Fallback ordering by security whenever no column comparator is set; both sortEntries and
     * getFlattenedEntriesCopy use it.
     */
    static final Comparator<BasePositionRowEntry> SECURITY_COMPARATOR =
            (a, b) -> SecurityComparators.DEFAULT.compare(a.getSecurity(), b.getSecurity());

    private final PositionTableState tableState;
    private final ArrayProxyMap<Security, PositionTableRowManager> rowManagerMap;
    private final Lazy<PositionTableSorterOrderChains> orderChainsSorterLazy;
    private final Lazy<PositionTableSorterCustomPositionGroups> customGroupsSorterLazy;
    private final PositionTableSorter flatSorter;
    private final PositionTableSorter groupedSorter;
    private final BouleArray<BondPositionTablePositionRowEntry> bondEntries;
    private final PositionTableSorterCategoryGroupsFactory categoryGroupsSorterFactory;
    private final QuoteService quoteService;

    private PositionTableSorter sectorSorter;
    private PositionTableSorter sorter;

    public PositionTableSortManager(RunLoop runLoop,
            PositionTableState tableState,
            ArrayProxyMap<Security,PositionTableRowManager> rowManagerMap,
            Lazy<PositionTableSorterOrderChains> orderChainsSorterLazy,
            Lazy<PositionTableSorterCustomPositionGroups> customGroupsSorterLazy,
            BouleArray<BondPositionTablePositionRowEntry> bondEntries,
            PositionTableSorterCategoryGroupsFactory categoryGroupsSorterFactory,
            QuoteService quoteService) {
        super(runLoop, tableState, null);
        this.tableState = tableState;
        this.rowManagerMap = rowManagerMap;
        this.orderChainsSorterLazy = orderChainsSorterLazy;
        this.customGroupsSorterLazy = customGroupsSorterLazy;
        this.groupedSorter = new PositionTableSorterGrouped(bondEntries);
        this.flatSorter = new PositionTableSorterFlat(bondEntries);
        this.bondEntries = bondEntries;
        this.categoryGroupsSorterFactory = categoryGroupsSorterFactory;
        this.quoteService = quoteService;

        // Every PositionTableState property is observed, so any state change schedules a pass, and
        // so does adding or removing a row manager.
        sortUpdater.on(tableState, PositionTableState.Property.values())
                .on(rowManagerMap);
    }

    /**
     * Mode mapping: when not grouped, flatSorter is used; grouped with ORDER_CHAINS, CUSTOM or
     * SECTOR, the matching sorter is used; any other group mode falls back to groupedSorter. The
     * order-chain and custom sorters receive bondEntries again on each call before being returned.
     */
    private PositionTableSorter determineSorter() {
        if (tableState.isGroup()) {
            if (tableState.getGroupMode() == PositionGroupMode.ORDER_CHAINS) {
                orderChainsSorterLazy.get().setBondEntries(bondEntries);
                return orderChainsSorterLazy.get();
            } else if (tableState.getGroupMode() == PositionGroupMode.CUSTOM) {
                PositionTableSorterCustomPositionGroups sorter = customGroupsSorterLazy.get();
                sorter.setBondEntries(bondEntries);
                return sorter;
            } else if (tableState.getGroupMode() == PositionGroupMode.SECTOR) {
                return getSectorSorter();
            } else {
                return groupedSorter;
            }
        } else {
            return flatSorter;
        }
    }

    /**
     * Keeps the entries that match the predicate, in their original order.
     */
    static List<PositionTableRowEntry> filterEntries(
            List<? extends PositionTableRowEntry> entries,
            Predicate<PositionTableRowEntry> predicate) {
        return entries.stream().filter(predicate).collect(StreamUtil.toListSized(entries));
    }

    /**
     * Groups rows by the sector of their underlying's quote. When the quote or its sector is
     * missing, the key is the empty string, so all such rows share one group. For a stock whose
     * quote exists but has no sector yet, a one-time observer on the sector property schedules
     * another pass, so the row moves to its sector group once the value arrives.
     */
    private PositionTableSorter getSectorSorter() {
        if (sectorSorter == null) {
            sectorSorter = categoryGroupsSorterFactory.create(
                    this,
                    groupedSorter,
                    (entry) -> {
                        Security underlyingSecurity = entry.getUnderlyingSecurity();
                        UnderlyingQuote underlyingQuote = PositionRowEntryUtil
                                .getUnderlyingQuote(quoteService, underlyingSecurity);

                        String sector = underlyingQuote == null
                                ? null
                                : underlyingQuote.getSector();

                        // re-sort once the stock's sector arrives
                        if (underlyingSecurity.getAssetType().isStock() && sector == null
                                && underlyingQuote != null) {
                            underlyingQuote.addObserverOnce(
                                    UnderlyingQuote.Property.sector,
                                    (event) -> scheduleUpdate());
                        }

                        return sector == null ? "" : sector;
                    });
        }

        return sectorSorter;
    }

    /**
     * Rows without a PositionEntry count as valid; all other rows follow PositionEntry.isValid.
     */
    static boolean isValidEntry(PositionTableRowEntry entry) {
        PositionEntry positionEntry = entry.getPositionEntry();
        if (positionEntry == null) return true;
        return positionEntry.isValid();
    }

    /**
     * Moves the sortUpdater subscription from the old sorter to the new one, so only the active
     * sorter can trigger passes; the identity check avoids unsubscribing and resubscribing the
     * same sorter.
     */
    private void setSorter(PositionTableSorter sorter) {
        if (this.sorter == sorter) return;
        if (this.sorter instanceof PositionTableSorter.Listenable) {
            ((PositionTableSorter.Listenable) this.sorter).off(sortUpdater);
        }
        this.sorter = sorter;
        if (sorter instanceof PositionTableSorter.Listenable) {
            ((PositionTableSorter.Listenable) sorter).on(sortUpdater);
        }
    }

    /**
     * Always uses flatSorter regardless of the group mode, and leaves sortedEntries and the active
     * sorter untouched.
     */
    List<BasePositionRowEntry> getFlattenedEntriesCopy() {
        Comparator<? super BasePositionRowEntry> comparator = getComparator();
        if (comparator == null) {
            comparator = SECURITY_COMPARATOR;
        }

        return flatSorter.sort(comparator, rowManagerMap, tableState);
    }

    public PositionTableState getTableState() {
        return tableState;
    }

    @Override
    protected void sortEntries() {
        Comparator<? super BasePositionRowEntry> comparator = getComparator();
        if (comparator == null) {
            comparator = SECURITY_COMPARATOR;
        }

        // The chosen sorter is installed before sorting, so the sortUpdater subscription matches
        // the sorter that produced the current list.
        PositionTableSorter sorter = determineSorter();
        setSorter(sorter);
        List<BasePositionRowEntry> sortedEntries = sorter.sort(comparator, rowManagerMap, tableState);
        this.sortedEntries.setAll(sortedEntries);
    }

    /**
     * Cancels any pending scheduled pass through the base class, then sorts at once on the calling
     * thread.
     */
    public void sortNow() {
        cancel();
        sortEntries();
    }
}
