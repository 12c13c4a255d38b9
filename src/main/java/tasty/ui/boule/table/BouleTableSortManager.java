/*
 * Keeps sortedEntries as a sorted copy of sourceEntries. Changes to any sort-state property, or to
 * the source array, schedule a throttled sortEntries. That method sorts with the selected column's
 * comparator, reversed for descending order, or copies the source order when no comparator
 * applies.
 */
package tasty.ui.boule.table;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.model.SortDirection;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import tasty.common.util.ComparatorUtil;
import tasty.runloop.RunLoop;

public class BouleTableSortManager<T extends Bouleable> {
    private final BouleTableSortState<T> sortState;
    protected final RunLoopUpdater sortUpdater;
    protected final BouleArray<? extends T> sourceEntries;
    protected final BouleArray<T> sortedEntries;

    public BouleTableSortManager(RunLoop runloop, BouleTableSortState<T> sortState, BouleArray<? extends T> sourceEntries) {
        this.sourceEntries = sourceEntries;
        this.sortState = sortState;
        this.sortedEntries = new ArrayProxy<>();

        // When the source entries or sort state is changed, recompute the sorted entries
        sortUpdater = RunLoopUpdater
                .wrap(runloop.throttle(33L, this::sortEntries))
                .on(sortState, BouleTableSortState.Property.values());
        // With a null source, no source listener is added and no sort is scheduled; sortEntries
        // then returns early, so sortedEntries stays empty.
        if (sourceEntries != null) {
            sortUpdater
                    .on(sourceEntries);

            // Make a sort request right away
            sortUpdater.schedule();
        }
    }

    /**
     * Cancels whatever sort run the updater has pending.
     */
    protected void cancel() {
        sortUpdater.cancel();
    }

    /**
     * Returns null when the column, the direction or the column's comparator is missing, which
     * tells sortEntries to keep the source order.
     */
    protected Comparator<? super T> getComparator() {
        BouleColumnType<T> sortColumn = sortState.getSelectedColumn();
        SortDirection sortDirection = sortState.getSortDirection();
        if (sortColumn == null || sortDirection == null) {
            return null;
        }

        Comparator<? super T> comparator = sortColumn.getComparator();
        if (comparator == null) {
            return null;
        }

        // Only DESC reverses the comparator; every other direction uses it as is.
        return SortDirection.DESC == sortDirection ? ComparatorUtil.reversed(comparator) : comparator;
    }

    public BouleTableSortState<T> getSortState() {
        return sortState;
    }

    public RunLoopUpdater getSortUpdater() {
        return sortUpdater;
    }

    public BouleArray<T> getSortedEntries() {
        return sortedEntries;
    }

    public BouleArray<? extends T> getSourceEntries() {
        return sourceEntries;
    }

    public void scheduleUpdate() {
        sortUpdater.schedule();
    }

    protected void sortEntries() {
        if (sourceEntries == null) {
            return;
        }

        // Update the sorted entries array
        Comparator<? super T> comparator = getComparator();
        if (comparator == null) {
            // No sort requested, keep the source order
            sortedEntries.setAll(sourceEntries);
        } else {
            // Sorts a copy so the source array is never reordered. Collections.sort is stable, so
            // entries that compare equal keep their source order.
            ArrayList<T> list = new ArrayList<>(sourceEntries);
            Collections.sort(list, comparator);
            sortedEntries.setAll(list);
        }
    }
}
