/*
 * Produces a single flat list of position and bond rows ordered by the comparator, with no header
 * rows. Each row manager's accepted rows are collected and recorded as its visible rows, and the
 * manager's visible position entries are cleared. When working orders are shown, each manager's
 * working rows and their legs are then inserted right after that manager's last row in comparator
 * order.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.SortUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import tasty.common.util.CollectionUtil;
import tasty.common.util.ListUtil;
import tasty.common.util.Tuple;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.BondPositionTablePositionRowEntry;
import tasty.ui.position.model.PositionTableRowEntry;
import tasty.ui.position.model.WorkingOrderSummaryPositionTableRowEntry;

/**
 * Flat Sorter.
 *
 * Every accepted position row is placed at the top level and sorted by the
 * comparator. Working order rows are inserted after the last position row of
 * their row manager.
 */
public class PositionTableSorterFlat implements PositionTableSorter {

    /**
     * Bond rows join the same sorted list; they are filtered only by validity when closed
     * positions are hidden.
     */
    private final BouleArray<BondPositionTablePositionRowEntry> bondEntries;
    
    public PositionTableSorterFlat(
            final BouleArray<BondPositionTablePositionRowEntry> bondEntries) {
        this.bondEntries = bondEntries;
    }
    
    /**
     * Closed (invalid) positions are rejected up front unless the state shows them; everything
     * else defers to SecurityEntriesUtil.isAcceptable.
     */
    private static boolean isAcceptableForNoGroup(final PositionTableRowEntry entry, final PositionTableState state) {
        final PositionEntry pe = entry.getPositionEntry();
        if (!state.includesClosedPositions() && !pe.isValid()) {
            return false;
        }
        return SecurityEntriesUtil.isAcceptable(entry.getPositionEntry(), state);
    }
    
    @Override
    public List<BasePositionRowEntry> sort(final Comparator<? super BasePositionRowEntry> comparator,
            final ArrayProxyMap<Security, PositionTableRowManager> map, final PositionTableState state) {
        
        final List<BasePositionRowEntry> rows = new ArrayList<>();
        if (state.includesBonds()) {
            rows.addAll(state.includesClosedPositions()
                    ? this.bondEntries
                    : this.bondEntries.stream().filter(
                            e -> e.getPositionEntry().isValid()).collect(Collectors.toList()));
        }
        
        final boolean includeWorking = state.includesWorking();
        int workingRowCount = 0;
        final List<Tuple<BasePositionRowEntry, List<WorkingOrderSummaryPositionTableRowEntry>>> workingRows =
                new ArrayList<>();
        for (final PositionTableRowManager rowManager : map) {
            final List<PositionTableRowEntry> manager =
                    PositionTableSortManager.filterEntries(rowManager.getPositionRowEntries(),
                            p -> {
                                // The separator is cleared inside the predicate, so it is reset on
                                // each row the filter examines, whether or not the row is
                                // accepted.
                                p.setBelowSeparatorNeeded(false);
                                return isAcceptableForNoGroup(p, state);
                            });
            rows.addAll(manager);
            
            rowManager.setVisiblePositionEntries(Collections.emptyList());
            rowManager.setVisibleRowEntries(manager);
            
            if (includeWorking && CollectionUtil.isNotEmpty(rowManager.getWorkingRowEntries())) {
                final List<WorkingOrderSummaryPositionTableRowEntry> targetWorkingRows =
                        new ArrayList<>(rowManager.getWorkingRowEntries().size());
                for (final WorkingOrderSummaryPositionTableRowEntry rowEntry : rowManager.getWorkingRowEntries()) {
                    // Counts each working row plus its legs, e.g. two orders with three legs each
                    // add 8; this only sizes outputRows later.
                    workingRowCount += rowEntry.getLegRows().size() + 1;
                    rowEntry.setHeader(true);
                    targetWorkingRows.add(rowEntry);
                }
                // Sorting this manager's own rows makes ListUtil.last the row that comes last
                // among them in the final comparator order, which is where its working rows
                // attach.
                SortUtil.sort(manager, comparator);
                workingRows.add(Tuple.of(ListUtil.last(manager), targetWorkingRows));
            }
        }
        
        SortUtil.sort(rows, comparator);
        
        // With no working rows to insert, the sorted list is returned as is.
        if (!includeWorking || workingRows.isEmpty()) {
            return rows;
        }
        
        final List<BasePositionRowEntry> outputRows = new ArrayList<>(rows.size() + workingRowCount);
        outputRows.addAll(rows);
        
        for (final Tuple<BasePositionRowEntry, List<WorkingOrderSummaryPositionTableRowEntry>> workingRowTuple : workingRows) {
            // Searches for the anchor row by equality in the fully sorted list.
            int index = outputRows.indexOf(workingRowTuple.getFirst());
            if (index < 0) {
                // row not found: insert after the last row
                index = outputRows.size() - 1;
            }
            for (final WorkingOrderSummaryPositionTableRowEntry workingRow : workingRowTuple.getSecond()) {
                workingRow.setBelowSeparatorNeeded(false);
                // Each working row goes directly after the anchor, so for working rows A then B
                // the result is anchor, B, B's legs, A, A's legs.
                outputRows.add(index + 1, workingRow);
                workingRow.getLegRows().forEach(legRow -> legRow.setBelowSeparatorNeeded(false));
                outputRows.addAll(index + 2, workingRow.getLegRows());
            }
        }
        
        return outputRows;
    }

}
