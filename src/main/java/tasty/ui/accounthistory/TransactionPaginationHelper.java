/*
 * Loads the filtered transaction history page by page and keeps the loaded rows in one observable
 * array. schedule and refresh lead through a debounce to fetchFirstPage, which resets all state
 * and requests the first page using the account, dates, security, asset type and filter held in
 * TransactionFilterState. Its completion listener fills the array. loadNextPage then requests
 * later pages one at a time, and handleNextPageCompleted appends each one or restores the previous
 * response on failure.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.TransactionFilter;
import com.cylania.trade.service.TransactionService;
import com.cylania.util.ArrayProxy;
import com.cylania.util.DateHelper;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Date;

import tasty.runloop.RunLoop;

public class TransactionPaginationHelper extends BouleObject {

    /**
     * Page size passed to every first-page request; each later page is requested from the previous
     * response.
     */
    public static final int PER_PAGE = 1000;

    /**
     * Keys of the change events fired by the private setters.
     */
    public enum Property implements Key {
        loading,
        paginationDescription,
        nextPageLoaded
    }

    private boolean loading;
    private boolean nextPageLoaded;
    /**
     * The request whose completion counts. It is the first page after a fetch and the latest next
     * page after that; it is null when no account is set or the service returned nothing.
     */
    private PaginatedResponse<Transaction> paginatedResponse;
    private PaginatedResponse<Transaction> previousResponse;

    /**
     * transactions is a view over backingList. Rows are added through the view, while capacity is
     * set on the list directly: it grows before each batch and is trimmed on reset.
     */
    private final ArrayList<Transaction> backingList = new ArrayList<Transaction>();
    private final BouleArray<Transaction> transactions = new ArrayProxy<>(backingList);
    /**
     * Total item count reported by the first page, or -1 before that page loads. A next page that
     * reports a different total triggers a full refetch.
     */
    private int lastTotalItems = -1;
    private String paginationDescription;

    private final DoughLogger logger;

    private final TransactionService transactionService;
    private final TransactionFilterState transactionsFilterState;

    private RunLoopUpdater fetchFirstPageDebounce;

    public TransactionPaginationHelper(
            TransactionService transactionService,
            RunLoop runLoop,
            TransactionFilterState transactionsFilterState,
            DoughLoggerFactory loggerFactory) {
        logger = loggerFactory.getLogger(getClass());
        this.transactionService = transactionService;
        this.transactionsFilterState = transactionsFilterState;

        // Repeated schedule calls within the debounce window collapse into one fetchFirstPage.
        fetchFirstPageDebounce = RunLoopUpdater.wrap(runLoop.debounce(200, (RunLoop.Callback) this::fetchFirstPage));
    }

    /**
     * State is reset before the account check, so a missing account leaves an empty table with
     * loading false. The dates are widened to whole days: a start and end on the same date cover
     * that day from its start to its end.
     */
    private void fetchFirstPage() {
        paginatedResponse = null;
        lastTotalItems = -1;
        transactions.clear();
        backingList.trimToSize();
        setPaginationDescription(null);
        setNextPageLoaded(false);

        final var account = transactionsFilterState.getAccount();

        if (account == null) {
            return;
        }

        paginatedResponse = getFilteredTransactionsFirstPage(
                account,
                DateHelper.withDate(transactionsFilterState.getStartDate())
                        .setToStartOfDay()
                        .toDate(),
                DateHelper.withDate(transactionsFilterState.getEndDate())
                        .setToEndOfDay()
                        .toDate(),
                transactionsFilterState.getSecurity(),
                transactionsFilterState.getAssetType());

        if (paginatedResponse == null) {
            return;
        }

        setLoading(true);

        paginatedResponse.addCompleteListener(this::handleFirstPageCompleted);
    }

    /**
     * A non-null TransactionFilter takes precedence; the filter state's transaction type is used
     * only when the filter is null.
     */
    private PaginatedResponse<Transaction> getFilteredTransactionsFirstPage(
            Account account, Date startDate, Date endDate, Security security, AssetType assetType) {
        final var transactionFilter = transactionsFilterState.getTransactionFilter();

        if (transactionFilter != null) {
            return transactionService.getTransactionsFirstPage(
                    PER_PAGE, account, transactionFilter, startDate, endDate, security, assetType);
        }

        return transactionService.getTransactionsFirstPage(
                PER_PAGE, account, transactionsFilterState.getTransactionType(), startDate, endDate, security, assetType);
    }

    /**
     * willTrigger records the old and new values before the field changes, and trigger fires
     * afterwards, so listeners read the new value.
     */
    private void setLoading(boolean loading) {
        final ChangeEvent event = willTrigger(Property.loading, this.loading, loading);
        this.loading = loading;
        trigger(event);
    }

    private void setNextPageLoaded(boolean nextPageLoaded) {
        final ChangeEvent event = willTrigger(Property.nextPageLoaded, this.nextPageLoaded, nextPageLoaded);
        this.nextPageLoaded = nextPageLoaded;
        trigger(event);
    }

    private void setPaginationDescription(String paginationDescription) {
        final ChangeEvent event =
                willTrigger(Property.paginationDescription, this.paginationDescription, paginationDescription);
        this.paginationDescription = paginationDescription;
        trigger(event);
    }

    /**
     * Counts rows up to the end of the current page. For example, offset 1000 with 250 items and a
     * total of 1250 gives "Showing 1250 of 1250 rows". paginatedResponse must not be null.
     */
    private void updatePaginationDescription() {
        final var pagination = this.paginatedResponse.getPagination();
        setPaginationDescription("Showing "
                + (pagination.getItemOffset() + pagination.getCurrentItemCount())
                + " of "
                + pagination.getTotalItems()
                + " rows");
    }

    /**
     * A human-readable string that describes the loaded transactions
     */
    public String getPaginationDescription() {
        return paginationDescription;
    }

    /**
     * The array of loaded {@link Transaction}s.
     *
     * @return the transaction array
     */
    public BouleArray<Transaction> getTransactions() {
        return transactions;
    }

    /**
     * Rows are added only if the completed request is still the current one. A failed first page
     * shows its error message as the description.
     */
    public void handleFirstPageCompleted(final RequestState completedRequest) {
        if (paginatedResponse == null) {
            setLoading(false);
            return;
        }

        if (completedRequest == paginatedResponse) {
            if (paginatedResponse.isLoaded()) {
                backingList.ensureCapacity(paginatedResponse.getItems().size());
                transactions.addAll(paginatedResponse.getItems());
                lastTotalItems = paginatedResponse.getPagination().getTotalItems();
                updatePaginationDescription();
            } else {
                setPaginationDescription(paginatedResponse.getErrorMessage());
            }
        }

        setLoading(false);
    }

    public void handleNextPageCompleted(RequestState completedRequest) {
        // A response replaced by a newer fetch is ignored.
        if (completedRequest != paginatedResponse) {
            if (paginatedResponse == null) {
                setLoading(false);
            }
            return;
        }

        if (completedRequest.isLoaded()) {
            // refresh goes ahead here because this request has completed, so the history is
            // refetched from the first page.
            if (paginatedResponse.getPagination().getTotalItems() != lastTotalItems) {
                // the total item count changed, so the pages loaded so far are stale
                refresh();

                return;
            }

            backingList.ensureCapacity(backingList.size() + paginatedResponse.getItems().size());
            transactions.addAll(paginatedResponse.getItems());

            updatePaginationDescription();
            setNextPageLoaded(true);
        } else {
            logger.warn("Failed to load next page {}", completedRequest.getDetailedStatus());
            paginatedResponse = previousResponse;
            setPaginationDescription(completedRequest.getErrorMessage());
        }

        setLoading(false);
    }

    public boolean hasNextPage() {
        return paginatedResponse != null && !paginatedResponse.isLastPage();
    }

    /**
     * With no response yet, this returns true.
     */
    public boolean isFirstPage() {
        if (paginatedResponse == null) {
            return true;
        }

        return paginatedResponse.isFirstPage();
    }

    /**
     * If {@code true}, then this helper is loading the first or next page
     */
    public boolean isLoading() {
        return loading;
    }

    public boolean isNextPageLoaded() {
        return nextPageLoaded;
    }

    /**
     * Each guard returns an error state and leaves the current response as it is, so at most one
     * page request runs at a time.
     */
    public WrappedRequestState<PaginatedResponse<Transaction>> loadNextPage() {
        if (paginatedResponse == null) {
            return WrappedRequestState.wrappedError("No next page");
        }

        if (paginatedResponse.isLastPage()) {
            return WrappedRequestState.wrappedError("No next page");
        }

        if (!paginatedResponse.isLoaded()) {
            return WrappedRequestState.wrappedError("Previous request still loading");
        }

        // The current response is replaced by the next page request, so afterwards isFirstPage and
        // hasNextPage reflect the newest page. A failed request puts the previous page back, so the
        // request can be made again.
        previousResponse = paginatedResponse;
        paginatedResponse = transactionService.getTransactionsNextPage(paginatedResponse);

        if (paginatedResponse != null) {
            setPaginationDescription("Loading...");
            setLoading(true);
            paginatedResponse.addCompleteListener(this::handleNextPageCompleted);
            return WrappedRequestState.wrappedLegacyWithType(paginatedResponse);
        } else {
            return WrappedRequestState.wrappedError("No next page");
        }
    }

    public void refresh() {
        /* Only schedule a refresh if our previous request has completed */
        if (paginatedResponse != null && paginatedResponse.isCompleted()) {
            schedule();
        }
    }

    /**
     * Unlike refresh, this schedules the fetch even when a request is pending. The fetch replaces
     * paginatedResponse, so rows from the pending request are never added.
     */
    public void schedule() {
        fetchFirstPageDebounce.schedule();
    }
}
