/*
 * Builds the flat list of position-table rows in which each security's position rows sit under its
 * header row. Header rows from the security groups and, when the table state includes bonds, the
 * bond rows are sorted together with the caller's comparator. Bond rows are all added when closed
 * positions are shown, and otherwise only those whose position entry is valid. Each header then
 * has its position rows filtered by the table state, ordered by security and passed to
 * updateVisibleExpandedEntries, and the resulting position entries are pushed into both the row
 * manager and the header row.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.SortUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import tasty.common.util.StreamUtil;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.BondPositionTablePositionRowEntry;
import tasty.ui.position.model.PositionTableRowEntry;
import tasty.ui.position.model.PositionTableUniqueRowEntry;

public class PositionTableSorterGrouped implements PositionTableSorter {

    /**
     * Bond rows given at construction; the stored reference is read on every sort, and these rows
     * are only added or filtered, never expanded.
     */
    private final BouleArray<BondPositionTablePositionRowEntry> bondEntries;


    public PositionTableSorterGrouped(BouleArray<BondPositionTablePositionRowEntry> bondEntries) {
        this.bondEntries = bondEntries;
    }

    @Override
    public List<BasePositionRowEntry> sort(Comparator<? super BasePositionRowEntry> comparator,
                                           ArrayProxyMap<Security, PositionTableRowManager> securityGroups,
                                           PositionTableState positionTableState) {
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
        final boolean includesWorking = positionTableState.includesWorking();
        List<BasePositionRowEntry> newRowEntries = new ArrayList<>();
        for (BasePositionRowEntry rowEntry : allRows) {
            // Bond rows go to the output as they are; every other row is cast to
            // PositionTableUniqueRowEntry, so any other row type from getHeaderRows would throw a
            // ClassCastException here.
            if (rowEntry instanceof BondPositionTablePositionRowEntry) {
                newRowEntries.add(rowEntry);
                continue;
            }
            PositionTableUniqueRowEntry uniqueRowEntry = (PositionTableUniqueRowEntry) rowEntry;
            PositionTableRowManager rowManager = uniqueRowEntry.getRowManager();
            if (rowManager.hasPositionRowEntries()) {
                List<PositionTableRowEntry> entries = PositionTableSortManager.filterEntries(rowManager.getPositionRowEntries(),
                        entry -> {
                            // Entries the table state rejects are dropped first; the rest pass
                            // when closed positions are shown, and otherwise only when
                            // isValidEntry holds.
                            if (!SecurityEntriesUtil.isAcceptable(entry.getPositionEntry(), positionTableState))
                                return false;
                            if (positionTableState.includesClosedPositions())
                                return true;
                            return PositionTableSortManager.isValidEntry(entry);
                        });
                // Children are ordered by security, not by the caller's comparator, which only
                // orders the top-level rows.
                entries.sort(PositionTableSortManager.SECURITY_COMPARATOR);


                updateVisibleExpandedEntries(rowManager, entries, newRowEntries, uniqueRowEntry, comparator, includesWorking);
                // Rows without a position entry are skipped, so this list can be shorter than the
                // filtered rows.
                List<PositionEntry> visibleEntries = entries.stream()
                        .map(BasePositionRowEntry::getPositionEntry)
                        .filter(Objects::nonNull)
                        .collect(StreamUtil.toListSized(entries));
                rowManager.setVisiblePositionEntries(visibleEntries);
                uniqueRowEntry.setPositionEntries(visibleEntries);
                uniqueRowEntry.setHighlightType(rowManager.isExpanded() ? BasePositionRowEntry.HighlightType.PRIMARY : BasePositionRowEntry.HighlightType.NONE);
            } else if (includesWorking && rowManager.hasWorkingRowEntries()) {
                // A header with no position rows still lists its working-order rows when the state
                // includes working orders; in any other case this loop adds nothing for it.
                updateOnlyWorkingEntries(rowManager, comparator, newRowEntries, true);
            }
        }
        return newRowEntries;
    }
}
