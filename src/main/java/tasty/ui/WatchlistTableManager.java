/*
 * Drives the watchlist table: quotes for the selected watchlist's securities pass through six
 * filters from the table state, then get sorted. The chain is securitiesToQuotesList, then the
 * debounced filteredQuotes, then the sort manager's sorted entries, which the getters and CSV
 * export read. Any table-state property change triggers a throttled reload, and a change of
 * selected watchlist schedules a one-shot reload of securities. Changes in personal watchlists are
 * debounced and may switch the selection to Positions. tearDown cancels the auto-refresh interval
 * and releases everything registered in the constructor.
 */
package tasty.ui;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownRegistry;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.filter.DebouncedQuoteFilterCollection;
import com.cylania.filter.Filter;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.trade.util.SecuritiesToQuotesList;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.CsvWriter;
import com.cylania.util.RequestState;

import dagger.Lazy;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.common.util.TextCase;
import tasty.runloop.Interval;
import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BouleTableSortManager;
import tasty.ui.util.CsvExportable;

/**
 * Used to manage reloading and resorting the table.
 */
public class WatchlistTableManager implements TearDownable, CsvExportable {
    /**
     * Period passed to runLoop.interval; each tick only schedules reloadUpdater instead of
     * reloading directly.
     */
    private static final int AUTO_REFRESH_INTERVAL = 1_000;
    private static final int INVALIDATION_THROTTLE = 200;
    /**
     * Five seconds in milliseconds, handed to the debounced filter collection.
     */
    private static final long FILTER_THROTTLE = TimeUnit.SECONDS.toMillis(5);
    private final TearDownRegistry tearDownRegistry = new TearDownRegistry();
    /**
     * Lazy, so the column manager is created on the first getColumnManager call.
     */
    private final Lazy<WatchlistPaginatedColumnsManager> columnsManager;
    private final NestedWatchlistsManager nestedWatchlistsManager;
    private final WatchlistTableState tableState;
    private final SecuritiesToQuotesList securitiesToQuotesList;
    private final DebouncedQuoteFilterCollection<Quote> filteredQuotes;
    private final BouleColumnTextBundleFactory columnTextBundleFactory;
    private final AppTwSession appTwSession;
    private final BouleTableSortManager<Quote> sortManager;
    private final RunLoopUpdater reloadUpdater;
    private final RunLoopUpdater selectedWatchlistUpdater;
    private final Interval autoRefresher;

    @Override
    public CsvExportHelper exportToCsv(CsvWriter writer) {
        return exportToCsv(writer, getColumnManager().getUserSelectedColumnTypes());
    }

    /**
     * Fixed columns come first, then the selected ones. Fixed SYMBOL plus selected LAST and BID
     * gives three CSV columns. Rows come from the sorted, filtered entries, so the file follows
     * the table's current order and filtering.
     */
    public CsvExportHelper exportToCsv(CsvWriter csvWriter, List<BouleColumnType<Quote>> selectedColumns) {
        List<BouleColumnType<Quote>> images = CollectionUtil.merge(getColumnManager().getFixedColumnTypes(), selectedColumns);
        BouleArray<Quote> quotes = getFilteredQuotes();
        CsvExportHelper exportHelper = new CsvExportHelper(csvWriter, images.size());
        WatchlistExportToCsv.exportToCsv(columnTextBundleFactory, exportHelper, images, quotes);
        return exportHelper;
    }

    @Inject
    public WatchlistTableManager(RunLoop runLoop,
                                 QuoteService quoteService,
                                 Lazy<WatchlistPaginatedColumnsManager> lazyColumnsManager,
                                 NestedWatchlistsManager nestedWatchlistsManager,
                                 BouleColumnTextBundleFactory columnTextBundleFactory,
                                 AppTwSession appTwSession) {
        this.columnsManager = lazyColumnsManager;
        this.nestedWatchlistsManager = nestedWatchlistsManager;
        tableState = new WatchlistTableState();
        securitiesToQuotesList = new SecuritiesToQuotesList(quoteService);
        filteredQuotes = new DebouncedQuoteFilterCollection<>(runLoop, 33, true, FILTER_THROTTLE);
        this.columnTextBundleFactory = columnTextBundleFactory;
        this.appTwSession = appTwSession;
        // The source is the quote list built from the selected watchlist's securities.
        filteredQuotes.setSource(securitiesToQuotesList);
        filteredQuotes.getFilters().addAll(Arrays.<Filter<Quote>>asList(new Filter[]{
                tableState.getEarningsFilter(), tableState.getIvRankFilter(), tableState.getLiquidityRatingFilter(),
                tableState.getDividendsFilter(), tableState.getStockPriceFilter(), tableState.getStockVolumeFilter()}));
        // Sorts filteredQuotes using the sort settings held in tableState.
        sortManager = new BouleTableSortManager<>(runLoop, tableState, filteredQuotes);

        // Every WatchlistTableState property is watched, so any filter, sort or selection change
        // reloads filteredQuotes, throttled to INVALIDATION_THROTTLE.
        reloadUpdater = RunLoopUpdater.wrap(runLoop.throttle(INVALIDATION_THROTTLE, filteredQuotes::reload))
                .on(this.tableState, WatchlistTableState.Property.values());
        selectedWatchlistUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::selectedWatchlistUpdated))
                .on(this.tableState, WatchlistTableState.Property.selectedWatchlist);
        // The personal-watchlists listener has no field of its own and is released only through
        // this registry.
        tearDownRegistry.register(filteredQuotes, this.tableState, securitiesToQuotesList, reloadUpdater,
                selectedWatchlistUpdater,
                RunLoopUpdater.wrap(runLoop.debounce(250, (RunLoop.Callback) this::updateSelectedWatchlistIfNeeded))
                        .on(nestedWatchlistsManager.getPersonalWatchlists()));
        // Both run once at construction, so the current selection and filters take effect without
        // waiting for a change.
        selectedWatchlistUpdater.schedule();
        reloadUpdater.schedule();

        autoRefresher = runLoop.interval(AUTO_REFRESH_INTERVAL, reloadUpdater::schedule);
        // Only this listener starts or stops the interval; resetFilters turning the flag off
        // cancels it here.
        this.tableState.autoRefreshEnabledProperty().addBooleanListener(enabled -> {
            if (enabled) {
                autoRefresher.schedule();
            } else {
                autoRefresher.cancel();
            }
        });
    }

    /**
     * With no selection nothing is changed, and the previous securities stay loaded. setAll fills
     * the sorted entries right away instead of waiting for the filtered reload.
     */
    private void selectedWatchlistUpdated() {
        if (getSelectedWatchlist() != null) {
            securitiesToQuotesList.setSecurities(getSelectedWatchlist());
            sortManager.getSortedEntries().setAll(securitiesToQuotesList);
        }
    }

    /**
     * Does nothing until both personal and public watchlists have loaded. A selection is kept if
     * it is read-only or found in the personal list. Otherwise, for example a personal watchlist
     * that was deleted, Positions is looked up asynchronously and selected.
     */
    private void updateSelectedWatchlistIfNeeded() {
        Watchlists personal = nestedWatchlistsManager.getPersonalWatchlists();
        Watchlists publicW = nestedWatchlistsManager.getPublicWatchlists();
        if (personal.isLoaded() && publicW.isLoaded()) {
            Watchlist selectedWatchlist = tableState.getSelectedWatchlist();
            if (selectedWatchlist == null || !(selectedWatchlist.isReadOnly() ||
                    (personal.isLoaded() && personal.contains(selectedWatchlist)))) {
                // Select Positions by default.
                String watchlistToSearch = WatchlistPreferences.DefaultWatchlist.Positions.getWatchlistName();
                nestedWatchlistsManager.findWatchlistByName(watchlistToSearch).thenAccept(tableState::setSelectedWatchlist);
            }
        }
    }

    @Override
    public String createCsvExportFilename() {
        Watchlist selectedWatchlist = tableState.getSelectedWatchlist();
        String watchlistToSearch = selectedWatchlist != null ? selectedWatchlist.getName() : "watchlist";
        String username = appTwSession.getTwUser().getUsername();
        return "examplebroker_watchlist_" + (!TextCase.hasText(username) ? "" : username) + "_" + watchlistToSearch + "_" +
                ExpirationDateFormat.YYYYMMDD_DASHED.format(new Date()) + ".csv";
    }

    @NonNull
    public WatchlistPaginatedColumnsManager getColumnManager() {
        return columnsManager.get();
    }

    @NonNull
    public DebouncedQuoteFilterCollection<Quote> getFilterCollection() {
        return filteredQuotes;
    }

    @NonNull
    public BouleArray<Quote> getFilteredQuotes() {
        return sortManager.getSortedEntries();
    }

    public Watchlist getSelectedWatchlist() {
        return tableState.getSelectedWatchlist();
    }

    @NonNull
    public BouleTableSortManager<Quote> getSortManager() {
        return sortManager;
    }

    @NonNull
    public WatchlistTableState getTableState() {
        return tableState;
    }

    /**
     * One teardown releases all three preference bindings together.
     */
    public TearDownable loadAndSaveToPreference(WatchlistPreferences preferences) {
        return BouleUtil.multiTearDown(
                tableState.loadAndSaveToPreference(preferences),
                getColumnManager().loadAndBindToPreference(preferences),
                tableState.loadAndSaveToWatchlistPreference(nestedWatchlistsManager, preferences)
        );
    }

    /**
     * Besides clearing filter states, this drops sort direction and selected column and turns
     * auto-refresh off. The table-state change then triggers a reload.
     */
    public void resetFilters() {
        getFilterCollection().resetFilterStates();
        tableState.setSortDirection(null);
        tableState.setSelectedColumn(null);
        tableState.setAutoRefreshEnabled(false);
    }

    @Override
    public void tearDown() {
        autoRefresher.cancel();
        tearDownRegistry.tearDown();
    }
}
