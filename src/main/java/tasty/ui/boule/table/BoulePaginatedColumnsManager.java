/*
 * Splits table columns into pages that fit a view width. Fixed columns start every page, and the
 * user-selected columns are grouped into pages after them. The two column-type arrays are mapped
 * to column metas by adapters. Any change to either array schedules a throttled updateColumnPages,
 * which rebuilds the pages. A width change schedules updateColumnLayout, which either spreads the
 * leftover width over the current page or falls back to a full recompute. A page index change
 * rebuilds currentVisibleColumns through handleColumnPageChange. updateColumnLayout does nothing
 * until updateColumnPages has run once and set previousWidth.
 */
package tasty.ui.boule.table;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleIntegerReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.MappingBouleArrayAdapter;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;
import tasty.ui.util.TitleLookup;
import tasty.ui.util.TitleType;

/**
 * BoulePaginatedColumnsManager manages paging of a list of columns.
 */
public class BoulePaginatedColumnsManager<T extends Bouleable, F extends Enum<F> & BouleColumnType<T>, C extends Enum<C> & BouleColumnType<T>>
        extends BouleObject {
    /**
     * Keys that name this object's observable properties; each property field passes its key to
     * its constructor.
     */
    public enum Property implements Key {
        width,
        columnPageCount,
        columnPageIndex,
        maxColumnPageIndex,
        totalPlatformWidth,
    }
    /**
     * Returns the given width unchanged, so metas built with it keep their natural platform width
     * until setPlatformWidthAdjuster installs another adjuster.
     */
    public static final BouleColumnPlatformWidthAdjuster DEFAULT_WIDTH_ADJUSTER = (columnType, width) -> width;

    /**
     * Source of fixedColumnMetas; a setAll here schedules columnPagesUpdater through the observer
     * set up in the constructor.
     */
    private final BouleArray<BouleColumnType<T>> fixedColumnTypes = new ArrayProxy<>();
    private final BouleArray<BouleColumnType<T>> userSelectedColumnTypes = new ArrayProxy<>();
    /**
     * Leading fixed metas that fit inside the width at the last updateColumnPages, in order;
     * handleColumnPageChange keeps them as the prefix of currentVisibleColumns.
     */
    private final List<BouleColumnMeta<T>> visibleFixedColumns = new ArrayList<>();
    /**
     * The columns the table shows: visibleFixedColumns followed by the current page's
     * user-selected columns.
     */
    private final BouleArray<BouleColumnMeta<T>> currentVisibleColumns = new ArrayProxy<>();
    /**
     * Rebuilt from scratch by each updateColumnPages; left empty when the fixed columns alone
     * exceed the width.
     */
    private final List<BoulePaginatedColumnPage<T>> columnPages = new ArrayList<>();
    /**
     * NaN means pages have never been computed, and updateColumnLayout bails out in that state.
     */
    private double previousWidth = Double.NaN; // the width as of last pages computation
    private final BouleDoubleProperty width = new BouleDoubleProperty(this, Property.width);
    private final BouleIntegerProperty columnPageCount = new BouleIntegerProperty(this, Property.columnPageCount);
    private final BouleIntegerProperty columnPageIndex = new BouleIntegerProperty(this, Property.columnPageIndex);
    private final BouleDoubleProperty totalPlatformWidth = new BouleDoubleProperty(this, Property.totalPlatformWidth);
    /**
     * Passed to the meta factory for every column, so replacing it requires every meta to be
     * rebuilt.
     */
    private @NonNull BouleColumnPlatformWidthAdjuster platformWidthAdjuster = DEFAULT_WIDTH_ADJUSTER;
    private final BouleColumnMetaFactory bouleColumnMetaFactory;
    private final BouleColumnTextBundleFactory bouleColumnTextBundleFactory;
    private final MappingBouleArrayAdapter<BouleColumnType<T>, BouleColumnMeta<T>> fixedColumnMetas;
    private final MappingBouleArrayAdapter<BouleColumnType<T>, BouleColumnMeta<T>> userSelectedColumnMetas;
    private final RunLoopUpdater columnPagesUpdater;
    private final RunLoopUpdater columnLayoutUpdater;
    /**
     * Set by loadAndBindToPreference; while it is null, resetUserSelectedColumnTypes does nothing.
     */
    private BoulePaginatedColumnBasePreferences<T, F, C> preferences;

    @SafeVarargs
    public final void setFixedColumnTypes(F... columnTypes) {
        // Arrays.asList wraps the varargs, and setAll replaces the whole fixed set rather than
        // appending to it.
        setFixedColumnTypes(Arrays.asList(columnTypes));
    }
    @SafeVarargs
    public final void setUserSelectedColumnTypes(C... columnTypes) {
        setUserSelectedColumnTypes(Arrays.asList(columnTypes));
    }

    @SafeVarargs
    public final List<BouleColumnType<T>> sortColumns(BouleColumnType<T>... columnTypes) {
        // Uses the descriptive title variant as the sort key.
        return sortColumns(TitleType.DESCRIPTIVE, columnTypes);
    }

    public void setFixedColumnTypes(Collection<F> types) {
        fixedColumnTypes.setAll(types);
    }

    public void setUserSelectedColumnTypes(Collection<C> types) {
        userSelectedColumnTypes.setAll(types);
    }

    @SafeVarargs
    public final List<BouleColumnType<T>> sortColumns(TitleType titleType, BouleColumnType<T>... columnTypes) {
        // Copies into a new list so that sorting never reorders the caller's varargs array, which
        // Arrays.asList is backed by.
        ArrayList<BouleColumnType<T>> selectableColumnTypesList = new ArrayList<>(Arrays.asList(columnTypes));
        // Orders by each type's title for the given titleType; Collections.sort is stable, so
        // types with equal titles keep their input order.
        Collections.sort(selectableColumnTypesList, (t1, t2) ->
                    bouleColumnTextBundleFactory.getTitle(t1).getTitle(titleType)
                            .compareTo(bouleColumnTextBundleFactory.getTitle(t2).getTitle(titleType))
        );
        return selectableColumnTypesList;
    }

    /**
     * Binds the type-to-meta adapters first, then registers two throttled updaters: type changes
     * trigger a full page rebuild, and width changes trigger only a layout adjustment.
     */
    @Inject
    public BoulePaginatedColumnsManager(
            RunLoop runloop,
            BouleColumnMetaFactory bouleColumnMetaFactory,
            BouleColumnTextBundleFactory bouleColumnTextBundleFactory) {
        this.bouleColumnMetaFactory = bouleColumnMetaFactory;
        this.bouleColumnTextBundleFactory = bouleColumnTextBundleFactory;

        // Generate BouleColumnMeta objects from BouleColumnType objects
        fixedColumnMetas = new MappingBouleArrayAdapter<>(this::toColumnMeta);
        fixedColumnMetas.setSourceArray(fixedColumnTypes);
        userSelectedColumnMetas = new MappingBouleArrayAdapter<>(this::toColumnMeta);
        userSelectedColumnMetas.setSourceArray(userSelectedColumnTypes);

        // When fixed or user selected column types change, we recompute columns pages
        columnPagesUpdater = RunLoopUpdater.wrap(new Throttle(runloop, 33L, this::updateColumnPages))
                .on(fixedColumnTypes)
                .on(userSelectedColumnTypes);

        // When the view width changes, it's possible that we need to update columns pages.
        // However, we can make a likely assumption that column pages need not be updated, but rather,
        // only the extra width of each column on the current is adjusted.
        columnLayoutUpdater = RunLoopUpdater.wrap(new Throttle(runloop, 33L, this::updateColumnLayout)).on(width);

        // When the column page index changes, rebuild the current visible columns
        columnPageIndex.addObserver(e -> handleColumnPageChange());
    }

    /**
     * Only updateColumnPages writes this value; outside callers see it through a read-only
     * property.
     */
    private void setTotalPlatformWidth(double totalPlatformWidth) {
        this.totalPlatformWidth.setValue(totalPlatformWidth);
    }

    /**
     * Example: the current page has a min of 300 and a max of 500. A width of 420 only
     * redistributes the leftover width. A width of 280 or 500 schedules a full rebuild, because
     * the max is exclusive.
     */
    private void updateColumnLayout() {
        if (Double.isNaN(previousWidth)) {
            return;
        }
        double width = getWidth();
        BoulePaginatedColumnPage currentColumnPage = getCurrentColumnPage();
        // The page is null when the index is past the end of columnPages, as in the fixed-only
        // case, and that always forces a rebuild.
        if (currentColumnPage == null
                || width < currentColumnPage.getMinPageWidth()
                || width >= currentColumnPage.getMaxPageWidth()) {
            columnPagesUpdater.schedule();
        } else {
            currentColumnPage.distributeLeftOverWidth(width);
        }
    }

    public BouleIntegerReadOnlyProperty columnPageCountProperty() {
        return columnPageCount.getReadOnlyProperty();
    }

    /**
     * Returned writable, unlike the count property; every write reaches handleColumnPageChange
     * through the observer added in the constructor.
     */
    public BouleIntegerProperty columnPageIndexProperty() {
        return columnPageIndex;
    }

    public int getColumnPageCount() {
        return columnPageCount.getValue();
    }

    public int getColumnPageIndex() {
        return columnPageIndex.getValue();
    }

    protected List<BoulePaginatedColumnPage<T>> getColumnPages() { return columnPages; }

    public BoulePaginatedColumnPage<T> getCurrentColumnPage() {
        int columnPageIndex = getColumnPageIndex();
        // Yields null instead of throwing when the index is at or beyond the page count.
        return columnPageIndex < columnPages.size() ? columnPages.get(columnPageIndex) : null;
    }

    public BouleArray<BouleColumnMeta<T>> getCurrentVisibleColumns() { return currentVisibleColumns; }

    public BouleArray<BouleColumnMeta<T>> getFixedColumnMetas() { return fixedColumnMetas.getResultArray(); }
    public BouleArray<BouleColumnType<T>> getFixedColumnTypes() { return fixedColumnTypes; }
    public @NonNull final BouleColumnPlatformWidthAdjuster getPlatformWidthAdjuster() { return platformWidthAdjuster; }

    public TitleLookup getTitleLookup(C column) {
        return bouleColumnTextBundleFactory.getTitle(column);
    }

    public double getTotalPlatformWidth() {
        return totalPlatformWidth.getValue();
    }

    public BouleArray<BouleColumnMeta<T>> getUserSelectedColumnMetas() { return userSelectedColumnMetas.getResultArray(); }
    public BouleArray<BouleColumnType<T>> getUserSelectedColumnTypes() { return userSelectedColumnTypes; }
    protected List<BouleColumnMeta<T>> getVisibleFixedColumns() {
        return visibleFixedColumns;
    }
    public double getWidth() { return width.getValue(); }

    /**
     * Keeps the part of currentVisibleColumns that still matches visibleFixedColumns, so unchanged
     * fixed columns are not removed and re-added. Example: with current [A,B,X,Y] and fixed [A,B],
     * it removes X and Y, adds no fixed columns, then appends the new page's columns.
     */
    protected void handleColumnPageChange() {
        // We need to splice out the buffered part of the current visible columns that are off-page
        int nonMatchingIndex = BouleTableUtil.firstDifferentIndex(currentVisibleColumns, visibleFixedColumns);
        currentVisibleColumns.remove(nonMatchingIndex, currentVisibleColumns.size());

        // then, tack on the missing visible fixed columns
        if (nonMatchingIndex < visibleFixedColumns.size()) {
            currentVisibleColumns.addAll(visibleFixedColumns.subList(nonMatchingIndex, visibleFixedColumns.size()));
        }

        // Check against column page out-of-bounds
        // This may happen if there is a change in column pages resulting in a smaller number of column pages
        int columnPageIndex = getColumnPageIndex();
        // For an out-of-range index, only the fixed columns stay visible.
        if (columnPageIndex >= columnPages.size())
            return;

        // now, tack on the user-selected columns of the current column page
        currentVisibleColumns.addAll(columnPages.get(columnPageIndex).getColumns());
    }

    /**
     * Loads the saved selection, then mirrors later selection changes back into preferences. The
     * listener is registered after the load, so the load itself is not written back by it. The
     * returned TearDownable is that listener registration.
     */
    public TearDownable loadAndBindToPreference(BoulePaginatedColumnBasePreferences<T, F, C> preferences) {
        // Load the user column types to this manager
        setUserSelectedColumnTypes(preferences.getUserSelectedColumns());

        this.preferences = preferences;

        // When the user column types selection changes on this manager,
        // these changes are reflected in the user preferences.
        return userSelectedColumnTypes.addSimpleArrayListener(array ->
                preferences.setUserSelectedColumns(array));
    }

    /**
     * Bounded by columnPageCount; the count is 0 in the fixed-only case, so this then returns
     * false without changing anything.
     */
    public boolean nextColumnPage() {
        int newColumnPageIndex = getColumnPageIndex() + 1;
        if (newColumnPageIndex < getColumnPageCount()) {
            setColumnPageIndex(newColumnPageIndex);
            return true;
        }
        return false;
    }

    /**
     * Returns false at index 0, leaving the index unchanged.
     */
    public boolean previousColumnPage() {
        int newColumnPageIndex = getColumnPageIndex() - 1;
        if (newColumnPageIndex > -1) {
            setColumnPageIndex(newColumnPageIndex);
            return true;
        }
        return false;
    }

    /**
     * Clears every custom width, so the rebuild it schedules lays columns out from platform widths
     * again.
     */
    public void resetAllColumnWidths() {
        for (BouleColumnMeta<T> columnMeta : getFixedColumnMetas()) {
            columnMeta.setCustomWidth(false);
            columnMeta.setViewWidth(columnMeta.getPlatformWidth());
        }
        for (BouleColumnMeta<T> columnMeta : getUserSelectedColumnMetas()) {
            columnMeta.setCustomWidth(false);
            columnMeta.setViewWidth(columnMeta.getPlatformWidth());
        }
        columnPagesUpdater.schedule();
    }

    /**
     * Does nothing before loadAndBindToPreference. After binding, the preference listener writes
     * the restored defaults back into preferences.
     */
    public final void resetUserSelectedColumnTypes() {
        if (preferences == null) {
            return;
        }
        userSelectedColumnTypes.setAll(preferences.userSelectedColumnsField().getDefaultValue());
    }

    protected void setColumnPageCount(int columnPageCount) {
        this.columnPageCount.setValue(columnPageCount);
    }

    public void setColumnPageIndex(int columnPageIndex) {
        this.columnPageIndex.setValue(columnPageIndex);
    }

    public final void setPlatformWidthAdjuster(@NonNull BouleColumnPlatformWidthAdjuster platformWidthAdjuster) {
        // Throws NullPointerException before any state changes, so the old adjuster stays in
        // place.
        Objects.requireNonNull(platformWidthAdjuster);
        this.platformWidthAdjuster = platformWidthAdjuster;

        // Refresh the BouleColumnMeta array sources
        // When the source array is set, the MappingBouleArrayAdapter will regenerate the result array,
        // since this change of BouleColumnPlatformWidthAdjuster changes the BouleColumnMeta for each of
        // the BouleColumnType objects.
        fixedColumnMetas.setSourceArray(fixedColumnTypes);
        // Re-setting the same source arrays makes the adapters map every type again with the new
        // adjuster.
        userSelectedColumnMetas.setSourceArray(userSelectedColumnTypes);

        // and update all column pages
        columnPagesUpdater.schedule();
    }

    /**
     * Setting NaN here makes updateColumnLayout a no-op until the next updateColumnPages.
     */
    protected void setPreviousWidth(double previousWidth) {
        this.previousWidth = previousWidth;
    }

    public void setWidth(double width) {
        this.width.setValue(width);
    }

    /**
     * Reads the adjuster at call time, so metas created before setPlatformWidthAdjuster keep the
     * old one until the adapters rebuild them.
     */
    protected BouleColumnMeta<T> toColumnMeta(BouleColumnType<T> columnType) {
        return bouleColumnMetaFactory.create(columnType, platformWidthAdjuster);
    }

    public BouleDoubleReadOnlyProperty totalPlatformWidthProperty() {
        return totalPlatformWidth.getReadOnlyProperty();
    }

    /**
     * Example: width 500, fixed widths 100 and 100, user widths 150, 150 and 150. The fixed total
     * is 200. Page one takes the first two user columns (running widths 350 and 500). The third
     * column would reach 650, so page one closes with widths 200, 500 and 650. The last page holds
     * the third column with widths 200, 350 and NaN. The page count is 2, and totalPlatformWidth
     * becomes 650.
     */
    protected void updateColumnPages() {
        double width = getWidth();
        previousWidth = width;

        // Recompute fixed column widths and placement
        visibleFixedColumns.clear();
        boolean showFixedColumnsOnly = false;
        double totalFixedPlatformWidth = 0;
        for (BouleColumnMeta<T> fixedColumnMeta : getFixedColumnMetas()) {
            // A custom width keeps the user's view width; otherwise the platform width is used.
            double fixedColumnWidth = fixedColumnMeta.isCustomWidth() ? fixedColumnMeta.getViewWidth() : fixedColumnMeta.getPlatformWidth();
            double newTotalPlatformWidth = totalFixedPlatformWidth + fixedColumnWidth;

            // The check is strict, so fixed columns summing exactly to the width still fit. The
            // break drops this column and every later fixed column from visibleFixedColumns.
            if (newTotalPlatformWidth > width) {
                // Total fixed width is too wide, show only fixed columns
                showFixedColumnsOnly = true;
                break;
            }

            // The x position is the snapped sum of the preceding fixed widths.
            fixedColumnMeta.setViewLayoutX(BouleTableUtil.snapPosition(totalFixedPlatformWidth));
            fixedColumnMeta.setViewWidth(BouleTableUtil.snapSize(fixedColumnWidth));
            visibleFixedColumns.add(fixedColumnMeta);
            totalFixedPlatformWidth = newTotalPlatformWidth;
        }

        // Update column pages
        columnPages.clear();
        if (showFixedColumnsOnly) {
            // Fixed columns are too wide, fit them and show only them
            BouleTableUtil.distributeLeftOverWidth(visibleFixedColumns, 0, width, totalFixedPlatformWidth);
            // Shows only the fixed columns that fit, with no pages. The index is set to 0 and the
            // count to 0, so next and previous page navigation both refuse to move.
            currentVisibleColumns.setAll(visibleFixedColumns);
            setColumnPageIndex(0);
            setColumnPageCount(0);
        } else {
            List<BouleColumnMeta<T>> userSelectedDecoratedColumnsPage = new ArrayList<>();
            double totalPageWidth = totalFixedPlatformWidth;
            double runningPageWidth = totalPageWidth;
            double runningTotalPlatformWidth = totalPageWidth;
            for (BouleColumnMeta<T> userSelectedDecoratedColumn : getUserSelectedColumnMetas()) {
                double colWidth = userSelectedDecoratedColumn.isCustomWidth() ? userSelectedDecoratedColumn.getViewWidth() : userSelectedDecoratedColumn.getPlatformWidth();
                double newRunningPageWidth = runningPageWidth + colWidth;
                // The non-empty check lets a column wider than the remaining space start its own
                // page, so every page holds at least one column even if it overflows.
                if (newRunningPageWidth > width && !userSelectedDecoratedColumnsPage.isEmpty()) {
                    // Finished a pagination group, create backing column page
                    BoulePaginatedColumnPage<T> columnPage = new BoulePaginatedColumnPage<>(userSelectedDecoratedColumnsPage, totalFixedPlatformWidth, totalPageWidth, newRunningPageWidth);
                    columnPage.distributeLeftOverWidth(width);
                    columnPages.add(columnPage);
                    userSelectedDecoratedColumnsPage = new ArrayList<>();
                    totalPageWidth = totalFixedPlatformWidth;
                    runningPageWidth = totalPageWidth;
                }
                // Runs after a possible page close, so the column that overflowed becomes the
                // first column of the new page.
                totalPageWidth += colWidth;
                runningPageWidth += colWidth;
                runningTotalPlatformWidth += colWidth;
                userSelectedDecoratedColumnsPage.add(userSelectedDecoratedColumn);
            }
            setTotalPlatformWidth(runningTotalPlatformWidth);
            if (!userSelectedDecoratedColumnsPage.isEmpty()) {
                // The last page gets NaN as its fourth argument, since no further column follows
                // it.
                BoulePaginatedColumnPage<T> columnPage = new BoulePaginatedColumnPage<>(userSelectedDecoratedColumnsPage, totalFixedPlatformWidth, totalPageWidth, Double.NaN);
                columnPage.distributeLeftOverWidth(width);
                columnPages.add(columnPage);
            }

            // Update the column pages count
            setColumnPageCount(columnPages.size());

            // Update combined column list
            // Pass on to the index observing callback to combine, if the current column page index wasn't legal
            if (getColumnPageIndex() < columnPages.size() || getColumnPageIndex() == 0) {
                handleColumnPageChange();
            } else {
                setColumnPageIndex(0); // this will eventually cascade to the columnPageIndex listener
            }
        }
    }

    /**
     * Resizing a user-selected column freezes every column before it on the same page at its
     * current view width. Example: on page [a,b,c], resizing b marks a and b as custom. A
     * non-fixed column found on no page returns early, so its width is not applied. A column that
     * is already custom skips the marking.
     */
    public void updateCustomColumnWidth(BouleColumnMeta<T> column, double width) {
        if (!column.isCustomWidth()) {
            // Membership is tested with contains, which relies on the metas' equals.
            boolean isFixed = fixedColumnMetas.getResultArray().contains(column);
            if (isFixed) {
                column.setCustomWidth(true);
            } else {
                // depending on which page this column exists on, mark the columns on the page
                // up to and including this one as having custom widths

                BoulePaginatedColumnPage<T> affectedPage = columnPages
                        .stream()
                        .filter(p -> p.getColumns().contains(column))
                        .findFirst()
                        .orElse(null);
                if (affectedPage == null) {
                    // Column not found in any column page, abort
                    return;
                }

                for (BouleColumnMeta<T> decoratedColumn : affectedPage.getColumns()) {
                    decoratedColumn.setCustomWidth(true);
                    if (column.equals(decoratedColumn)) {
                        break;
                    }
                }
            }
        }

        // Stored as the view width, which updateColumnPages reads back because the column is now
        // custom.
        column.setViewWidth(width);
        // Going to eventually trigger pages recompute
        columnPagesUpdater.schedule();
    }

    /**
     * Writes to this property schedule updateColumnLayout, not a full page rebuild.
     */
    public BouleDoubleProperty widthProperty() {
        return width;
    }
}
