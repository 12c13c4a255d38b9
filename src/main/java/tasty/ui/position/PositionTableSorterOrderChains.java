/*
 * Builds the position-table rows when positions are grouped by order chain. Header and bond rows
 * are gathered and sorted as in the grouped view, and each header's accepted rows are split into
 * open and closed. Only open rows go through enrichWithOrderChainsGrouping, which matches them
 * against the position groups the group manager holds for each account and the header's underlying
 * security. Matched groups become group header rows with their legs as children, and any quantity
 * left over becomes a separate ungrouped row. Closed rows are appended after these when shown, and
 * the result is pushed into the row manager.
 */
package tasty.ui.position;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.manager.UniquePositionEntries;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.SortUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.Tuple;
import tasty.ui.orderchains.OrderChainsPositionGroupManager;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.BondPositionTablePositionRowEntry;
import tasty.ui.position.model.PositionTableGroupHeaderRowEntry;
import tasty.ui.position.model.PositionTablePositionRowEntry;
import tasty.ui.position.model.PositionTableRowEntry;
import tasty.ui.position.model.PositionTableUniqueRowEntry;

public class PositionTableSorterOrderChains implements PositionTableSorter, PositionTableSorter.Listenable {

    /**
     * The constructor does not set this; setBondEntries must have been called before sort runs
     * with bonds included, because sort streams this field.
     */
    private BouleArray<BondPositionTablePositionRowEntry> bondEntries;
    private final OrderChainsPositionGroupManager orderChainsGroupManager;



    @Inject
    public PositionTableSorterOrderChains(OrderChainsPositionGroupManager orderChainsManager) {
        this.orderChainsGroupManager = orderChainsManager;
    }

    /**
     * Returns one header's rows with the ungrouped leftover rows first, ordered by security, and
     * then each matched group header followed by its children. An empty row list, or a row manager
     * whose unique entries are empty, yields a fresh empty result.
     */
    @NonNull
    private PositionTableSorterPositionGroupResult enrichWithOrderChainsGrouping(PositionTableRowManager rowManager,
                                                                                 List<PositionTableRowEntry> entries,
                                                                                 Comparator<? super BasePositionRowEntry> comparator) {
        if (entries.isEmpty())
            return PositionTableSorterPositionGroupResult.empty();
        UniquePositionEntries uniquePositionEntries = rowManager.getUniquePositionEntries();
        if (uniquePositionEntries.getEntries().isEmpty())
            return PositionTableSorterPositionGroupResult.empty();

        // total visible quantity per (account, security)
        Map<Tuple, Quantity> visibleEntries = new HashMap<>();
        // Keeps the last row seen for each key; it supplies the child rows for group legs, and the
        // quotes and position entry copied into leftover rows.
        Map<Tuple, PositionTableRowEntry> rowMap = new HashMap<>();

        for (PositionTableRowEntry entry : entries) {
            Quantity quantity = entry.getPositionEntry().getQuantity();
            Tuple tuple = Tuple.of(entry.getAccount(), entry.getSecurity());
            // Quantities of rows that share an account and a security are summed, so rows of 2 and
            // 3 give 5.
            visibleEntries.compute(tuple, (t, existing) -> {
                if (existing == null)
                    return quantity;
                return quantity.add(existing);
            });
            rowMap.put(tuple, entry);
        }

        List<PositionTableGroupHeaderRowEntry> finalChildren = new ArrayList<>(entries.size());


        // Each account appears once, in the order first seen in the security-sorted rows, and this
        // order decides which groups get to claim quantity first.
        final List<Account> accounts = entries.stream().map(BasePositionRowEntry::getAccount).distinct().collect(Collectors.toList());
        List<PositionGroup> groupEntries = new ArrayList<>();
        List<PositionEntry> allFilteredEntries = new ArrayList<>();

        int childSize = 0;

        for (Account account : accounts) {
            for (PositionGroup positionGroup : orderChainsGroupManager.getPositionGroups(account, uniquePositionEntries.getUnderlyingSecurity())) {
                // Matching checks the quantity still left after earlier groups took theirs, so
                // groups claim quantity greedily in the manager's order. With 3 visible and two
                // groups that each need 2 of the same leg, the first matches and leaves 1, and the
                // second fails.
                if (!matches(positionGroup, visibleEntries))
                    continue;
                groupEntries.add(positionGroup);
                final PositionTableGroupHeaderRowEntry headerRowEntry = new PositionTableGroupHeaderRowEntry(rowManager,
                        positionGroup);
                finalChildren.add(headerRowEntry);

                for (PositionEntryDelegated delegated : positionGroup.getEntries()) {
                    Tuple tuple = Tuple.of(delegated.getAccount(), delegated.getSecurity());
                    PositionTableRowEntry childEntry = rowMap.get(tuple);
                    headerRowEntry.addChildEntry(delegated, childEntry);
                    allFilteredEntries.add(delegated);
                    // Counts every attached leg so that the output list can be sized exactly.
                    childSize++;
                    // whatever the group covers is no longer ungrouped
                    visibleEntries.compute(tuple, (t, quantity) -> quantity.subtract(delegated.getQuantity()));
                }
                headerRowEntry.sortChildEntries(comparator);
            }
        }

        // Group headers are ordered by the caller's comparator, which fixes the order in which the
        // groups and their children appear below.
        SortUtil.sort(finalChildren, comparator);
        // Keys whose quantity groups fully consumed drop out; any non-zero leftover, such as 1
        // after a group took 2 of 3, becomes its own row.
        List<PositionTablePositionRowEntry> remainder = visibleEntries.entrySet().stream()
                .filter(entry -> !entry.getValue().isZero())
                .map(entry -> {
                    Tuple tuple = entry.getKey();
                    PositionTableRowEntry original = rowMap.get(tuple);
                    // The ungrouped entry for this account and security is reused from the group
                    // manager, or created around the original row's position entry. Its quantity
                    // is then overwritten with the leftover, so the row shows only the ungrouped
                    // part.
                    PositionEntryDelegated positionEntry = orderChainsGroupManager.getPositionGroups((Account) tuple.getFirst(), ((Security) tuple.getSecond()).getUnderlyingSecurity())
                            .getUngroupedEntries()
                            .getEntries()
                            .findByKeyElseCreate((Security) tuple.getSecond(),
                                    security -> new PositionEntryDelegated(original.getPositionEntry(), null));
                    positionEntry.setQuantity(entry.getValue());
                    return new PositionTablePositionRowEntry(rowManager, positionEntry, original.getQuote(), original.getUnderlyingQuote());
                })
                .peek(position -> allFilteredEntries.add(position.getPositionEntry()))
                .collect(Collectors.toList());
        // Capacity is exact: one slot for each group header, each leftover row and each group leg.
        List<PositionTableRowEntry> newRowEntries = new ArrayList<>(finalChildren.size() + remainder.size() + childSize);


        // add entries without position groups
        SortUtil.sort(remainder, PositionTableSortManager.SECURITY_COMPARATOR);
        newRowEntries.addAll(remainder);

        for (PositionTableGroupHeaderRowEntry headerRowEntry : finalChildren) {
            newRowEntries.add(headerRowEntry);
            List<PositionTableRowEntry> children = headerRowEntry.getChildEntries();
            SortUtil.sort(children, PositionTableSortManager.SECURITY_COMPARATOR);
            newRowEntries.addAll(children);
        }

        return new PositionTableSorterPositionGroupResult(newRowEntries, allFilteredEntries, groupEntries, remainder);
    }

    // a group matches only if every one of its entries is covered by the visible quantity
    static boolean matches(PositionGroup positionGroup, Map<Tuple, Quantity> visibleEntries) {
        // A leg with no visible row is compared against zero; for example, a leg needing 2 against
        // 1 visible makes the whole group fail.
        for (PositionEntry entry : positionGroup.getEntries()) {
            Quantity quantity = visibleEntries.getOrDefault(Tuple.of(entry.getAccount(), entry.getSecurity()), Quantity.ZERO);
            if (quantity.lessThan(entry.getQuantity()))
                return false;
        }
        return true;
    }

    @Override
    public void off(RunLoopUpdater runLoopUpdater) {
        // Detaches the group manager from the run loop updater, and on attaches it again.
        runLoopUpdater.off(orderChainsGroupManager);
    }

    @Override
    public void on(RunLoopUpdater runLoopUpdater) {
        runLoopUpdater.on(orderChainsGroupManager);
    }

    public void setBondEntries(BouleArray<BondPositionTablePositionRowEntry> bondEntries) {
        this.bondEntries = bondEntries;
    }

    @Override
    public List<BasePositionRowEntry> sort(Comparator<? super BasePositionRowEntry> comparator,
                                           ArrayProxyMap<Security, PositionTableRowManager> securityGroups,
                                           PositionTableState positionTableState) {
        // Header and bond rows are gathered and ordered the same way as in the grouped sorter.
        final List<BasePositionRowEntry> headerRows = PositionRowEntryUtil.getHeaderRows(securityGroups);
        List<BasePositionRowEntry> allRows = new ArrayList<>(headerRows);
        if (positionTableState.includesBonds()) {
            allRows.addAll(
                    positionTableState.includesClosedPositions()
                            ? bondEntries :
                            bondEntries.stream()
                                    .filter(entry -> entry.getPositionEntry().isValid())
                                    .collect(Collectors.toList())
            );
        }
        SortUtil.sort(allRows, comparator);

        List<BasePositionRowEntry> newRowEntries = new ArrayList<>();
        final boolean includesWorking = positionTableState.includesWorking();
        for (BasePositionRowEntry rowEntry : allRows) {
            if (rowEntry instanceof BondPositionTablePositionRowEntry) {
                newRowEntries.add(rowEntry);
                continue;
            }
            PositionTableUniqueRowEntry uniqueRowEntry = (PositionTableUniqueRowEntry) rowEntry;
            PositionTableRowManager rowManager = uniqueRowEntry.getRowManager();
            // Highlight is set before checking for position rows, so headers that have only
            // working rows, or no rows, also reflect whether they are expanded.
            uniqueRowEntry.setHighlightType(rowManager.isExpanded() ? BasePositionRowEntry.HighlightType.PRIMARY : BasePositionRowEntry.HighlightType.NONE);
            if (rowManager.hasPositionRowEntries()) {
                List<PositionTableRowEntry> allEntries = PositionTableSortManager.filterEntries(rowManager.getPositionRowEntries(),
                        entry -> SecurityEntriesUtil.isAcceptable(entry.getPositionEntry(), positionTableState));
                List<PositionTableRowEntry> entries = new ArrayList<>(allEntries.size());
                List<PositionTableRowEntry> closedEntries = new ArrayList<>(allEntries.size());

                for (PositionTableRowEntry entry : allEntries) {
                    // Open rows go to grouping, and invalid ones are kept apart, so closed
                    // positions never take part in group matching.
                    if (PositionTableSortManager.isValidEntry(entry)) {
                        entries.add(entry);
                    } else {
                        closedEntries.add(entry);
                    }
                }

                // Open rows are ordered by security before grouping, which fixes the order in
                // which accounts are visited.
                SortUtil.sort(entries, PositionTableSortManager.SECURITY_COMPARATOR);
                PositionTableSorterPositionGroupResult sorterResult = enrichWithOrderChainsGrouping(rowManager, entries, comparator);
                List<PositionTableRowEntry> filteredEntries = sorterResult.filteredEntries;
                if (positionTableState.includesClosedPositions()) {
                    // Closed rows are ordered by the caller's comparator and appended after all
                    // grouped and ungrouped rows, and their position entries join the visible
                    // list. Both lists are mutable even in an empty result.
                    SortUtil.sort(closedEntries, comparator);
                    filteredEntries.addAll(closedEntries);
                    closedEntries.forEach(closedEntry -> sorterResult.visiblePositionEntries.add(closedEntry.getPositionEntry()));
                }

                updateVisibleExpandedEntries(rowManager, filteredEntries, newRowEntries, uniqueRowEntry, comparator, includesWorking);

                // With no matched groups, only the visible entries go to the row manager;
                // otherwise it receives the whole result, including the groups and the leftover
                // rows.
                if (sorterResult.visibleGroups.isEmpty()) {
                    rowManager.setVisiblePositionEntries(sorterResult.visiblePositionEntries);
                } else {
                    rowManager.setPositionGroupResult(sorterResult);
                }
                uniqueRowEntry.setPositionEntries(sorterResult.visiblePositionEntries);
            } else if (includesWorking && rowManager.hasWorkingRowEntries()) {
                // As in the grouped sorter, a header without position rows shows only its working
                // rows, and only when the state includes working orders.
                updateOnlyWorkingEntries(rowManager, comparator, newRowEntries, true);
            }
        }
        return newRowEntries;
    }
}
