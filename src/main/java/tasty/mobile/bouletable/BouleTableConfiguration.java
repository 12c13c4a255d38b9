/*
 * Holds a paginated table's column setup: the columns a user can choose from, the ones currently
 * shown and hidden, the required and default sets, and the pages the shown columns are split into.
 * Column types become metas through the injected factory. setDisplayedColumns and setTableWidth
 * both rebuild the pages through BouleTableUtil and fire a changed event. A throttled updater
 * watches the compact-layout preference and calls the subclass hook createColumnsFromFactory,
 * which creates new metas and sets the displayed columns again. Fixed always shows its whole
 * array, while Preference reads the selection from a preferences supplier when it has one.
 */
package tasty.mobile.bouletable;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.Event;
import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.ui.manager.BaseChangedEventer;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import tasty.common.util.NumberUtil;
import tasty.mobile.preference.LocalPreferences;
import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BoulePaginatedColumnBasePreferences;

public abstract class BouleTableConfiguration<T extends Bouleable> extends BaseChangedEventer<Event> implements TearDownable {

    /**
     * Built from displayedColumns and replaced as a whole on every setDisplayedColumns or
     * setTableWidth call; it is never edited in place.
     */
    private BouleArray<BouleTableColumnPage<T>> columnPages;
    /**
     * The current displayed columns. See {@link #setDisplayedColumns(List)}. Either set by the client, or by a user's layout preference.
     */
    private List<BouleColumnMeta<T>> displayedColumns;
    /**
     * The current not displayed columns. See {@link #setDisplayedColumns(List)}.
     */
    private List<BouleColumnMeta<T>> notDisplayedColumns;
    /**
     * Stays 0 until setTableWidth is called. At width 0 every column overflows, so, as long as
     * minNumberColumnsPerPage is at least one, the pages built in the constructor each take
     * exactly that many columns.
     */
    private double tableWidth;

    /**
     * All the possible columns that a user can choose from.
     */
    private final List<BouleColumnMeta<T>> allColumns;
    /**
     * Columns of which at least one must always be displayed, or null if there are none.
     */
    private final List<BouleColumnMeta<T>> requiredToDisplayColumns;
    /**
     * The default columns.
     */
    private final List<BouleColumnMeta<T>> defaultColumns;
    /**
     * Passed to every page as the count it must reach before an overflowing column may start a new
     * page.
     */
    private final int minNumberColumnsPerPage;
    /**
     * Factory used to create BouleColumnMetas. Handles converting {@link BouleColumnType}s into {@link BouleColumnMeta}s.
     */
    protected BouleColumnMetaFactory metaFactory;

    /**
     * Calls createColumnsFromFactory, throttled by 33, whenever the compact-layout preference
     * changes. It is released in tearDown.
     */
    private final RunLoopUpdater layoutPreferencesUpdater;

    public BouleTableConfiguration(List<? extends BouleColumnType<T>> allColumns, List<? extends BouleColumnType<T>> displayedColumns, List<? extends BouleColumnType<T>> requiredToDisplayColumns, List<? extends BouleColumnType<T>> defaultColumns, int minNumberColumnsPerPage, BouleColumnMetaFactory metaFactory, RunLoop runLoop, LocalPreferences preferences) {

        this.allColumns = metaFactory.create(allColumns);
        // A null required list turns off the required-column check completely.
        this.requiredToDisplayColumns = requiredToDisplayColumns == null ?  null : metaFactory.create(requiredToDisplayColumns);
        this.defaultColumns = metaFactory.create(defaultColumns);
        this.minNumberColumnsPerPage = minNumberColumnsPerPage;
        this.metaFactory = metaFactory;

        // Runs during construction, while tableWidth is still 0 and before subclass fields are
        // assigned. It throws if the displayed columns include none of the required ones.
        setDisplayedColumns(metaFactory.create(displayedColumns));

        layoutPreferencesUpdater = RunLoopUpdater.wrap(runLoop.throttle(33, this::createColumnsFromFactory));
        layoutPreferencesUpdater.on(preferences.isCompactLayoutProperty());
    }

    /**
     * True only when a required list exists and the requested list shares none of its columns; one
     * shared column is enough. Example: with required {A, B}, the request {B, C} passes and the
     * request {C} fails.
     */
    private boolean isMissingRequiredColumn(List<BouleColumnMeta<T>> requestedColumns) {
        return
                requiredToDisplayColumns != null &&
                        requiredToDisplayColumns.stream().noneMatch(requestedColumns::contains);
    }

    /**
     * Called by the layout-preference updater. Implementations create new metas and pass them to
     * setDisplayedColumns.
     */
    abstract void createColumnsFromFactory();

    @Override
    protected Event createEvent() {
        return new Event(this, null);
    }

    @NonNull
    public List<BouleColumnMeta<T>> getAllColumns() {
        return allColumns;
    }

    public BouleArray<BouleTableColumnPage<T>> getColumnPages() {
        return columnPages;
    }

    @NonNull
    public List<BouleColumnMeta<T>> getDefaultColumns() {
        return defaultColumns;
    }

    @NonNull
    public List<BouleColumnMeta<T>> getDisplayedColumns() {
        return displayedColumns;
    }

    @NonNull
    public List<BouleColumnMeta<T>> getNotDisplayedColumns() {
        return notDisplayedColumns;
    }

    /**
     * Searches the pages in order. It returns null before any pages exist or when the column is
     * not displayed.
     */
    public BouleTableColumnPage<T> getPage(BouleColumnMeta<T> column) {
        if(columnPages == null) {
            return null;
        }
        for(BouleTableColumnPage<T> columnPage : columnPages) {
            if(columnPage.hasColumn(column)) {
                return columnPage;
            }
        }
        return null;
    }

    /**
     * Returns the zero-based page index, or -1 when the column is on no page.
     */
    public int getPageNumber(BouleColumnMeta<T> column) {
        BouleTableColumnPage<T> page = getPage(column);
        if(page != null) {
            return columnPages.indexOf(page);
        }
        return -1;
    }

    public List<BouleColumnMeta<T>> getRequiredToDisplayColumns() {
        return requiredToDisplayColumns;
    }

    public double getTableWidth() {
        return tableWidth;
    }

    public boolean isRequiredToDisplay(@NonNull BouleColumnMeta<T> column) {
        return requiredToDisplayColumns != null && requiredToDisplayColumns.contains(column);
    }

    public int numberOfPages() {
        return getColumnPages() != null ? getColumnPages().size() : 0;
    }

    public void setDisplayedColumns(@NonNull List<BouleColumnMeta<T>> displayedColumns) {
        if(isMissingRequiredColumn(displayedColumns)) {
            // The check runs before any field changes, so a rejected list leaves the previous
            // columns and pages in place.
            throw new IllegalStateException("Use isRequiredToDisplay() to ensure you're not removing a requiredColumn");
        }

        this.displayedColumns = displayedColumns;

        // Keeps the order of allColumns. A displayed column that is not in allColumns has no
        // effect on this list.
        notDisplayedColumns = allColumns.stream()
                                        .filter(c -> !displayedColumns.contains(c))
                                        .collect(Collectors.toList());
        columnPages = BouleTableUtil.createColumnPages(tableWidth, minNumberColumnsPerPage, this.displayedColumns);
        trigger();
    }

    public void setTableWidth(double tableWidth) {
        // Widths of zero or less, and any width NumberUtil.isReal rejects, throw before any state
        // changes.
        if(tableWidth <= 0 || !NumberUtil.isReal(tableWidth)) {
            throw new IllegalStateException("tableWidth <= 0 || !NumberUtil.isReal(tableWidth)");
        }
        this.tableWidth = tableWidth;
        columnPages = BouleTableUtil.createColumnPages(tableWidth, minNumberColumnsPerPage, displayedColumns);
        trigger();
    }

    @Override
    public void tearDown() {
        layoutPreferencesUpdater.tearDown();
    }

    /**
     * Passes the same array as the all, displayed, required and default lists. As a result
     * isRequiredToDisplay is true for every column, and any displayed list must keep at least one
     * of them.
     */
    public static class Fixed<T extends Bouleable> extends BouleTableConfiguration<T> {

        private BouleColumnType<T>[] columns;

        public Fixed(BouleColumnType<T>[] columns, int minNumberColumnsPerPage, BouleColumnMetaFactory metaFactory, RunLoop runLoop, LocalPreferences preferences) {
            super(Arrays.asList(columns), Arrays.asList(columns), Arrays.asList(columns), Arrays.asList(columns), minNumberColumnsPerPage, metaFactory, runLoop, preferences);
            this.columns = columns;
        }

        @Override
        void createColumnsFromFactory() {
            setDisplayedColumns(metaFactory.create(columns));
        }
    }

    /**
     * The displayed columns come either from an explicit list or from a preferences supplier. The
     * supplier is read at construction and again on each layout-preference change.
     */
    public static class Preference<T extends Bouleable> extends BouleTableConfiguration<T> {

        private Supplier<? extends BoulePaginatedColumnBasePreferences<T,?,?>> preferencesSupplier;

        public Preference(BouleColumnType<T>[] allColumns, List<? extends BouleColumnType<T>> displayedColumns, List<? extends BouleColumnType<T>> requiredToDisplayColumnsEnums, List<? extends BouleColumnType<T>> defaultColumns, int minNumberColumnsPerPage, BouleColumnMetaFactory metaFactory, RunLoop runLoop, LocalPreferences preferences) {
            super(Arrays.asList(allColumns), displayedColumns, requiredToDisplayColumnsEnums, defaultColumns, minNumberColumnsPerPage, metaFactory, runLoop, preferences);
        }

        public Preference(BouleColumnType<T>[] allColumns, Supplier<? extends BoulePaginatedColumnBasePreferences<T,?,?>> preferencesSupplier, List<? extends BouleColumnType<T>> requiredToDisplayColumnsEnums, List<? extends BouleColumnType<T>> defaultColumns, int minNumberColumnsPerPage, BouleColumnMetaFactory metaFactory, RunLoop runLoop, LocalPreferences preferences) {
            // The supplier is called here before the field is assigned, so it must already return
            // non-null preferences at construction.
            super(Arrays.asList(allColumns), preferencesSupplier.get().getUserSelectedColumns(), requiredToDisplayColumnsEnums, defaultColumns, minNumberColumnsPerPage, metaFactory, runLoop, preferences);
            this.preferencesSupplier = preferencesSupplier;
        }

        @Override
        void createColumnsFromFactory() {
            // Without a supplier, the current columns are mapped back to their types and created
            // again, so new metas from the factory replace the current ones while the selection
            // stays the same.
            if(preferencesSupplier == null) {
                setDisplayedColumns(metaFactory.create(getDisplayedColumns().stream()
                        .map(BouleColumnMeta::getColumnType).collect(Collectors.toList())));
                return;
            }
            setDisplayedColumns(metaFactory.create(preferencesSupplier.get().getUserSelectedColumns()));
        }
    }
}
