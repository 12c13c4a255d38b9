/*
 * Carries the result of one order-chains grouping pass from enrichWithOrderChainsGrouping back to
 * sort. It holds the rows in display order, the position entries they show, the groups that
 * matched and the leftover rows that belong to no group.
 */
package tasty.ui.position;

import androidx.annotation.NonNull;

import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import tasty.ui.position.model.PositionTablePositionRowEntry;
import tasty.ui.position.model.PositionTableRowEntry;

class PositionTableSorterPositionGroupResult {
    @NonNull
    final List<PositionTableRowEntry> filteredEntries;
    @NonNull
    final List<PositionEntry> visiblePositionEntries;
    @NonNull
    final List<PositionGroup> visibleGroups;
    @NonNull
    final List<PositionTablePositionRowEntry> ungroupedPositionEntries;

    PositionTableSorterPositionGroupResult(List<PositionTableRowEntry> filteredEntries,
                                           List<PositionEntry> visiblePositionEntries,
                                           List<PositionGroup> visibleGroups,
                                           List<PositionTablePositionRowEntry> ungroupedPositionEntries) {
        // Only the row list is checked for null; the other three lists are stored as given.
        this.filteredEntries = Objects.requireNonNull(filteredEntries);
        this.visiblePositionEntries = visiblePositionEntries;
        this.visibleGroups = visibleGroups;
        this.ungroupedPositionEntries = ungroupedPositionEntries;
    }

    public static PositionTableSorterPositionGroupResult empty() {
        // The first two lists are mutable because sort appends closed rows and their entries to
        // them. The empty group list makes sort pass only the visible entries to the row manager.
        return new PositionTableSorterPositionGroupResult(new ArrayList<>(), new ArrayList<>(), Collections.emptyList(), Collections.emptyList());
    }

}
