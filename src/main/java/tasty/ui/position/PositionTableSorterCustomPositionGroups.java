/*
 * Sorts position header rows and bond rows with one comparator, then, under each header, arranges
 * that row manager's positions into user-defined position groups. sort filters each manager's
 * positions by state and passes them to enrich. enrich matches them to groups from
 * CustomPositionGroupManager by (account, security), builds a group header per matched group, and
 * returns ungrouped rows first and then each header with its children. The result either sets the
 * manager's visible entries or its group result, depending on whether any group matched. Bond rows
 * bypass grouping, and bondEntries must be set before sort runs with bonds included.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.PositionGroups;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.SortUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.common.util.Tuple;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.BondPositionTablePositionRowEntry;
import tasty.ui.position.model.PositionTableGroupHeaderRowEntry;
import tasty.ui.position.model.PositionTablePositionRowEntry;
import tasty.ui.position.model.PositionTableRowEntry;
import tasty.ui.position.model.PositionTableUniqueRowEntry;

public class PositionTableSorterCustomPositionGroups implements PositionTableSorter {

    private CustomPositionGroupManager customPositionGroupManager;
    /**
     * Assigned only through setBondEntries; sort reads it whenever the state includes bonds.
     */
    private BouleArray<BondPositionTablePositionRowEntry> bondEntries;

    @Inject
    public PositionTableSorterCustomPositionGroups(
            final CustomPositionGroupManager customPositionGroupManager) {
        this.customPositionGroupManager = customPositionGroupManager;
    }
    
    /**
     * Indexes only PositionTablePositionRowEntry rows, by (account, security); other row types are
     * dropped, and a later row with the same key replaces an earlier one.
     */
    private static Map<Tuple, PositionTablePositionRowEntry> createRowEntriesMap(
            final List<PositionTableRowEntry> rowEntries) {
        final Map<Tuple, PositionTablePositionRowEntry> map = new HashMap<>();
        for (final BasePositionRowEntry rowEntryBase : rowEntries) {
            if (!(rowEntryBase instanceof PositionTablePositionRowEntry)) {
                continue;
            }
            final PositionTableRowEntry rowEntry = (PositionTableRowEntry) rowEntryBase;
            map.put(getPositionEntryKey(rowEntry.getPositionEntry()),
                    (PositionTablePositionRowEntry) rowEntry);
        }
        return map;
    }
    
    /**
     * A position row matched by several groups lands only in the first group visited, because
     * matched rows are removed from rowEntriesMap and later lookups for that key return null.
     * Groups that match no row get no header and are left out of positionGroups.
     */
    private PositionTableSorterPositionGroupResult enrich(
            final PositionTableRowManager rowManager, final List<PositionTableRowEntry> entries,
            final Comparator<? super BasePositionRowEntry> comparator) {
        if (entries.isEmpty()) {
            return PositionTableSorterPositionGroupResult.empty();
        }
        
        final Map<Tuple, PositionTablePositionRowEntry> rowEntriesMap = createRowEntriesMap(entries);
        final List<PositionTableGroupHeaderRowEntry> headerRowEntries = new ArrayList<>();
        final List<PositionGroup> positionGroups = new ArrayList<>();
        // Filled with group members first, in group order, then with the ungrouped rows' entries.
        final List<PositionEntry> allVisiblePositionEntries = new ArrayList<>();
    
        for (final CustomPositionGroupManager.AccountPositionGroups accountPositionGroups
                : this.customPositionGroupManager.getAccountPositionGroupsMap().values()) {
            for (final PositionGroups userPositionGroups : accountPositionGroups.values()) {
                for (final PositionGroup positionGroup : userPositionGroups.values()) {
                    final List<PositionEntryDelegated> groupPositionEntries = new ArrayList<>();
                    for (final PositionEntryDelegated positionEntry : positionGroup.getEntries()) {
                        final PositionTableRowEntry entry = rowEntriesMap.get(getPositionEntryKey(positionEntry));
                        if (entry == null) {
                            continue;
                        }
                        groupPositionEntries.add(positionEntry);
                    }
                    if (groupPositionEntries.isEmpty()) {
                        continue;
                    }
                    
                    final PositionTableGroupHeaderRowEntry headerRowEntry =
                            new PositionTableGroupHeaderRowEntry(rowManager, positionGroup);
                    headerRowEntries.add(headerRowEntry);
                    positionGroups.add(positionGroup);
                    
                    // Removal happens only after the group is known to be non-empty, so a skipped
                    // group never claims rows.
                    for (final PositionEntryDelegated positionEntry : groupPositionEntries) {
                        final PositionTableRowEntry entry = rowEntriesMap.remove(getPositionEntryKey(positionEntry));
                        headerRowEntry.addChildEntry(positionEntry, entry);
                        allVisiblePositionEntries.add(positionEntry);
                    }
                    
                    headerRowEntry.sortChildEntries(comparator);
                }
            }
        }
        
        // Group headers are ordered by the caller's comparator, while rows inside and outside
        // groups are ordered by SECURITY_COMPARATOR below.
        SortUtil.sort(headerRowEntries, comparator);
        
        // now create the position table rows
        final List<PositionTablePositionRowEntry> ungroupedRows = new ArrayList<>(rowEntriesMap.values());
        SortUtil.sort(ungroupedRows, PositionTableSortManager.SECURITY_COMPARATOR);
        
        final List<PositionTableRowEntry> outputRows = new ArrayList<>(ungroupedRows);
        for (final PositionTableRowEntry rowEntry : ungroupedRows) {
            allVisiblePositionEntries.add(rowEntry.getPositionEntry());
        }
        
        for (final PositionTableGroupHeaderRowEntry headerRowEntry : headerRowEntries) {
            outputRows.add(headerRowEntry);
            final List<PositionTableRowEntry> childEntries = headerRowEntry.getChildEntries();
            // Children are re-sorted by security here, after sortChildEntries ran with the
            // caller's comparator.
            SortUtil.sort(childEntries, PositionTableSortManager.SECURITY_COMPARATOR);
            outputRows.addAll(childEntries);
        }
        
        return new PositionTableSorterPositionGroupResult(
                outputRows, allVisiblePositionEntries, positionGroups, ungroupedRows);
    }
    
    /**
     * Unwraps a delegated entry to its source, so a group member and the table row for the same
     * position share the key Tuple(account, security).
     */
    private static Tuple getPositionEntryKey(PositionEntry positionEntry) {
        if (positionEntry instanceof PositionEntryDelegated) {
            positionEntry = ((PositionEntryDelegated) positionEntry).getSource();
        }
        return Tuple.of(
                positionEntry.getAccount(),
                positionEntry.getSecurity());
    }

    CustomPositionGroupManager getCustomPositionGroupManager() {
        return this.customPositionGroupManager;
    }
    
    public void setBondEntries(final BouleArray<BondPositionTablePositionRowEntry> bondEntries) {
        this.bondEntries = bondEntries;
    }
    
    @Override
    public List<BasePositionRowEntry> sort(
            final Comparator<? super BasePositionRowEntry> comparator,
            final ArrayProxyMap<Security, PositionTableRowManager> map, final PositionTableState state) {
        
        // first collect all the rows and order by this comparator
        final List<BasePositionRowEntry> rowEntries = PositionRowEntryUtil.getHeaderRows(map);
        final List<BasePositionRowEntry> output = new ArrayList<>(rowEntries);
        
        if (state.includesBonds()) {
            // With closed positions excluded, only bonds whose position entry is valid are kept.
            output.addAll(state.includesClosedPositions()
                    ? this.bondEntries
                    : this.bondEntries.stream().filter(
                            e -> e.getPositionEntry().isValid()).collect(Collectors.toList()));
        }
        
        SortUtil.sort(output, comparator);
        
        // and now for each enriched row manager, wrap in group headers/rows
        final List<BasePositionRowEntry> finalOutput = new ArrayList<>();
        final boolean includeWorking = state.includesWorking();
        for (final BasePositionRowEntry rowEntry : output) {
            if (rowEntry instanceof BondPositionTablePositionRowEntry) {
                // bonds don't have custom groups
                finalOutput.add(rowEntry);
                continue;
            }
            
            // Any row that is not a bond must be a PositionTableUniqueRowEntry, or this cast
            // throws.
            final PositionTableUniqueRowEntry headerRowEntry = (PositionTableUniqueRowEntry) rowEntry;
            final PositionTableRowManager rowManager = headerRowEntry.getRowManager();
            headerRowEntry.setHighlightType(rowManager.isExpanded()
                    ? BasePositionRowEntry.HighlightType.PRIMARY
                    : BasePositionRowEntry.HighlightType.NONE);
            
            // A manager with no position rows contributes working rows only, and only when the
            // state includes them; otherwise it adds nothing.
            if (!rowManager.hasPositionRowEntries()) {
                if (includeWorking && rowManager.hasWorkingRowEntries()) {
                    updateOnlyWorkingEntries(rowManager, comparator, finalOutput, true);
                }
                continue;
            }
            
            final List<PositionTableRowEntry> normalEntries = new ArrayList<>();
            final List<PositionTableRowEntry> belowEntries = new ArrayList<>();
            
            // Rows the state does not accept are dropped. Valid ones go to normalEntries, and
            // invalid ones are kept only when closed positions are shown, sorted by the comparator
            // and placed after the valid ones.
            for (final PositionTableRowEntry position : rowManager.getPositionRowEntries()) {
                if (!SecurityEntriesUtil.isAcceptable(position.getPositionEntry(), state)) {
                    continue;
                }
                if (PositionTableSortManager.isValidEntry(position)) {
                    normalEntries.add(position);
                } else {
                    if (state.includesClosedPositions()) {
                        belowEntries.add(position);
                    }
                }
            }
            
            SortUtil.sort(normalEntries, PositionTableSortManager.SECURITY_COMPARATOR);
            
            if (state.includesClosedPositions()) {
                SortUtil.sort(belowEntries, comparator);
                normalEntries.addAll(belowEntries);
            }
            
            final PositionTableSorterPositionGroupResult groupResult =
                    enrich(rowManager, normalEntries, comparator);
            updateVisibleExpandedEntries(rowManager,
                    groupResult.filteredEntries, finalOutput, headerRowEntry, comparator, includeWorking);
            // With no matching groups, only the visible entries are recorded; otherwise the whole
            // group result is stored on the manager.
            if (groupResult.visibleGroups.isEmpty()) {
                rowManager.setVisiblePositionEntries(groupResult.visiblePositionEntries);
            } else {
                rowManager.setPositionGroupResult(groupResult);
            }
            headerRowEntry.setPositionEntries(groupResult.visiblePositionEntries);
        }
        
        return finalOutput;
    }

}
