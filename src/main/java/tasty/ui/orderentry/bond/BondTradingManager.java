/*
 * Runs the bond trading screen. It loads pages of fixed-income instruments into a keyed row map
 * and fills in their settlement prices. It also drives the order ticket from start, through
 * preflight, to submission. A change to a table filter starts a debounced refresh, which clears
 * the rows and reloads the first page. fetchNextPage appends later pages, but only after a page
 * has loaded. The loading flag gates both refresh and paging, so only one page request runs at a
 * time. preflight moves the ticket to CONFIRMATION, submit refuses to run in any other state, and
 * edit returns the ticket to NEW.
 */
package tasty.ui.orderentry.bond;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.model.BondDetails;
import com.cylania.model.BondPricingSnapshot;
import com.cylania.model.SettlementPrice;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.BondPricingSnapshotService;
import com.cylania.service.FixedIncomeInstrumentsService;
import com.cylania.service.SettlementPricesService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.OrderEntryVisualState;

@Reusable
public class BondTradingManager extends BouleObject {
    public enum Property implements Key {
        loading
    }

    /**
     * True while a page request is in flight. refresh and fetchNextPage both check it, and it is
     * reset on the request's completion listener.
     */
    private final BouleBooleanProperty loading = new BouleBooleanProperty(
            this,
            Property.loading,
            false
    );
    /**
     * Rows keyed by security through the row's key accessor. The price callbacks check findByKey
     * for null, because a refresh may have cleared a row.
     */
    private final ArrayProxyMap<Security, BondTableRowEntry> entries = new ArrayProxyMap<>(
            BondTableRowEntry.class,
            BondTableRowEntry.KEY_ACCESSOR,
            ArrayProxyMap.noCreator()
    );
    /**
     * The last page request issued, by either refresh or fetchNextPage. It is null until the first
     * refresh. fetchNextPage takes its pagination params from this request's value.
     */
    private WrappedRequestState<PaginatedResponse<BondDetails>> prevPageResponse = null;
    private final BondPricingSnapshotService bondPricingSnapshotService;
    private final FixedIncomeInstrumentsService fixedIncomeInstrumentsService;
    private final SettlementPricesService settlementPricesService;
    private final BondTableState tableState;
    private final BondPaginatedColumnsManager columnsManager;
    private final BondTradingState tradingState;
    private final TradeSession tradeSession;
    private final OrderEntryService orderEntryService;
    private final RunLoopUpdater filterUpdater;
    private final BondTableSortManager sortManager;

    @Inject
    public BondTradingManager(
            RunLoop runLoop,
            BondPricingSnapshotService bondPricingSnapshotService,
            FixedIncomeInstrumentsService fixedIncomeInstrumentsService,
            SettlementPricesService settlementPricesService,
            BondTableState tableState,
            BondPaginatedColumnsManager columnsManager,
            TradeSession tradeSession,
            OrderEntryService orderEntryService,
            BondTradingStateFactory stateFactory
    ) {
        this.bondPricingSnapshotService = bondPricingSnapshotService;
        this.fixedIncomeInstrumentsService = fixedIncomeInstrumentsService;
        this.settlementPricesService = settlementPricesService;
        this.tableState = tableState;
        this.columnsManager = columnsManager;
        // The trading state is built around this same entries map, so it sees the rows this
        // manager loads.
        this.tradingState = stateFactory.create(entries);
        this.tradeSession = tradeSession;
        this.orderEntryService = orderEntryService;
        // Filter changes trigger a debounced refresh of the table
        this.filterUpdater = RunLoopUpdater.wrap(new Debounce(runLoop, 200L, this::refresh));
        // Only the picker dates and the search string are watched. A preset change reaches here
        // only through the dates it writes.
        filterUpdater.on(tableState.getDateRange().startDateProperty())
                .on(tableState.getDateRange().endDateProperty())
                .on(tableState.searchStringProperty());
        // Both the updater and the security listener are torn down with this manager. Choosing a
        // non-null security refetches the lowest-quantity snapshot; clearing the security does
        // nothing.
        registerForTearDown(BouleUtil.multiTearDown(
                filterUpdater,
                tradingState.securityProperty().addSimpleListener(security -> {
                    if (security != null) {
                        getLowestQuantityPricingSnapshot();
                    }
                })
        ));
        // Created last, once entries exists. It sorts that same entries instance using the table
        // state's sort settings.
        this.sortManager = new BondTableSortManager(runLoop, tableState, entries);
    }

    /**
     * On success, the snapshot is stored in the trading state before it is passed on to the
     * caller. On failure, the stored snapshot is left unchanged.
     */
    public WrappedRequestState<BondPricingSnapshot> getPricingSnapshot(SecurityEntry securityEntry) {
        return bondPricingSnapshotService.getPricingSnapshot(
                tradeSession.getCurrentAccount(),
                securityEntry,
                BondDetails.lookup(securityEntry.getSecurity())
        ).thenApply(pricingSnapshot -> {
            tradingState.setPricingSnapshot(pricingSnapshot);
            return pricingSnapshot;
        });
    }

    public WrappedRequestState<BondPricingSnapshot> getPricingSnapshot() {
        return getPricingSnapshot(OrderEntryUtil.clone(tradingState.getOrderEntryLeg()));
    }

    private WrappedRequestState<BondPricingSnapshot> fetchLowestQuantityPricingSnapshot(SecurityEntry securityEntry) {
        return bondPricingSnapshotService.getLowestQuantityPricingSnapshot(
                tradeSession.getCurrentAccount(),
                securityEntry,
                BondDetails.lookup(securityEntry.getSecurity())
        );
    }

    /**
     * Asks for current prices for the whole batch in one call. For each row still without a price,
     * it then sends a separate previous-day request.
     */
    private WrappedRequestState<Void> fetchSettlementPrices(Collection<Security> securities) {
        // Rows are looked up by key; a security whose row is no longer in entries is skipped.
        return settlementPricesService.getSettlementPrices(AssetType.FIXED_INCOME, securities).thenApply(settlementPrices -> {
            for (Map.Entry<Security, SettlementPrice> entry : settlementPrices.entrySet()) {
                BondTableRowEntry row = entries.findByKey(entry.getKey());
                if (row != null) {
                    row.setSettlementPrice(entry.getValue());
                }
            }
            // Rows without a current settlement price fall back to the previous day's price
            Set<Map.Entry<Security, BondTableRowEntry>> missingPrices = entries.entrySet().stream()
                    .filter(x -> x.getValue().getSettlementPrice() == null)
                    .collect(Collectors.toSet());
            for (Map.Entry<Security, BondTableRowEntry> e : missingPrices) {
                // Each previous-day request is independent and is not awaited. The returned
                // request completes before these requests do.
                settlementPricesService.getSettlementPricesPreviousDay(e.getKey()).thenAccept(settlementPrice -> {
                    // The row is looked up again when the callback runs, because a refresh may
                    // have cleared it in the meantime.
                    BondTableRowEntry row = entries.findByKey(e.getKey());
                    if (row != null) {
                        row.setSettlementPrice(settlementPrice);
                    }
                });
            }
            return null;
        });
    }

    /**
     * Turns each item into a row and appends the rows after any existing ones. It then starts the
     * price fetch without waiting for it and returns the same entries map.
     */
    private ArrayProxyMap<Security, BondTableRowEntry> handleBondDetailsPaginatedResponse(PaginatedResponse<BondDetails> paginatedResponse) {
        Collection<BondDetails> items = paginatedResponse.getItems();
        entries.addAll(items.stream().map(BondTableRowEntry::new).collect(Collectors.toList()));
        fetchSettlementPrices(items.stream().map(BondDetails::getSecurity).collect(Collectors.toList()));
        setLoading(false);
        return entries;
    }

    /**
     * The placed OrderEntry itself reports completion. Only a completion without an error clears
     * the ticket, so a failed order leaves the ticket filled in.
     */
    private WrappedRequestState<OrderEntry> sendOrder() {
        OrderEntry entry = tradingState.getOrderEntry();
        orderEntryService.place(tradeSession.getCurrentAccount(), entry);
        entry.addCompleteListener(state -> {
            if (!state.isError()) {
                tradingState.clear();
            }
        });
        return WrappedRequestState.wrappedLegacyWithType(entry);
    }

    private void setLoading(boolean isLoading) {
        this.loading.setValue(isLoading);
    }

    /**
     * Fills in a new ticket for a fixed-income security. The table filter is narrowed to the
     * security's symbol with no date bounds, which also schedules a debounced refresh. The ticket
     * must be cleared before the fields are set, or the clear would wipe them. setSecurity also
     * starts the lowest-quantity snapshot fetch, through the constructor's listener.
     */
    private void startOrder(Action action, Security security, Quantity quantity) {
        if (!security.getAssetType().isFixedIncome()) {
            throw new IllegalArgumentException("Not a fixed-income security");
        }
        tableState.getDateRange().clear();
        tableState.setSearchString(security.getSymbol());
        tradingState.clear();
        tradingState.setVisualState(OrderEntryVisualState.NEW);
        tradingState.setSecurity(security);
        tradingState.setAction(action);
        tradingState.getQuantityStepHelper().updateQuantity(quantity);
    }

    /**
     * Only leaves CONFIRMATION; in any other state it does nothing.
     */
    public void edit() {
        if (OrderEntryVisualState.CONFIRMATION != tradingState.getVisualState()) {
            return;
        }
        tradingState.setVisualState(OrderEntryVisualState.NEW);
    }

    /**
     * Returns null if no page has loaded yet, the last one failed, or while a load is in progress.
     */
    public WrappedRequestState<BouleArray<BondTableRowEntry>> fetchNextPage() {
        // For example, right after refresh the request has not loaded yet, so this returns null.
        if (prevPageResponse != null && prevPageResponse.isLoaded() && !isLoading()) {
            setLoading(true);
            WrappedRequestState<PaginatedResponse<BondDetails>> paginatedResponseWrappedRequestState = fixedIncomeInstrumentsService.getFixedIncomePage(
                    prevPageResponse.getValue().getNextPaginationParams()
            );
            // The request is stored before the null check. A null result therefore leaves
            // prevPageResponse null, and later calls return null until the next refresh.
            prevPageResponse = paginatedResponseWrappedRequestState;
            // A null request means there is nothing more to load. Loading is reset and the current
            // rows are returned as a success.
            if (paginatedResponseWrappedRequestState == null) {
                setLoading(false);
                return WrappedRequestState.wrappedSuccess(entries);
            }
            paginatedResponseWrappedRequestState.addCompleteListener((state) -> setLoading(false));
            return paginatedResponseWrappedRequestState
                    .thenApply(this::handleBondDetailsPaginatedResponse);
        }
        return null;
    }

    public BondPaginatedColumnsManager getColumnsManager() {
        return columnsManager;
    }

    /**
     * The old snapshot is cleared and the ticket marked not ready before the fetch, so a stale
     * snapshot is not left in place while the request runs. Ready is set back on completion,
     * whatever the outcome, but the new snapshot is stored only on success.
     */
    public WrappedRequestState<BondPricingSnapshot> getLowestQuantityPricingSnapshot() {
        tradingState.setReady(false);
        tradingState.setLowestQuantityPricingSnapshot(null);
        WrappedRequestState<BondPricingSnapshot> requestState = fetchLowestQuantityPricingSnapshot(
                OrderEntryUtil.clone(tradingState.getOrderEntryLeg())
        );
        requestState.addCompleteListener((state) -> tradingState.setReady(true));
        return requestState.thenApply((pricingSnapshot) -> {
            tradingState.setLowestQuantityPricingSnapshot(pricingSnapshot);
            return pricingSnapshot;
        });
    }

    public BondTableRowEntry getRowEntry(Security security) {
        return entries.findByKey(security);
    }

    public BondTableSortManager getSortManager() {
        return sortManager;
    }

    public BouleArray<BondTableRowEntry> getSortedEntries() {
        return sortManager.getSortedEntries();
    }

    public BondTableState getTableState() {
        return tableState;
    }

    public BondTradingState getTradingState() {
        return tradingState;
    }

    public boolean isLoading() {
        return loading.getValue();
    }

    public TearDownable loadAndBindToPreference(BondTablePreferences preferences) {
        return getColumnsManager().loadAndBindToPreference(preferences);
    }

    public BouleBooleanReadOnlyProperty loadingProperty() {
        return loading.getReadOnlyProperty();
    }

    /**
     * The ticket moves to CONFIRMATION before any result arrives, and submit checks only that
     * state, not the preflight result. When preflight completes, the result is stored and the
     * running flag cleared.
     */
    public WrappedRequestState<PreflightResult> preflight() {
        tradingState.setVisualState(OrderEntryVisualState.CONFIRMATION);
        tradingState.setPreflightRunning(true);
        tradingState.setPreflightResult(null);
        PreflightResult result = orderEntryService.preflight(
                tradeSession.getCurrentAccount(),
                tradingState.getOrderEntry(),
                Collections.emptyMap()
        );
        result.addCompleteListener((state) -> {
            tradingState.setPreflightResult(result);
            tradingState.setPreflightRunning(false);
        });
        return WrappedRequestState.wrappedLegacyWithType(result);
    }

    public WrappedRequestState<BouleArray<BondTableRowEntry>> refresh() {
        // While a load is running, this returns the current rows and starts no new request, so
        // this call does not apply a filter change made during the load.
        if (isLoading()) {
            return WrappedRequestState.wrappedSuccess(entries);
        }
        // The rows are cleared first, so the first page replaces the table contents instead of
        // adding to them.
        entries.clear();
        // For example, a search string of " ust " is sent as "UST".
        String searchString = tableState.getSearchString().trim().toUpperCase();
        Date start = tableState.getDateRange().getStartDate();
        Date end = tableState.getDateRange().getEndDate();
        setLoading(true);
        // Requests a first page of 50. Later pages take their params from this response.
        WrappedRequestState<PaginatedResponse<BondDetails>> paginatedResponseRequestState = fixedIncomeInstrumentsService.getFixedIncomePage(
                true,
                searchString,
                start,
                end,
                50
        );
        prevPageResponse = paginatedResponseRequestState;
        paginatedResponseRequestState.addCompleteListener((state) -> setLoading(false));
        return paginatedResponseRequestState
                .thenApply(this::handleBondDetailsPaginatedResponse);
    }

    public void startClosingOrder(PositionEntry positionEntry) {
        // The account is switched first, so calls that use the current account act on the
        // position's account.
        tradeSession.setCurrentAccount(positionEntry.getAccount());
        startOrder(
                Action.SELL_TO_CLOSE,
                positionEntry.getSecurity(),
                positionEntry.getQuantity()
        );
    }

    public void startOppositeOrder(OrderStatus orderStatus) {
        // Only the first leg is used. Its action is reversed, and its security and quantity are
        // copied over.
        OrderStatusLeg leg = orderStatus.getOrderStatusLegs().getFirstObject();
        startOrder(
                leg.getAction().getOpposite(),
                leg.getSecurity(),
                leg.getQuantity()
        );
    }

    public void startSimilarOrder(OrderStatus orderStatus) {
        // Same as startOppositeOrder, except that the first leg's action is kept.
        OrderStatusLeg leg = orderStatus.getOrderStatusLegs().getFirstObject();
        startOrder(
                leg.getAction(),
                leg.getSecurity(),
                leg.getQuantity()
        );
    }

    public WrappedRequestState<OrderEntry> submit() {
        // Sends the order only after the ticket has reached CONFIRMATION; otherwise it throws.
        if (OrderEntryVisualState.CONFIRMATION != tradingState.getVisualState()) {
            throw new IllegalStateException("Attempted to submit without confirming");
        }
        return sendOrder();
    }
}
