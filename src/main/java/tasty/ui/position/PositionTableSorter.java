/*
 * Defines the sorting strategy that turns all row managers into the flat list of rows the table
 * shows. Default helpers append working-order rows with their leg rows and set the row separator
 * flags. Sorters that implement Listenable can be given a RunLoopUpdater to request new passes.
 */
package tasty.ui.position;

import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxyMap;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tasty.common.util.ListUtil;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.PositionTableRowEntry;
import tasty.ui.position.model.WorkingOrderLegPositionTableRowEntry;
import tasty.ui.position.model.WorkingOrderSummaryPositionTableRowEntry;

public interface PositionTableSorter {
    List<BasePositionRowEntry> sort(Comparator<? super BasePositionRowEntry> comparator,
            ArrayProxyMap<Security,PositionTableRowManager> rowManagerMap,
            PositionTableState tableState);

    /**
     * Sorts the manager's working rows in place, then appends each order row followed by its legs,
     * clearing every separator. Example: O1 with legs L1, L2 and O2 with leg L3 give O1, L1, L2,
     * O2, L3. When the rows sit in the parent row, they are marked as headers and only L3 gets a
     * separator.
     */
    default void updateOnlyWorkingEntries(AbstractPositionTableRowManager rowManager,
            Comparator<? super BasePositionRowEntry> comparator,
            List<? super PositionTableRowEntry> result,
            boolean areWorkingEntriesInParentRow) {
        List<WorkingOrderSummaryPositionTableRowEntry> workingRowEntries = rowManager.getWorkingRowEntries();
        Collections.sort(workingRowEntries, comparator);

        for (WorkingOrderSummaryPositionTableRowEntry orderRow : workingRowEntries) {
            orderRow.setHeader(areWorkingEntriesInParentRow);
            orderRow.setBelowSeparatorNeeded(false);
            result.add(orderRow);

            List<WorkingOrderLegPositionTableRowEntry> legRows = orderRow.getLegRows();
            for (WorkingOrderLegPositionTableRowEntry legRow : legRows) {
                legRow.setBelowSeparatorNeeded(false);
            }
            result.addAll(legRows);
        }

        if (areWorkingEntriesInParentRow) {
            WorkingOrderLegPositionTableRowEntry lastLeg = ListUtil.last(ListUtil.last(workingRowEntries).getLegRows());
            if (lastLeg != null) {
                lastLeg.setBelowSeparatorNeeded(true);
            }
        }
    }

    interface Listenable {
        void off(RunLoopUpdater updater);
        void on(RunLoopUpdater updater);
    }

    /**
     * Adds the base row only when there are sub rows, and adds the sub rows only when the base row
     * is expanded. Working rows appended here pass false, so they are not marked as headers; the
     * last sub row's separator then follows rowManager.isExpanded().
     */
    default void updateVisibleExpandedEntries(AbstractPositionTableRowManager rowManager,
            List<PositionTableRowEntry> orderSubRowEntries,
            List<BasePositionRowEntry> visibleEntries,
            BasePositionRowEntry baseEntry,
            Comparator<? super BasePositionRowEntry> comparator,
            boolean areWorkingEntriesInParentRow) {
        baseEntry.setBelowSeparatorNeeded(false);

        for (PositionTableRowEntry entry : orderSubRowEntries) {
            entry.setBelowSeparatorNeeded(false);
        }

        if (areWorkingEntriesInParentRow) {
            updateOnlyWorkingEntries(rowManager, comparator, orderSubRowEntries, false);
        }
        rowManager.setVisibleRowEntries(orderSubRowEntries);

        if (!orderSubRowEntries.isEmpty()) {
            ListUtil.last(orderSubRowEntries)
                    .setBelowSeparatorNeeded(rowManager.isExpanded());
            visibleEntries.add(baseEntry);

            if (baseEntry.isExpanded()) {
                visibleEntries.addAll(orderSubRowEntries);
            }
        }
    }
}
