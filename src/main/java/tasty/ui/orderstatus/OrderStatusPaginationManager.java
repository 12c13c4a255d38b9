/*
 * Builds the paged, state-filtered list of order statuses for the activity view. A debounced fetch
 * restarts from the first page whenever the input filter, the selected accounts or the status
 * filter change. With a live end date, live statuses from the underlying manager become the merge
 * adapter's primary source. Server pages become its secondary source. The merged map feeds the
 * state filter, which writes into finalObservableList, the list callers get. loadNextPage appends
 * further pages, and a change in the server's total item count starts a new first-page fetch.
 * loading, liveOrdersIncluded and paginationDescription are published as change events.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.DaysBack;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.BouleArrayMergeAdapter;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.CsvWriter;
import com.cylania.util.DateHelper;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Set;

import javax.inject.Inject;

import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;
import tasty.ui.preferences.MiniOrderStatusPreferences;
import tasty.ui.util.CsvUtil;

public class OrderStatusPaginationManager extends BouleObject {
    /**
     * Page size sent with the first-page request; later pages are requested from the previous
     * response.
     */
    public static final int PER_PAGE = 100;

    public enum Property implements Key {
        loading,
        liveOrdersIncluded,
        paginationDescription
    }

    static ArrayProxyMap<String, OrderStatus> createOrderStatuses(int capacity) {
        return new ArrayProxyMap<>(OrderStatus.class,
                                             capacity,
                                             OrderStatus.KEY_ACCESSOR,
                                             ArrayProxyMap.noCreator());
    }

    private final DoughLogger logger;

    private final UnderlyingOrderStatusesManager orderStatusesManager;
    private final OrderStatusInputFilter inputFilter;
    private final OrderStatusService orderStatusService;
    private final SelectedAccountsManager selectedAccountsManager;

    private final RunLoopUpdater fetchOrderStatusesDebounce;
    private final Debounce applyStatusFilterDebounce;

    private final ArrayProxyMap<String, OrderStatus> merged = createOrderStatuses(10);
    /**
     * The cast relies on merged.values() being its ArrayList backing store; holding it lets
     * capacity be trimmed or grown directly.
     */
    private final ArrayList<OrderStatus> mergedBackingList = (ArrayList<OrderStatus>) merged.values();
    private final BouleArrayMergeAdapter<OrderStatus> mergeAdapter = new BouleArrayMergeAdapter<>(merged);

    /**
     * Output of the state filter and the list returned by getOrderStatuses.
     */
    private final ArrayProxyMap<String, OrderStatus> finalObservableList = createOrderStatuses(10);
    private final ArrayList<OrderStatus> finalBackingList = (ArrayList<OrderStatus>) finalObservableList.values();
    private final OrderStatusStateFilter statusFilter;

    /**
     * Response of the latest page request. It is null before a fetch, after a reset, or when the
     * service returns none. hasNextPage and loadNextPage check it.
     */
    private PaginatedResponse<OrderStatus> paginatedResponse;
    /**
     * Response that was current before the last next-page request; restored if that request fails.
     */
    private PaginatedResponse<OrderStatus> previousResponse;
    /**
     * Total item count reported with the first page, -1 until it loads; a next page reporting a
     * different total starts a refetch.
     */
    private int lastTotalItems = -1;

    private String paginationDescription;

    private boolean liveOrdersIncluded;

    private boolean loading;

    @Inject
    public OrderStatusPaginationManager(DoughLoggerFactory loggerFactory,
                                        RunLoop runLoop,
                                        UnderlyingOrderStatusesManager orderStatusesManager,
                                        OrderStatusService orderStatusService,
                                        SelectedAccountsManager selectedAccountsManager) {

        this.inputFilter = new OrderStatusInputFilter();
        this.logger = loggerFactory.getLogger(getClass());
        this.orderStatusesManager = orderStatusesManager;
        this.orderStatusService = orderStatusService;
        this.selectedAccountsManager = selectedAccountsManager;

        inputFilter.setDaysBack(DaysBack.TODAY);

        // A change to any input-filter property or to the selected accounts schedules
        // fetchFirstPage after a 200 ms debounce, so a burst of edits leads to one request.
        this.fetchOrderStatusesDebounce =
                RunLoopUpdater.wrap(runLoop.debounce(200, (RunLoop.Callback) this::fetchFirstPage))
                        .on(inputFilter, OrderStatusInputFilter.Property.values())
                        .on(selectedAccountsManager);
        // Only schedules the initial load; the fetch itself runs later on the run loop.
        scheduleFirstPageFetch();

        this.applyStatusFilterDebounce = runLoop.debounce(33L, (Runnable) this::doStatusFilter);

        // The filter reads from merged and writes its result into finalObservableList.
        this.statusFilter = new OrderStatusStateFilter(null, finalObservableList);
        this.statusFilter.setSource(merged);
        // A change of selected states both re-filters locally and refetches, because the state set
        // is also sent with the server request.
        this.statusFilter.addObserver(event -> {
            applyStatusFilterDebounce.schedule();
            fetchOrderStatusesDebounce.schedule();
        });
    }

    private void doStatusFilter() {
        statusFilter.checkAll();
        // Runs after checkAll so the counts reflect the freshly filtered list.
        updatePaginationDescription();
    }

    /**
     * Resets paging state, then picks sources. With a live end date, live statuses (all, or those
     * for the chosen security) become the primary source; if start and end date are the same, no
     * request is sent and only live data is filtered. Otherwise the primary source is cleared and
     * the first page is requested.
     */
    private void fetchFirstPage() {
        setLoading(true);

        this.paginatedResponse = null;
        this.lastTotalItems = -1;
        setPaginationDescription(null);

        // Drops pages fetched earlier, before the new request is sent.
        mergeAdapter.setSecondarySource(null);

        Security security = inputFilter.getSecurity();

        if (inputFilter.isLiveEndDate()) {
            setLiveOrdersIncluded(true);
            if (security == null) {
                mergeAdapter.setPrimarySource(orderStatusesManager.getAllStatuses());
            } else {
                mergeAdapter.setPrimarySource(orderStatusesManager.get(security));
            }
            if (inputFilter.isStartDateEndDateSame()) {
                doStatusFilter();
                setLoading(false);
                return;
            }
        } else {
            setLiveOrdersIncluded(false);
            mergeAdapter.setPrimarySource(null);
        }

        // Releases capacity grown for earlier pages.
        mergedBackingList.trimToSize();
        finalBackingList.trimToSize();

        //Don't make any request if no account is selected
        Collection accounts = selectedAccountsManager.getObservableSelectedAccounts();
        // With no selected account, loading ends with nothing requested.
        if (accounts.isEmpty()) {
            setLoading(false);
            return;
        }

        // Widened to whole days: the start date moves to the start of its day, the end date to the
        // end of its day.
        Date startDate = DateHelper.withDate(inputFilter.getStartDate()).setToStartOfDay().toDate();
        Date endDate = DateHelper.withDate(inputFilter.getEndDate()).setToEndOfDay().toDate();
        Set<OrderStatusState> statuses = this.statusFilter.getStates();

        this.paginatedResponse =
                orderStatusService.getOrderStatusesFirstPage(
                        PER_PAGE,
                        accounts,
                        startDate, endDate, security, statuses);

        if (this.paginatedResponse == null) {
            setLoading(false);
            return;
        }

        this.paginatedResponse.addCompleteListener(this::handleFirstPageCompleted);
    }

    private void handleFirstPageCompleted(RequestState requestState) {
        if (paginatedResponse == null) {
            setLoading(false);
            return;
        }
        // A response superseded by a newer fetch is ignored, so stale pages are never merged.
        if (requestState != paginatedResponse) {
            setLoading(false);
            return;
        }
        if (paginatedResponse.isLoaded()) {
            // For example, 40 merged entries plus 100 new items reserve 140 slots in both lists
            // before merging.
            int requiredCapacity = mergedBackingList.size() + paginatedResponse.getItems().size();
            mergedBackingList.ensureCapacity(requiredCapacity);
            finalBackingList.ensureCapacity(requiredCapacity);

            // A fresh map becomes the secondary source; later pages are appended into it.
            ArrayProxyMap<String, OrderStatus> items = createOrderStatuses(paginatedResponse.getItems().size());
            items.addAll(paginatedResponse.getItems());

            lastTotalItems = paginatedResponse.getPagination().getTotalItems();

            mergeAdapter.setSecondarySource(items);

            // The pending debounced filter is dropped because filtering runs right here.
            applyStatusFilterDebounce.cancel();
            doStatusFilter();

        } else {
            // On failure the error message takes the place of the count.
            setPaginationDescription(paginatedResponse.getErrorMessage());
        }

        setLoading(false);
    }

    private void setLiveOrdersIncluded(boolean liveOrdersIncluded) {
        // willTrigger captures the old and new value before assignment; trigger fires after the
        // field is updated.
        ChangeEvent changeEvent = willTrigger(Property.liveOrdersIncluded, this.liveOrdersIncluded, liveOrdersIncluded);
        this.liveOrdersIncluded = liveOrdersIncluded;
        trigger(changeEvent);
    }

    private void setLoading(boolean loading) {
        ChangeEvent changeEvent = willTrigger(Property.loading, this.loading, loading);
        this.loading = loading;
        trigger(changeEvent);
    }

    private void setPaginationDescription(String paginationDescription) {
        ChangeEvent changeEvent =
                willTrigger(Property.paginationDescription, this.paginationDescription, paginationDescription);
        this.paginationDescription = paginationDescription;
        trigger(changeEvent);
    }

    /**
     * Formats "shown/total". The total is the pagination total, or the final list size when there
     * is no pagination, or 0 with no response, and is then raised to the merged size. Example: 30
     * shown, total 250, 130 merged gives "30/250"; no response, 12 merged, 5 shown gives "5/12".
     */
    private void updatePaginationDescription() {
        int paginationTotalItems = 0;
        if (this.paginatedResponse != null) {
            Pagination pagination = this.paginatedResponse.getPagination();
            paginationTotalItems = pagination == null ? finalObservableList.size() : pagination.getTotalItems();
        }
        paginationTotalItems = Math.max(mergedBackingList.size(), paginationTotalItems);

        setPaginationDescription(finalObservableList.size() + "/" + paginationTotalItems);
    }

    public String createCsvExportFilename() {
        return CsvUtil.createExportCsvFilename("activity");
    }

    public CsvExportHelper exportToCsv(CsvWriter csvWriter) {

        // Calls loadNextPage while hasNextPage is true, before the export.
        while (hasNextPage()) {
            loadNextPage();
        }

        CsvExportHelper csvExportHelper = new CsvExportHelper(csvWriter, 9);

        // Exports only the statuses that pass the state filter.
        OrderStatusExportToCsv.exportToCsv(csvExportHelper, getStatusFilter().getFilteredOrderStatuses());

        return csvExportHelper;
    }

    public OrderStatusInputFilter getInputFilter() {
        return inputFilter;
    }

    public BouleArray<OrderStatus> getOrderStatuses() {
        return finalObservableList;
    }

    public String getPaginationDescription() {
        return paginationDescription;
    }

    public OrderStatusStateFilter getStatusFilter() {
        return statusFilter;
    }

    public boolean hasNextPage() {
        return paginatedResponse != null && !paginatedResponse.isLastPage();
    }

    public boolean isLiveOrdersIncluded() {
        return liveOrdersIncluded;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Copies the saved state flags into the filter, then writes any later filter change back to
     * the preferences. The returned TearDownable removes this listener and the input filter's own
     * preference binding together.
     */
    public TearDownable loadAndBindToPreference(MiniOrderStatusPreferences preferences) {
        this.statusFilter.setIncludesWorking(preferences.getIncludesWorking());
        this.statusFilter.setIncludesCanceled(preferences.getIncludesCanceled());
        this.statusFilter.setIncludesOther(preferences.getIncludesOther());
        this.statusFilter.setIncludesFilled(preferences.getIncludesFilled());

        return BouleUtil.multiTearDown(
                statusFilter.addSimpleListener(event -> {
                    Set<VisualOrderStatusState> visualStates = statusFilter.getVisualStates();
                    preferences.setIncludesWorking(
                            visualStates.contains(VisualOrderStatusState.WORKING));
                    preferences.setIncludesFilled(
                            visualStates.contains(VisualOrderStatusState.FILLED));
                    preferences.setIncludesCanceled(
                            visualStates.contains(VisualOrderStatusState.CANCELED));
                    preferences.setIncludesOther(
                            visualStates.contains(VisualOrderStatusState.OTHER));
                }),
                inputFilter.loadAndBindToPreferences(preferences));
    }

    /**
     * Returns an error state when there is no response, the last page was reached, or the current
     * request is still loading. Otherwise it requests the next page and returns a RequestState
     * that mirrors that request once it completes.
     */
    public RequestState loadNextPage() {
        if (paginatedResponse == null) {
            return RequestState.error("No next page");
        }

        if (paginatedResponse.isLastPage()) {
            return RequestState.error("No next page");
        }

        if (!paginatedResponse.isLoaded()) {
            return RequestState.error("Previous request still loading");
        }

        // Kept so a failed request can roll back to this page.
        previousResponse = paginatedResponse;
        paginatedResponse = orderStatusService.getOrderStatusesNextPage(paginatedResponse);
        if (paginatedResponse != null) {
            setPaginationDescription("Loading...");

            RequestState requestState = new RequestState();

            paginatedResponse.addCompleteListener(response -> handleNextPageCompleted(response, requestState));

            return requestState;
        } else {
            return RequestState.error("No next page");
        }
    }

    private void handleNextPageCompleted(RequestState response, RequestState requestState) {
        if (response.isLoaded()) {
            @SuppressWarnings("unchecked")
            PaginatedResponse<OrderStatus> paginatedResponse =
                    (PaginatedResponse<OrderStatus>) response;

            //total item count changed since the first page, so refetch from the first page
            if (paginatedResponse.getPagination().getTotalItems() != lastTotalItems) {
                fetchOrderStatusesDebounce.schedule();
                // The caller's request state still mirrors this response although its items are
                // discarded.
                requestState.syncWithAnotherRequest(response);
                return;
            }

            int requiredCapacity = mergedBackingList.size() + paginatedResponse.getItems().size();
            mergedBackingList.ensureCapacity(requiredCapacity);
            finalBackingList.ensureCapacity(requiredCapacity);

            // Appends into the map created by handleFirstPageCompleted.
            mergeAdapter.getSecondarySource().addAll(paginatedResponse.getItems());

            doStatusFilter();
        } else {
            logger.warn("Failed to load next page {}", response.getDetailedStatus());
            // The last loaded page is put back, so the next page can be requested again.
            if (response == this.paginatedResponse) {
                // Rolled back only while the failed response is still current, so a newer
                // first-page fetch is not overwritten.
                this.paginatedResponse = previousResponse;
            }
            setPaginationDescription(response.getErrorMessage());
        }
        // The caller's state mirrors the outcome, success or failure.
        requestState.syncWithAnotherRequest(response);
    }

    /**
     * Public way to force a refetch; it goes through the same 200 ms debounce.
     */
    public void scheduleFirstPageFetch() {
        this.fetchOrderStatusesDebounce.schedule();
    }

}
