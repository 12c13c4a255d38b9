/*
 * Keeps the table rows for one group of positions that share an underlying, along with the rows
 * for that group's working orders. Two array observers turn additions and removals in the source
 * arrays into row entries. Those entries live in two ArrayProxyMaps, one keyed by PositionEntry
 * and one by OrderStatus. The sort manager's updater is registered on both maps, so any row change
 * leads to a re-sort. A debounced run-loop task recomputes whether the position rows span more
 * than one account, and tearDown undoes the registrations the constructor made.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Key;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.UniquePositionEntries;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import tasty.runloop.LoopRunnable;
import tasty.runloop.RunLoop;
import tasty.ui.position.model.PositionTablePositionRowEntry;
import tasty.ui.position.model.PositionTableRowEntry;
import tasty.ui.position.model.PositionTableUniqueRowEntry;
import tasty.ui.position.model.SimpleWorkingOrderSummaryPositionTableRowEntry;
import tasty.ui.position.model.WorkingOrderSummaryPositionTableRowEntry;

public class PositionTableRowManager extends AbstractPositionTableRowManager {
    /**
     * Observable property keys of this manager; hasMoreThanOneAccount is written by
     * updateHasMoreThanOneAccount.
     */
    public static enum Property implements Key {
        hasMoreThanOneAccount,
        expanded,
    }

    /**
     * Lets positionRowEntries find a row by its PositionEntry, which is what removeByKeys matches
     * on; the key is read-only, so set always throws.
     */
    public static final KeyAccessor<PositionEntry,PositionTableRowEntry> POSITION_KEY_ACCESSOR =
            new KeyAccessor<PositionEntry,PositionTableRowEntry>() {
                @Override
                public PositionEntry get(PositionTableRowEntry entry) {
                    return entry.getPositionEntry();
                }

                @Override
                public void set(PositionTableRowEntry entry, PositionEntry value) {
                    throw new UnsupportedOperationException();
                }
            };

    /**
     * Same role for working-order rows, keyed by their OrderStatus; removal in per-order mode
     * depends on this key.
     */
    public static final KeyAccessor<OrderStatus,WorkingOrderSummaryPositionTableRowEntry> WORKING_KEY_ACCESSOR =
            new KeyAccessor<OrderStatus,WorkingOrderSummaryPositionTableRowEntry>() {
                @Override
                public OrderStatus get(WorkingOrderSummaryPositionTableRowEntry entry) {
                    return entry.getOrderStatus();
                }

                @Override
                public void set(WorkingOrderSummaryPositionTableRowEntry entry, OrderStatus value) {
                    throw new UnsupportedOperationException();
                }
            };

    private final ArrayProxyMap<PositionEntry,PositionTablePositionRowEntry> positionRowEntries = new ArrayProxyMap<>(
            PositionTablePositionRowEntry.class, POSITION_KEY_ACCESSOR, ArrayProxyMap.noCreator());
    private final ArrayProxyMap<OrderStatus,WorkingOrderSummaryPositionTableRowEntry> workingRowEntries = new ArrayProxyMap<>(
            WorkingOrderSummaryPositionTableRowEntry.class, WORKING_KEY_ACCESSOR, ArrayProxyMap.noCreator());

    /**
     * Forwards each batch added to or removed from the group's entries to addPositionEntries or
     * removePositionEntries; index and count are ignored because rows are matched by key, not by
     * position.
     */
    private final BouleArrayObserver<PositionEntry> positionEntriesArrayObserver = new BouleArrayObserver<>(
            new BouleArrayObserver.Callback<PositionEntry>() {
        @Override
        public void addedItems(List<PositionEntry> items, int startIndex, int count) {
            addPositionEntries(items);
        }
        @Override
        public void removedItems(List<PositionEntry> items, int startIndex, int count) {
            removePositionEntries(items);
        }
    });
    /**
     * Same forwarding for working order statuses; the choice of summary mode is made inside
     * addWorkingEntries and removeWorkingEntries.
     */
    private final BouleArrayObserver<OrderStatus> orderStatusArrayObserver = new BouleArrayObserver<>(
            new BouleArrayObserver.Callback<OrderStatus>() {
        @Override
        public void addedItems(List<OrderStatus> items, int startIndex, int count) {
            addWorkingEntries(items);
        }
        @Override
        public void removedItems(List<OrderStatus> items, int startIndex, int count) {
            removeWorkingEntries(items);
        }
    });

    private final UniquePositionEntries uniquePositionEntries;
    private final QuoteService quoteService;
    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    private final BouleArray<OrderStatus> workingOrderStatuses;
    private final PositionTableState tableState;
    private final Security targetSecurity;

    private final PositionRowEntryStatsUpdater statisticsUpdater;
    private final PositionTableUniqueRowEntry header;
    private final LoopRunnable hasMoreThanOneAccountUpdater;
    /**
     * Single row that merges all working orders when summarizeWorkingOrders() is on; null while
     * there are none, created on the first add and cleared when its last status is removed.
     */
    private SimpleWorkingOrderSummaryPositionTableRowEntry workingOrdersSummaryRow;

    public PositionTableRowManager(UniquePositionEntries uniquePositionEntries,
            BouleArray<OrderStatus> workingOrderStatuses,
            PositionTableSortManager sortManager,
            QuoteService quoteService,
            RunLoop runLoop,
            AccountStatisticsUpdateManager accountStatisticsUpdateManager,
            PositionTableState tableState) {
        super(sortManager);
        this.uniquePositionEntries = uniquePositionEntries;
        this.quoteService = quoteService;
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
        this.workingOrderStatuses = workingOrderStatuses;
        this.tableState = tableState;

        List<PositionEntry> validEntries = uniquePositionEntries.getValidEntries();
        Security underlyingSecurity = uniquePositionEntries.getUnderlyingSecurity();
        // Fixed at construction from the valid entries present now; later additions do not change
        // it.
        this.targetSecurity = determineTargetSecurityForFormatting(validEntries, underlyingSecurity);

        statisticsUpdater = new PositionRowEntryStatsUpdater(accountStatisticsUpdateManager, targetSecurity);

        header = PositionRowEntryUtil.buildHeader(quoteService, this, uniquePositionEntries,
                statisticsUpdater.getSummaryPositionStatistics());

        // Observers are attached only after quoteService and tableState are assigned, because the
        // add callbacks read both.
        positionEntriesArrayObserver.setSource(uniquePositionEntries.getEntries(), true);
        orderStatusArrayObserver.setSource(workingOrderStatuses, true);

        // From here on, any add or remove in either row map notifies the sort manager's updater.
        sortManager.getSortUpdater()
                .on(positionRowEntries)
                .on(workingRowEntries);

        // Debounced through the run loop so a burst of row changes leads to one account recount;
        // the explicit schedule makes the first count run for rows the observers above have
        // already added.
        hasMoreThanOneAccountUpdater = RunLoopUpdater
                .wrap(runLoop.debounce(33, this::updateHasMoreThanOneAccount))
                .on(positionRowEntries);
        hasMoreThanOneAccountUpdater.schedule();
    }

    /**
     * Builds every row first and adds them with one addAll, so the map reports one batch change
     * instead of one change per entry.
     */
    private void addPositionEntries(List<PositionEntry> positionEntries) {
        List<PositionTablePositionRowEntry> rowEntries = new ArrayList<>(positionEntries.size());
        for (PositionEntry positionEntry : positionEntries) {
            PositionTablePositionRowEntry rowEntry =
                    PositionRowEntryUtil.buildPositionRowEntry(quoteService, this, positionEntry);
            rowEntries.add(rowEntry);
        }
        positionRowEntries.addAll(rowEntries);
    }

    private void addWorkingEntries(List<OrderStatus> orderStatuses) {
        // The mode is read on every call, not cached, so adds and removes follow the current table
        // state.
        if (tableState.summarizeWorkingOrders()) {
            addWorkingEntriesToSimpleSummary(orderStatuses);
        } else {
            List<WorkingOrderSummaryPositionTableRowEntry> rowEntries = orderStatuses.stream()
                    .map((orderStatus) -> PositionRowEntryUtil
                            .buildOrderStatusRowEntry(orderStatus, this))
                    .collect(Collectors.toList());
            workingRowEntries.addAll(rowEntries);
        }
    }

    /**
     * Merges statuses into the one summary row. Example: adding [A, B] and then [C] gives a single
     * row holding A, B and C. An empty list returns early, so no empty summary row is ever
     * created; the first status of the first batch seeds the row's constructor.
     */
    private void addWorkingEntriesToSimpleSummary(List<OrderStatus> orderStatuses) {
        if (orderStatuses.isEmpty()) return;

        if (workingOrdersSummaryRow == null) {
            workingOrdersSummaryRow = new SimpleWorkingOrderSummaryPositionTableRowEntry(
                    orderStatuses.get(0), this);
            workingRowEntries.add(workingOrdersSummaryRow);
        }
        workingOrdersSummaryRow.addOrderStatuses(orderStatuses);
    }

    /**
     * Chooses the security used for formatting: the first option's security only when every valid
     * entry is an option, otherwise the underlying. Example: 3 valid entries that are all options
     * give the first option's security; 2 options out of 3, or no options, give
     * underlyingSecurity.
     */
    public static Security determineTargetSecurityForFormatting(List<PositionEntry> validEntries,
            Security underlyingSecurity) {
        List<PositionEntry> optionEntries = SecurityEntriesUtil.getOptionEntries(validEntries);
        if (optionEntries.isEmpty()) {
            return underlyingSecurity;
        } else if (optionEntries.size() == validEntries.size()) {
            return optionEntries.get(0).getSecurity();
        } else {
            return underlyingSecurity;
        }
    }

    private void removePositionEntries(List<PositionEntry> positionEntries) {
        positionRowEntries.removeByKeys(positionEntries);
    }

    private void removeWorkingEntries(List<OrderStatus> orderStatuses) {
        if (tableState.summarizeWorkingOrders()) {
            removeWorkingEntriesFromSimpleSummary(orderStatuses);
        } else {
            workingRowEntries.removeByKeys(orderStatuses);
        }
    }

    /**
     * Expects the summary row to exist from an earlier add in summary mode. Once its last status
     * is removed, the row leaves workingRowEntries and the field is reset, so the next add builds
     * a new row.
     */
    private void removeWorkingEntriesFromSimpleSummary(List<OrderStatus> orderStatuses) {
        workingOrdersSummaryRow.removeOrderStatuses(orderStatuses);
        if (workingOrdersSummaryRow.getOrderStatuses().isEmpty()) {
            workingRowEntries.remove(workingOrdersSummaryRow);
            workingOrdersSummaryRow = null;
        }
    }

    /**
     * Compares each row's account with the first row's account using equals and stops at the first
     * difference. Example: accounts X, X, Y give true at the third row; an empty map gives false.
     */
    private void updateHasMoreThanOneAccount() {
        if (positionRowEntries.isEmpty()) {
            setHasMoreThanOneAccount(false);
            return;
        }

        Account account = positionRowEntries.get(0).getAccount();
        boolean hasMoreThanOneAccount = false;
        for (PositionTablePositionRowEntry entry : getPositionRowEntries()) {
            if (!account.equals(entry.getAccount())) {
                hasMoreThanOneAccount = true;
                break;
            }
        }
        setHasMoreThanOneAccount(hasMoreThanOneAccount);
    }

    public AccountStatisticsUpdateManager getAccountStatisticsUpdateManager() {
        return accountStatisticsUpdateManager;
    }

    public PositionTableUniqueRowEntry getHeader() {
        return header;
    }

    public BouleArray<PositionTablePositionRowEntry> getPositionRowEntries() {
        return positionRowEntries;
    }

    public Security getTargetSecurity() {
        return targetSecurity;
    }

    /**
     * Read live from uniquePositionEntries, unlike targetSecurity, which is fixed at construction.
     */
    public Security getUnderlyingSecurity() {
        return uniquePositionEntries.getUnderlyingSecurity();
    }

    public UniquePositionEntries getUniquePositionEntries() {
        return uniquePositionEntries;
    }

    @Override
    public BouleArray<OrderStatus> getWorkingOrderStatuses() {
        return workingOrderStatuses;
    }

    @Override
    public BouleArray<WorkingOrderSummaryPositionTableRowEntry> getWorkingRowEntries() {
        return workingRowEntries;
    }

    public boolean hasPositionRowEntries() {
        return !positionRowEntries.isEmpty();
    }

    @Override
    public boolean hasWorkingRowEntries() {
        return !workingRowEntries.isEmpty();
    }

    public void setPositionGroupResult(PositionTableSorterPositionGroupResult result) {
        statisticsUpdater.setPositionGroupResult(result);
    }

    /**
     * Passes the visible entries on and clears the group result set earlier through
     * setPositionGroupResult.
     */
    public void setVisiblePositionEntries(List<PositionEntry> positionEntries) {
        statisticsUpdater.setPositionEntries(positionEntries);
        statisticsUpdater.setPositionGroupResult(null);
    }

    /**
     * Undoes the constructor's wiring: the sort updater stops listening to both row maps, and the
     * observers drop their sources so later source changes no longer create rows.
     */
    @Override
    public void tearDown() {
        super.tearDown();
        statisticsUpdater.tearDown();
        sortManager.getSortUpdater()
                .off(positionRowEntries)
                .off(workingRowEntries);
        positionEntriesArrayObserver.setSource(null);
        orderStatusArrayObserver.setSource(null);
    }
}
