/*
 * Holds the columns assigned to one page of a paginated table, together with the sum of their
 * platform widths. A paginator uses it to ask whether one more column would overflow the table
 * width and whether the page has reached its minimum column count. addColumn and removeColumn keep
 * the width sum in step with the list, while exceedsTableWidth only tests and never adds.
 */
package tasty.mobile.bouletable;

import androidx.annotation.NonNull;

import com.cylania.boule.Bouleable;

import java.util.ArrayList;
import java.util.List;

import tasty.ui.boule.table.BouleColumnMeta;

public class BouleTableColumnPage<T extends Bouleable> {

    private final List<BouleColumnMeta<T>> columns = new ArrayList<>();
    /**
     * Running sum of getPlatformWidth() for the listed columns. Only addColumn and removeColumn
     * change it.
     */
    private double totalColumnWidth = 0;
    private final double tableWidth;
    private final int minDisplayedColumnLimit;

    public BouleTableColumnPage(double tableWidth, int minDisplayedColumnLimit) {
        this.tableWidth = tableWidth;
        this.minDisplayedColumnLimit = minDisplayedColumnLimit;
    }

    public BouleTableColumnPage(double tableWidth, int minDisplayedColumnLimit, BouleColumnMeta<T> firstColumn) {
        this.tableWidth = tableWidth;
        this.minDisplayedColumnLimit = minDisplayedColumnLimit;
        addColumn(firstColumn);
    }

    public void addColumn(@NonNull  BouleColumnMeta<T> column) {
        // A duplicate is ignored so that its width is never counted twice.
        if(columns.contains(column)) {
            return;
        }
        columns.add(column);
        totalColumnWidth += column.getPlatformWidth();
    }

    public boolean exceedsTableWidth(BouleColumnMeta<T> column) {
        // Example: a running total of 300 plus a 120-wide column gives 420, which is more than a
        // 400-wide table, so the result is true. A total exactly equal to tableWidth still counts
        // as fitting.
        double nextTotalWidth = totalColumnWidth + column.getPlatformWidth();
        return nextTotalWidth > tableWidth;
    }

    @NonNull
    public List<BouleColumnMeta<T>> getColumns() {
        // Returns the live list, so any caller that changes it bypasses the width sum.
        return columns;
    }

    public double getFittedColumnWidth() {
        return Math.floor(getFittedColumnWidthPrecision());
    }

    public double getFittedColumnWidthPrecision() {
        // Example: a width of 400 over 3 columns gives 133.33, which getFittedColumnWidth floors
        // to 133. On an empty page the double division yields Infinity, or NaN for a zero width.
        return tableWidth / getSize();
    }

    public int getSize() {
        return getColumns().size();
    }

    public double getTableWidth() {
        return tableWidth;
    }

    public double getTotalColumnWidth() {
        return totalColumnWidth;
    }

    public boolean hasColumn(BouleColumnMeta<T> column) {
        return columns.contains(column);
    }

    public boolean hasEnoughColumns() {
        return getColumns().size() >= minDisplayedColumnLimit;
    }

    public boolean isEmpty() {
        return getColumns().isEmpty();
    }

    public void removeColumn(@NonNull BouleColumnMeta<T> column) {
        // The width is subtracted only when the column was actually in the list.
        if(columns.remove(column)) {
            totalColumnWidth -= column.getPlatformWidth();
        }
    }
}
