/*
 * Ties the account history transaction list to its filter, selection and totals row. Every change
 * to a filter property passes through a debounce into forceRefresh, which clears the selection and
 * has the TransactionPaginationHelper refetch the first page; the helper owns the loaded rows.
 * Changes to the selection or to the loaded rows run handleSelectedTransactionChanged, which
 * recomputes totalsTransaction. The constructor attaches these listeners before it sets the filter
 * defaults, and it hands the selection manager the helper's live transaction array.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.TransactionFilter;
import com.cylania.trade.service.TransactionService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.CsvWriter;
import com.cylania.util.DateHelper;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import dagger.Lazy;
import dagger.Reusable;

import java.util.Date;

import javax.inject.Inject;

import tasty.common.util.TextCase;
import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.util.CsvUtil;

@Reusable
public class TransactionManager {

    private static final long DEBOUNCE_DELAY = 200L;

    /**
     * Synthetic row with no source data. Its fees, value without fees, commission and description
     * are overwritten in place on every totals recomputation, so callers keep the same instance.
     */
    protected final Transaction totalsTransaction = new Transaction(null, null);

    protected final SelectedTransactionsManager selectedTransactionsManager;

    private final AppTwSession twSession;
    private final BouleColumnTextBundleFactory columnTextBundleFactory;

    protected final TransactionFilterState transactionFilterState;
    protected final TransactionPaginationHelper transactionPaginationHelper;

    private final RunLoopUpdater filterChangedDebounceUpdater;
    private final RunLoopUpdater selectedTransactionsDebounceUpdater;

    private final Lazy<TransactionPaginatedColumnsManager> columnsManager;

    @Inject
    public TransactionManager(
            TransactionService transactionService,
            RunLoop runLoop,
            TradeSession tradeSession,
            SelectedTransactionsManager selectedTransactionsManager,
            DoughLoggerFactory loggerFactory,
            Lazy<TransactionPaginatedColumnsManager> columnsManager,
            AppTwSession twSession,
            BouleColumnTextBundleFactory columnTextBundleFactory,
            TransactionFilterState transactionFilterState) {
        this.selectedTransactionsManager = selectedTransactionsManager;
        this.twSession = twSession;
        this.columnTextBundleFactory = columnTextBundleFactory;
        this.transactionFilterState = transactionFilterState;
        this.transactionPaginationHelper =
                new TransactionPaginationHelper(transactionService, runLoop, transactionFilterState, loggerFactory);

        // Any change to any filter property restarts the debounce, so a burst of edits, such as
        // setting both dates, leads to one forceRefresh after DEBOUNCE_DELAY.
        filterChangedDebounceUpdater = RunLoopUpdater.wrap(
                        runLoop.debounce(DEBOUNCE_DELAY, (Runnable) this::forceRefresh))
                .on(transactionFilterState, TransactionFilterState.Property.values());

        // scheduleOnce merges a selection change and a page load that happen together into one
        // totals recomputation.
        selectedTransactionsDebounceUpdater = RunLoopUpdater.wrap(
                        runLoop.scheduleOnce(this::handleSelectedTransactionChanged))
                .on(selectedTransactionsManager.getSelectedTransactions())
                .on(transactionPaginationHelper.getTransactions());

        // The two-way binding keeps the filtered account equal to the session's current account in
        // both directions. The defaults that follow are set after the filter listener is attached,
        // so they start the first load through the same debounced forceRefresh.
        transactionFilterState.accountProperty().bindBothWays(tradeSession.currentAccountProperty());
        transactionFilterState.setTransactionFilter(TransactionFilter.ANY);
        transactionFilterState.setStartDate(DateHelper.now().setToStartOfDay().toDate());
        transactionFilterState.setEndDate(DateHelper.now().setToEndOfDay().toDate());

        this.columnsManager = columnsManager;
        // The selection manager gets the same live array the helper fills, so its set of all items
        // follows every page load and reset.
        getSelectedTransactionsManager().setAllItems(transactionPaginationHelper.getTransactions());
    }

    /**
     * The selection is cleared first because its rows are about to be removed. Unlike doRefresh,
     * this schedules the fetch even while a request is still pending.
     */
    private void forceRefresh() {
        selectedTransactionsManager.clear();
        transactionPaginationHelper.schedule();
    }

    /**
     * With no selection, the totals cover every loaded row and reuse the helper's description.
     * Otherwise they cover only the selected rows: three selected rows give "Selected 3 rows", and
     * one gives "Selected 1 row".
     */
    private void handleSelectedTransactionChanged() {
        if (selectedTransactionsManager.isEmpty()) {
            setTotals(transactionPaginationHelper.getTransactions());
            totalsTransaction.setDescription(transactionPaginationHelper.getPaginationDescription());
        } else {
            final var selectedTransactions = selectedTransactionsManager.getSelectedTransactions();
            setTotals(selectedTransactions);
            totalsTransaction.setDescription(
                    "Selected "
                            + selectedTransactions.size()
                            + " "
                            + TextCase.pluralize(selectedTransactions.size(), "row", "rows"));
        }
    }

    /**
     * Each cost column is summed in its own CostBuilder, with one adjust per transaction. An empty
     * array makes no adjust calls, so each total is whatever a fresh builder yields.
     */
    private void setTotals(BouleArray<Transaction> arr) {
        final var fees = new CostBuilder();
        final var value = new CostBuilder();
        final var commission = new CostBuilder();

        for (Transaction transaction : arr) {
            fees.adjust(transaction.getTransactionFees());
            value.adjust(transaction.getValueWithoutFees());
            commission.adjust(transaction.getCommission());
        }

        totalsTransaction.setTransactionFees(fees.toCost());
        totalsTransaction.setValueWithoutFees(value.toCost());
        totalsTransaction.setCommission(commission.toCost());
    }

    /**
     * Returns true when end falls on the same calendar day as now, which means the filter range
     * ends today. An end date of yesterday gives false at any time today.
     */
    static boolean shouldRefresh(Date end, Date now) {
        return DateHelper.withDate(now).setToEndOfDay().isSameYearMonthDay(end);
    }

    public String createCsvExportFilename() {
        return CsvUtil.createExportCsvFilename(
                twSession.getCurrentAccount(),
                "transactions_history",
                transactionFilterState.getStartDate(),
                transactionFilterState.getEndDate());
    }

    /**
     * The helper skips the refetch while its current request is still pending, but the selection
     * is cleared either way.
     */
    public void doRefresh() {
        selectedTransactionsManager.clear();
        transactionPaginationHelper.refresh();
    }

    /**
     * AccountHistoryExportToCsv writes this manager's rows into a helper sized to its transaction
     * column count; the caller gets the helper back.
     */
    public CsvExportHelper exportToCsv(CsvWriter csvWriter) {
        final var csvExportHelper =
                new CsvExportHelper(csvWriter, AccountHistoryExportToCsv.getTransactionsColumnCount());

        AccountHistoryExportToCsv.exportTransactions(csvExportHelper, this);

        return csvExportHelper;
    }

    /**
     * The columns manager is created on the first call, not at construction.
     */
    public TransactionPaginatedColumnsManager getColumnsManager() {
        return columnsManager.get();
    }

    public String getPaginationDescription() {
        return transactionPaginationHelper.getPaginationDescription();
    }

    public SelectedTransactionsManager getSelectedTransactionsManager() {
        return selectedTransactionsManager;
    }

    public Transaction getTotalsTransaction() {
        return totalsTransaction;
    }

    public TransactionFilterState getTransactionFilterState() {
        return transactionFilterState;
    }

    public TransactionPaginationHelper getTransactionPaginationHelper() {
        return transactionPaginationHelper;
    }

    public BouleArray<Transaction> getTransactions() {
        return transactionPaginationHelper.getTransactions();
    }

    public RequestState loadNextPage() {
        return transactionPaginationHelper.loadNextPage();
    }

    /**
     * Refreshes only when the range ends today and only the first page is showing, because a
     * refetch drops any later pages already loaded. Before any request exists, isFirstPage is true
     * but refresh does nothing.
     */
    public void refreshIfLive() {
        final var endDate = transactionFilterState.getEndDate();

        if (endDate == null) {
            return;
        }

        if (shouldRefresh(endDate, new Date())) {
            if (transactionPaginationHelper.isFirstPage()) {
                transactionPaginationHelper.refresh();
            }
        }
    }
}
