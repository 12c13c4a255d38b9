/*
 * Sizes the grid of trading cells to the visible area and keeps one GridTradingManager and one
 * TradingOnChartsManager for each cell slot. View width, view height and browser zoom, plus the
 * grid's row and column counts, feed a run-loop task. That task derives the largest grid that fits
 * and shrinks the current counts to it. Inserting a manager into gridTradingManagers drives an
 * observer that restores that slot's saved security, copies the shared time-in-force and good-til
 * date, and writes later security changes back to preferences. Saved securities are restored only
 * for managers added after loadAndBindToPreference has stored the preferences.
 */
package tasty.ui.orderentry;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.boule.util.BouleUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import java.util.List;
import java.util.stream.IntStream;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.preferences.GridTradingPreferences;

/**
 * Owns the grid's sizing state; createGridTradingManager and removeGridTradingManager keep the two
 * manager arrays index-aligned, so slot i of one pairs with slot i of the other.
 */
@Reusable
public class GridTradingCellManager extends BouleObject {
    /**
     * Hard caps on the grid: at most 5 columns and 2 rows, however large the view is.
     */
    private static final int COLUMN_COUNT_UPPER_LIMIT = 5;
    private static final int ROW_COUNT_UPPER_LIMIT = 2;
    /**
     * Smallest cell size, in the units of viewWidth and viewHeight after dividing by browserZoom;
     * calcCellDimensions divides the zoom-adjusted view by these to count how many cells fit.
     */
    private static final double MIN_CELL_WIDTH = 365;
    private static final double MIN_CELL_HEIGHT = 395;
    enum Property implements Key {
        viewHeight,
        viewWidth,
        showTradingControls,
        browserZoom,
        gridCell,
    }

    /**
     * Height starts at 1000 but width starts at 0, and a width of 0 makes calcCellDimensions
     * return early, so no limits are computed until a width is set.
     */
    private final BouleDoubleProperty viewHeight =
            new BouleDoubleProperty(this, Property.viewHeight, 1000);
    private final BouleDoubleProperty viewWidth =
            new BouleDoubleProperty(this, Property.viewWidth, 0);
    /**
     * The zoom divides the view size, so a zoom of 2 halves the room available for cells.
     */
    private final BouleDoubleProperty browserZoom =
            new BouleDoubleProperty(this, Property.browserZoom, 1D);
    private final BouleBooleanProperty showTradingControls =
            new BouleBooleanProperty(this, Property.showTradingControls, true);

    /**
     * Parallel arrays indexed by grid slot; gridTradingManagers is also the source that
     * gridTradingManagerObserver watches.
     */
    private final BouleArray<GridTradingManager> gridTradingManagers = new ArrayProxy<>();
    private final BouleArray<TradingOnChartsManager> tradingOnChartsManagers = new ArrayProxy<>();

    private final GridChartState gridChartState;
    private final SharedGridTradingState sharedGridTradingState;
    private final Provider<GridTradingManager> gridTradingManagerProvider;
    private final Provider<TradingOnChartsManager> tradingOnChartsManagerProvider;
    private final BouleArrayObserver<GridTradingManager> gridTradingManagerObserver;
    private final RunLoopUpdater runLoopUpdater;
    /**
     * Null until loadAndBindToPreference runs; addedItems restores saved securities only once this
     * is set.
     */
    private GridTradingPreferences gridTradingPreferences;

    @Inject
    public GridTradingCellManager(RunLoop runLoop,
                                  GridChartState gridChartState,
                                  SharedGridTradingState sharedGridTradingState,
                                  Provider<GridTradingManager> gridTradingManagerProvider,
                                  Provider<TradingOnChartsManager> tradingOnChartsManagerProvider) {
        this.gridChartState = gridChartState;
        this.sharedGridTradingState = sharedGridTradingState;
        this.gridTradingManagerProvider = gridTradingManagerProvider;
        this.tradingOnChartsManagerProvider = tradingOnChartsManagerProvider;
        gridTradingManagerObserver = new BouleArrayObserver<GridTradingManager>(new BouleArrayObserver.Callback<GridTradingManager>() {
            @Override
            public void addedItems(List<GridTradingManager> items, int index, int size) {
                items.forEach(tradingManager -> {
                    // Finds the manager's slot by identity, giving -1 if it is not in the array.
                    int i = IntStream.range(0, gridTradingManagers.size())
                            .filter(j -> gridTradingManagers.get(j) == tradingManager)
                            .findFirst().orElse(-1);
                    // Restores the security saved for this slot, skipping slots with no saved
                    // security and the case where no preferences are loaded.
                    if (gridTradingPreferences != null && i != -1) {
                        Security security = gridTradingPreferences.securityListField.get(i);
                        if (security != null) {
                            tradingManager.getEntryState().setSecurity(security);
                        }
                    }
                    // New managers adopt the shared time-in-force; the shared good-til date is
                    // copied only for GTD, otherwise the manager keeps its own date.
                    tradingManager.getEntryState().getOrderEntry().setTimeInForce(sharedGridTradingState.getTimeInForce());
                    if (sharedGridTradingState.getTimeInForce() == TimeInForce.GTD) {
                        tradingManager.getEntryState().getOrderEntry().setGoodTilCanceledAt(sharedGridTradingState.getGoodTilDate());
                    }
                    // Writes each later security change back to preference slot i, using the slot
                    // found when the manager was added.
                    tradingManager.getEntryState().securityProperty()
                            .addSimpleListener(s -> gridTradingPreferences.securityListField.update(i, s));
                });
            }

            @Override
            public void removedItems(List<GridTradingManager> items, int index, int size) {
                // Removed managers are torn down here, so removeGridTradingManager does not have
                // to do it.
                items.forEach(GridTradingManager::tearDown);
            }
        });
        // Starts observing gridTradingManagers, so the callbacks above run on its insertions and
        // removals.
        gridTradingManagerObserver.setSource(gridTradingManagers);
        // A change to view size, zoom, or the grid's row or column count reruns calcCellDimensions
        // through runLoop.throttle instead of calling it directly from each listener.
        runLoopUpdater = RunLoopUpdater.wrap(runLoop.throttle(33, this::calcCellDimensions))
                .on(this.viewWidthProperty())
                .on(this.viewHeightProperty())
                .on(gridChartState.columnCountProperty())
                .on(gridChartState.rowCountProperty())
                .on(this.browserZoomProperty());
        // The updater and both shared-state listeners are registered for tear-down with this
        // object; the listeners push time-in-force and good-til date changes to every existing
        // manager, skipping null slots.
        registerForTearDown(runLoopUpdater,
                sharedGridTradingState.timeInForceProperty()
                        .addSimpleListener(timeInForce -> gridTradingManagers.forEach(m -> {
                            if (m == null) {
                                return;
                            }
                            m.getEntryState().getOrderEntry().setTimeInForce(timeInForce);
                        })),
                sharedGridTradingState.goodTilDateProperty()
                        .addSimpleListener(date -> gridTradingManagers.forEach(m -> {
                            if (m == null) {
                                return;
                            }
                            m.getEntryState().getOrderEntry().setGoodTilCanceledAt(date);
                        }))
        );
        // Schedules a first pass; with the default width of 0 it does nothing until setViewWidth
        // supplies a size.
        runLoopUpdater.schedule();
    }

    /**
     * Computes each maximum as floor(view / zoom / min cell size), clamped to 1..limit. Example:
     * width 1500 at zoom 1 gives 4.1, so 4 columns; height 1000 gives 2.5, capped at 2 rows; width
     * 300 gives 0, raised to 1.
     */
    private void calcCellDimensions() {
        if (getViewWidth() == 0) {
            return;
        }
        // A zoom of 0 makes the quotient infinite; the int cast turns it into Integer.MAX_VALUE
        // and the min clamps it to 5.
        gridChartState.setMaxColumnCount(Math.max(Math.min((int) (getViewWidth() / getBrowserZoom() / MIN_CELL_WIDTH), COLUMN_COUNT_UPPER_LIMIT), 1));
        // Only lowers the current count; a count already within the maximum is left as it is.
        if (gridChartState.getMaxColumnCount() < gridChartState.getColumnCount()) {
            gridChartState.setColumnCount(gridChartState.getMaxColumnCount());
        }
        // Height has no zero check; a height of 0 yields 0, which the max raises to 1 row.
        gridChartState.setMaxRowCount(Math.max(Math.min((int) (getViewHeight() / getBrowserZoom() / MIN_CELL_HEIGHT), ROW_COUNT_UPPER_LIMIT), 1));
        if (gridChartState.getMaxRowCount() < gridChartState.getRowCount()) {
            gridChartState.setRowCount(gridChartState.getMaxRowCount());
        }
    }

    public BouleDoubleReadOnlyProperty browserZoomProperty() {
        return browserZoom.getReadOnlyProperty();
    }

    /**
     * Creates a fresh manager pair from the providers and inserts both at slot i, shifting later
     * slots up. The insert into gridTradingManagers feeds addedItems, and afterwards the entry
     * state is told its index.
     */
    public GridTradingManager createGridTradingManager(int i) {
        GridTradingManager gridTradingManager = gridTradingManagerProvider.get();
        TradingOnChartsManager tOCManager = tradingOnChartsManagerProvider.get();
        gridTradingManagers.add(i, gridTradingManager);
        tradingOnChartsManagers.add(i, tOCManager);
        gridTradingManager.getEntryState().setIndex(i);
        return gridTradingManager;
    }

    public double getBrowserZoom() {
        return browserZoom.getValue();
    }

    public GridChartState getGridChartState() {
        return gridChartState;
    }

    public GridTradingManager getGridTradingManager(int i) {
        return gridTradingManagers.get(i);
    }

    public SharedGridTradingState getSharedGridTradingState() {
        return sharedGridTradingState;
    }

    public TradingOnChartsManager getTradingOnChartsManager(int i) {
        return tradingOnChartsManagers.get(i);
    }

    public double getViewHeight() {
        return viewHeight.getValue();
    }

    public double getViewWidth() {
        return viewWidth.getValue();
    }

    public boolean isShowTradingControls() {
        return showTradingControls.getValue();
    }

    /**
     * Copies column count, row count and the trading-controls flag from the preferences before
     * attaching listeners that write changes back. Later clamping by calcCellDimensions is
     * therefore saved too. The returned TearDownable removes only those three listeners; the
     * stored preferences stay in use by addedItems.
     */
    public TearDownable loadAndBindToPreference(GridTradingPreferences gridTradingPreferences) {
        this.gridTradingPreferences = gridTradingPreferences;
        gridChartState.setColumnCount(gridTradingPreferences.columnCount.getValue());
        gridChartState.setRowCount(gridTradingPreferences.rowCount.getValue());
        showTradingControls.setValue(gridTradingPreferences.showTradingControls.getValue());
        return BouleUtil.multiTearDown(gridChartState.columnCountProperty().addSimpleListener(gridTradingPreferences.columnCount::setValue),
                gridChartState.rowCountProperty().addSimpleListener(gridTradingPreferences.rowCount::setValue),
                showTradingControls.addSimpleListener(gridTradingPreferences.showTradingControls::setValue));
    }

    /**
     * Reads the index before removing so the matching TradingOnChartsManager can be removed by
     * position; a manager not in the array is ignored.
     */
    public void removeGridTradingManager(GridTradingManager gridTradingManager) {
        int i = gridTradingManagers.indexOf(gridTradingManager);
        if (i != -1) {
            gridTradingManagers.remove(gridTradingManager);
            tradingOnChartsManagers.remove(i);
        }
    }

    public void setBrowserZoom(double browserZoom) {
        this.browserZoom.setValue(browserZoom);
    }

    public void setShowTradingControls(boolean showTradingControls) {
        this.showTradingControls.setValue(showTradingControls);
    }

    public void setViewHeight(double viewHeight) {
        this.viewHeight.setValue(viewHeight);
    }

    public void setViewWidth(double viewWidth) {
        this.viewWidth.setValue(viewWidth);
    }

    /**
     * Unlike the other property accessors, this one returns the writable property.
     */
    public BouleBooleanProperty showTradingControlsProperty() {
        return showTradingControls;
    }

    public BouleDoubleReadOnlyProperty viewHeightProperty() {
        return viewHeight.getReadOnlyProperty();
    }

    public BouleDoubleReadOnlyProperty viewWidthProperty() {
        return viewWidth.getReadOnlyProperty();
    }
}
