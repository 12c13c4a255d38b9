/*
 * Keeps a sortable, totalled table of the position entries for one security chosen through the
 * security property. Setting the security runs handleSecurity, which drops the listener on the
 * previous security's entries, fetches the new entry array from the underlying map manager, copies
 * it into row entries and keeps copying on each change. The sort manager reads those row entries
 * and produces the sorted list the table shows, starting on the symbol column. Statistics follow
 * the selected positions when any are selected and all of the security's entries otherwise,
 * recomputed by a throttled updater. tearDown removes the entry listener and stops both updaters.
 */
package tasty.ui.position;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.ArrayProxy;

import dagger.Lazy;
import dagger.Reusable;

import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleTableSortManager;
import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.boule.table.FixedPositionColumnType;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.PositionDetailTotalsRowEntry;

/**
 * This is the manager for the position detail table of a single security.
 */
@Reusable
public class PositionDetailManager extends BouleObject {

    /**
     * Key that identifies the security property to BouleProperty.
     */
    public enum Property implements Key {
        security,
    }

    /**
     * Unsorted row entries rebuilt from the security's position entries; the sort manager was
     * handed this same array, so it is final and only ever edited in place.
     */
    private final BouleArray<BasePositionRowEntry> sourceEntries = new ArrayProxy<>();

    @NonNull
    private final BouleProperty<Security> security = new BouleProperty<>(this, Property.security);

    /**
     * Handle for the listener on the current security's entry array, null while no security is
     * set; it must be torn down before a new one is attached, or the old array would keep
     * rewriting sourceEntries.
     */
    private TearDownable positionEntriesTearDownable = null;

    private final UnderlyingPositionEntriesMapManager positionEntriesMapManager;
    private final QuoteService quoteService;

    private final SelectedPositionsManager selectedPositionsManager;
    /**
     * Lazy, so the columns manager is only built on the first getColumnsManager or
     * loadAndBindToPreference call.
     */
    private final Lazy<PositionDetailPaginatedColumnsManager> columnsManager;

    private final PositionDetailStatsUpdater statsUpdater;

    @NonNull
    private final PositionDetailTotalsRowEntry totalsRowEntry;

    @NonNull
    private final BouleTableSortManager<BasePositionRowEntry> sortManager;

    @NonNull
    private final RunLoopUpdater selectionUpdater;

    @Inject
    PositionDetailManager(
            UnderlyingPositionEntriesMapManager positionEntriesMapManager,
            QuoteService quoteService,
            RunLoop runLoop,
            AccountStatisticsUpdateManager accountStatisticsUpdateManager,
            @Named("positionDetail") SelectedPositionsManager selectedPositionsManager,
            Lazy<PositionDetailPaginatedColumnsManager> columnsManager) {

        // store fields
        this.positionEntriesMapManager = positionEntriesMapManager;
        this.quoteService = quoteService;
        this.selectedPositionsManager = selectedPositionsManager;
        this.columnsManager = columnsManager;

        // instantiate
        statsUpdater = new PositionDetailStatsUpdater(accountStatisticsUpdateManager, runLoop);
        // The totals row reads the same summary statistics object that statsUpdater fills in
        // place, so it reflects whichever entries statsUpdater was last given.
        totalsRowEntry = new PositionDetailTotalsRowEntry(
                statsUpdater.getSummaryPositionStatistics(),
                runLoop);
        sortManager = new BouleTableSortManager<>(runLoop, new BouleTableSortState<>(), sourceEntries);

        final BouleTableSortState<BasePositionRowEntry> sortState = sortManager.getSortState();
        // Starts sorted on the symbol column before any entries arrive.
        sortState.setSelectedColumn(FixedPositionColumnType.SYMBOL);

        // stats follow the selected positions, or all entries of the security when nothing is selected
        selectionUpdater = RunLoopUpdater.wrap(runLoop.throttle(33, () -> {
            // runLoop.throttle with 33 collapses bursts of selection changes into fewer
            // recalculations, and the on call attaches the updater to the selected positions
            // array.
            if (selectedPositionsManager.getSelectedPositions().isEmpty()) {
                // Uses the full entry array of the current security, the same array handleSecurity
                // binds, read through getSecurity at the time the throttled task runs.
                this.statsUpdater.setPositionEntries(positionEntriesMapManager.get(getSecurity()));
            } else {
                this.statsUpdater.setPositionEntries(selectedPositionsManager.getSelectedPositions());
            }
        })).on(selectedPositionsManager.getSelectedPositions());

        // Registered last, after every field that handleSecurity uses has been set.
        security.addSimpleListener(this::handleSecurity);
    }

    /**
     * Runs on each change of the security property with the new value. The order matters: the old
     * listener goes first, then the new entries are copied and bound, and the selection is cleared
     * last so any selection-driven recalculation already sees the new security.
     */
    private void handleSecurity(final Security security) {
        // clear any old position listening
        if (null != positionEntriesTearDownable) {
            positionEntriesTearDownable.tearDown();
            positionEntriesTearDownable = null;
        }

        // clear entry, stats, and totals
        if (null == security) {
            // With no security the table, stats and totals are emptied and the selection cleared,
            // and no listener is left attached.
            sourceEntries.clear();
            statsUpdater.setPositionEntries(null);
            totalsRowEntry.setPositionEntries(null);
            selectedPositionsManager.clear();

            // short-circuit: nowhere left to go
            return;
        }

        // listen to the source array for changes
        final BouleArray<PositionEntry> entries = positionEntriesMapManager.get(security);
        // Copies the current entries at once, so the table is filled without waiting for a change;
        // the listener added next handles later changes.
        updateSourceEntries(entries);
        positionEntriesTearDownable = entries.addSimpleArrayListener(this::updateSourceEntries);

        // bind the updaters
        statsUpdater.setPositionEntries(entries);
        totalsRowEntry.setPositionEntries(entries);

        // clear selected positions
        selectedPositionsManager.clear();
    }

    /**
     * Rebuilds every row from scratch, looking up the quote and underlying quote for each entry's
     * security; for example three position entries give three new rows that replace all old rows,
     * so row objects are not reused between updates.
     */
    private void updateSourceEntries(final BouleArray<PositionEntry> entries) {
        // copy over values from the updating source entries to the listening sorted entries
        final BouleArray<BasePositionRowEntry> entryContainer = entries.stream()
            .map(e -> {
                final Quote quote = PositionRowEntryUtil.getQuote(quoteService, e.getSecurity());
                final UnderlyingQuote underlyingQuote =
                    PositionRowEntryUtil.getUnderlyingQuote(quoteService, e.getSecurity());

                return new BasePositionRowEntry(e, e, quote, underlyingQuote);
            })
            .collect(Collectors.toCollection(() -> new ArrayProxy<>(entries.size())));

        sourceEntries.clear();
        sourceEntries.addAll(entryContainer);
    }

    @NonNull
    public PositionDetailPaginatedColumnsManager getColumnsManager() {
        // Dagger's Lazy creates the columns manager on the first call and returns that same
        // instance on later calls.
        return columnsManager.get();
    }

    @Nullable
    public Security getSecurity() {
        return security.get();
    }

    @NonNull
    public SelectedPositionsManager getSelectedPositionsManager() {
        return this.selectedPositionsManager;
    }

    @NonNull
    public BouleTableSortState<BasePositionRowEntry> getSortState() {
        return sortManager.getSortState();
    }

    @NonNull
    public BouleArray<BasePositionRowEntry> getSortedEntries() {
        return sortManager.getSortedEntries();
    }

    @NonNull
    public PositionDetailTotalsRowEntry getTotalsRowEntry() {
        return totalsRowEntry;
    }

    /**
     * Delegates to the columns manager, creating it if needed; the caller owns the returned handle
     * and tears it down to unbind the preferences.
     */
    public TearDownable loadAndBindToPreference(final PositionTablePreferences prefs) {
        return getColumnsManager().loadAndBindToPreference(prefs);
    }

    @NonNull
    public BouleProperty<Security> securityProperty() {
        return security;
    }

    public void setSecurity(@Nullable final Security security) {
        // Reaches handleSecurity through the listener registered in the constructor.
        this.security.set(security);
    }

    /**
     * Unhooks the entry listener first, then stops the stats updater and the selection updater.
     */
    @Override
    public void tearDown() {
        if (null != positionEntriesTearDownable) {
            positionEntriesTearDownable.tearDown();
            positionEntriesTearDownable = null;
        }

        statsUpdater.tearDown();

        selectionUpdater.tearDown();
    }
}
