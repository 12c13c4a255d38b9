/*
 * Holds the capital-requirements view state for the selected account and keeps it current. Setting
 * the account moves the auto-refresh listeners and schedules a throttled refresh. refresh asks
 * TwAmarginationService for new requirements. On success it sorts the groups, rebuilds the
 * allocation data, the root row and the flat row list, and updates SPAN scenarios. rows is a
 * flattened view of the expanded tree that toggle splices in place. tableSortManager sorts it for
 * display and for CSV export. Auto-refresh fires only when it is enabled, the view is visible, and
 * buying-power usage differs from the requirements' total buying power.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.position.MutableAccountStatistics;
import com.cylania.tw.amargination.CapitalRequirements;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.model.TwAccount;
import com.cylania.util.ArrayProxy;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.CsvWriter;
import com.cylania.util.RequestState;

import dagger.Lazy;
import dagger.Reusable;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;
import tasty.ui.boule.table.BouleTableSortManager;
import tasty.ui.util.CsvUtil;

@Reusable
public class CapitalRequirementsManager extends BouleObject {
    private final BouleProperty<TwAccount> account;
    private final BouleReadOnlyWrapperProperty<Map<AssetType, AllocationAssetTypeEntry>> allocationVisualizationEntries;
    private final RequestState refreshState;
    /**
     * Flat list of visible rows in tree order; toggle relies on a row's shown descendants sitting
     * directly after it.
     */
    private final BouleArray<CapitalRequirementsRow> rows;
    private final BouleProperty<CapitalRequirementsRootRow> root;
    private final BouleBooleanProperty autoRefresh;
    private final BouleBooleanProperty isViewVisible;
    private final TwAmarginationService twAmarginationService;
    /**
     * Resolved on first getColumnsManager call rather than at construction.
     */
    private final Lazy<CapitalRequirementsPaginatedColumnsManager> capitalRequirementsPaginatedColumnsManager;
    private final SpanScenariosManager spanScenariosManager;
    private final CapitalRequirementsTableState tableState;
    protected final BouleTableSortManager<CapitalRequirementsRow> tableSortManager;
    /**
     * Every refresh request, from the account listener or scheduleRefresh, goes through this
     * throttle instead of calling refresh directly.
     */
    private final Throttle updateCapitalRequirementsThrottle;
    private final RunLoopUpdater autoRefreshUpdater;

    /**
     * Exports the first sorted row and its descendants, or returns null when the table has no
     * rows.
     */
    public CsvExportHelper exportToCsv(CsvWriter csvWriter) {
        var rootRow = this.getSortedEntries().getFirstObject();
        return rootRow != null ? this.exportToCsv(csvWriter, rootRow) : null;
    }

    public CsvExportHelper exportToCsv(CsvWriter csvWriter, CapitalRequirementsRow rootRow) {
        // The helper is sized to the header count so each row is checked against 13 columns.
        var exportHelper = new CsvExportHelper(csvWriter, CapitalRequirementsExportToCsv.COLUMN_COUNT);
        CapitalRequirementsExportToCsv.exportToCsv(exportHelper, rootRow);
        return exportHelper;
    }

    @Inject
    public CapitalRequirementsManager(RunLoop runloop, TwAmarginationService twAmarginationService, Lazy<CapitalRequirementsPaginatedColumnsManager> capitalRequirementsPaginatedColumnsManager, SpanScenariosManager spanScenariosManager) {

        this.account = new BouleProperty<>(this, Property.account);
        this.allocationVisualizationEntries = new BouleReadOnlyWrapperProperty<>(this, Property.allocationVisualizationEntries, Collections.emptyMap());
        this.refreshState = new RequestState();
        this.rows = new ArrayProxy<>();
        this.root = new BouleReadOnlyWrapperProperty<>(this, Property.root);
        this.autoRefresh = new BouleBooleanProperty(this, Property.autoRefresh, false);
        this.isViewVisible = new BouleBooleanProperty(this, Property.isViewVisible, true);

        this.twAmarginationService = twAmarginationService;
        this.capitalRequirementsPaginatedColumnsManager = capitalRequirementsPaginatedColumnsManager;
        this.spanScenariosManager = spanScenariosManager;
        this.tableState = new CapitalRequirementsTableState();
        this.tableSortManager = new BouleTableSortManager<>(runloop, this.tableState, this.rows);
        this.updateCapitalRequirementsThrottle = runloop.throttle(33L, this::refresh);
        // Re-checks needsRefresh whenever autoRefresh or isViewVisible changes. The account
        // listener below also hooks it to the current account's capitalRequirements and
        // optionBuyingPower.
        this.autoRefreshUpdater = RunLoopUpdater.wrap(runloop.scheduleOnce(() -> {
                    if (needsRefresh(this.account.get(), isAutoRefresh(), isViewVisible())) {
                        scheduleRefresh();
                    }
                }))
                .on(this.autoRefresh, this.isViewVisible);
        // Unhooks the old account before hooking the new one so changes on a replaced account no
        // longer trigger checks. A refresh is scheduled even when the new value is null.
        this.account.addListener((TwAccount oldValue, TwAccount newValue) -> {
            if (oldValue != null) {
                this.autoRefreshUpdater.off(oldValue, TwAccount.Property.capitalRequirements, MutableAccountStatistics.Property.optionBuyingPower);
            }

            if (newValue != null) {
                this.autoRefreshUpdater.on(newValue, TwAccount.Property.capitalRequirements, MutableAccountStatistics.Property.optionBuyingPower);
            }

            this.updateCapitalRequirementsThrottle.schedule();
        });
    }

    /**
     * Example: usage 5000 against a total of 4800 returns true, while equal values return false.
     * Objects.equals also treats two nulls as equal. A missing account or requirements,
     * auto-refresh off, or a hidden view all return false.
     */
    static boolean needsRefresh(TwAccount account, boolean isAutoRefresh, boolean isViewVisible) {
        if (account != null && account.getCapitalRequirements() != null && isAutoRefresh && isViewVisible) {
            return !Objects.equals(account.getBuyingPowerUsage(), account.getCapitalRequirements().getTotalBuyingPower());
        }

        return false;
    }

    /**
     * Reads the account property at call time, not the account the refresh request was made for.
     */
    private void updateAllocationData() {
        this.allocationVisualizationEntries.set(AllocationHelper.createAllocationEntries(this.getAccount()));
    }

    public BouleProperty<TwAccount> accountProperty() {
        return this.account;
    }

    public ReadOnlyProperty<Map<AssetType, AllocationAssetTypeEntry>> allocationVisualizationEntriesProperty() {
        return this.allocationVisualizationEntries.getReadOnlyProperty();
    }

    public BouleBooleanProperty autoRefreshProperty() {
        return this.autoRefresh;
    }

    public String createCsvExportFilename() {
        return CsvUtil.createExportCsvFilename(this.getAccount(), "capital requirements");
    }

    public TwAccount getAccount() {
        return this.account.get();
    }

    public Map<AssetType, AllocationAssetTypeEntry> getAllocationVisualizationEntries() {
        return this.allocationVisualizationEntries.get();
    }

    public CapitalRequirementsPaginatedColumnsManager getColumnsManager() {
        return this.capitalRequirementsPaginatedColumnsManager.get();
    }

    public CapitalRequirementsRootRow getRoot() {
        return this.root.get();
    }

    public BouleArray<CapitalRequirementsRow> getRows() {
        return this.rows;
    }

    public BouleArray<CapitalRequirementsRow> getSortedEntries() {
        return this.tableSortManager.getSortedEntries();
    }

    public CapitalRequirementsTableState getTableState() {
        return this.tableState;
    }

    public boolean isAutoRefresh() {
        return this.autoRefresh.getValue();
    }

    public boolean isViewVisible() {
        return this.isViewVisible.getValue();
    }

    public BouleBooleanProperty isViewVisibleProperty() {
        return this.isViewVisible;
    }

    public TearDownable loadAndBindToPreference(CapitalRequirementsColumnPreferences preferences) {
        // Returns one handle that tears down both the table-state and column bindings.
        return BouleUtil.multiTearDown(this.tableState.loadAndSaveToPreference(preferences), this.getColumnsManager().loadAndBindToPreference(preferences));
    }

    /**
     * Returns null when no account is set; otherwise the entry is resolved against the current
     * account.
     */
    public PositionEntry lookupPositionEntry(CapitalRequirementsPositionEntryRow positionEntryRow) {
        TwAccount account = this.account.get();
        if (account == null) {
            return null;
        } else {
            return CapitalRequirementsRow.lookupPositionEntry(positionEntryRow.getCapitalRequirementsPositionEntry(), account);
        }
    }

    /**
     * Asynchronous: nothing changes until the service completes. On success, the returned groups
     * are sorted in place before updateRows runs. updateRows receives the account captured when
     * the request started. Success and error both mark refreshState loaded, so a caller waiting on
     * scheduleRefresh's state is released either way. With no account, nothing is requested and
     * the state is left as it is.
     */
    public void refresh() {
        TwAccount account = this.account.get();
        if (account != null) {
            this.twAmarginationService.updateCapitalRequirements(account).thenAccept((CapitalRequirements requirements) -> {
                        requirements.getGroups().sort(CapitalRequirementsRootRow.DESCRIPTION_COMPARATOR);
                        this.updateAllocationData();
                        this.updateRows(account);
                        this.spanScenariosManager.updateUnderlyings(requirements.getSpanScenariosUnderlyingGroups());
                        this.refreshState.setLoaded();
                    })
                    .onError(requestState -> this.refreshState.setLoaded());
        }

    }

    public BouleProperty<CapitalRequirementsRootRow> rootProperty() {
        return this.root;
    }

    /**
     * Resets the state before scheduling so the returned object reports loading until this refresh
     * finishes.
     */
    public RequestState scheduleRefresh() {
        this.refreshState.resetRequestState();
        this.updateCapitalRequirementsThrottle.schedule();
        return this.refreshState;
    }

    public void setAccount(TwAccount account) {
        this.account.set(account);
    }

    public void setAutoRefresh(boolean value) {
        this.autoRefresh.setValue(value);
    }

    public void setViewVisible(boolean value) {
        this.isViewVisible.setValue(value);
    }

    /**
     * Example: a row at index 2 with three expanded children inserts them at 3 to 5 when
     * expanding. Collapsing removes the range from 3 up to 6. Collapse removes exactly
     * expandedChildren.size() rows, so that list must match what expansion inserted. The list is
     * read before setExpanded flips the flag. The row must be in rows, because indexOf returning
     * -1 would make ix 0.
     */
    public void toggle(CapitalRequirementsRow row) {
        boolean shouldExpand = !row.getExpanded();
        List<CapitalRequirementsRow> expandedChildren = row.getExpandedChildren();
        int ix = this.rows.indexOf(row);
        ix += 1;
        if (shouldExpand) {
            this.rows.addAll(ix, expandedChildren);
        } else {
            int end = ix + expandedChildren.size();
            this.rows.remove(ix, end);
        }

        row.setExpanded(shouldExpand);
    }

    /**
     * The root row itself is not placed in rows; only its expanded children are. Missing data
     * clears rows before nulling root.
     */
    void updateRows(TwAccount account) {
        if (account != null && account.getCapitalRequirements() != null) {
            var rootRow = (CapitalRequirementsRootRow) CapitalRequirementsRootRow.root(account);
            this.root.set(rootRow);
            this.rows.setAll(rootRow.getExpandedChildren());
        } else {
            this.rows.clear();
            this.root.set(null);
        }

    }

    /**
     * Keys that identify each observable property to the BouleObject base.
     */
    public enum Property implements Key {

        account,
        allocationVisualizationEntries,
        autoRefresh,
        isViewVisible,
        root
    }
}
