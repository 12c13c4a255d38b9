/*
 * Keeps working and filled orders per chart symbol, merges them into two flat observable arrays,
 * and serves edit and cancel requests against the merged working list. The register methods turn
 * each symbol into a Security, fetch that security's array from the matching underlying manager,
 * store it in a map and subscribe the debounced updater to it. Changes in those arrays, a switch
 * of current account, or a finished cancel all call schedule(), which after the debounce runs
 * update() to rebuild both flat arrays. The two getters resolve a symbol through securityMap, so a
 * symbol's orders appear only after it has been registered.
 */
package tasty.ui.orderentry;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.ArrayProxy;
import com.cylania.util.FractionalPriceFormatter;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.common.util.NumberUtil;
import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.UnderlyingFilledOrderStatusesManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;

public class TradingOnChartsManager extends BouleObject {

    /**
     * Per-security working order arrays; registerOrderSymbols adds entries and unregisterSymbol
     * removes them, and update() flattens whatever is present.
     */
    private final Map<Security, BouleArray<OrderStatus>> orderStatusesMap = new HashMap<>();
    private final Map<Security, BouleArray<OrderStatus>> filledOrderStatusesMap = new HashMap<>();
    /**
     * Maps the chart's symbol string to its Security; both register methods fill it, both getters
     * use it to resolve an id, and clear() walks its values.
     */
    private final Map<String, Security> securityMap = new HashMap<>();
    /**
     * Concatenation of every array in orderStatusesMap, replaced wholesale in update(); edit and
     * cancel look orders up here, not in the per-security arrays.
     */
    private final BouleArray<OrderStatus> orderStatuses = new ArrayProxy<OrderStatus>();
    private final BouleArray<OrderStatus> filledOrderStatuses = new ArrayProxy<OrderStatus>();
    /**
     * Orders with a cancel request in flight, used to reject a second cancel of the same order
     * until the first completes.
     */
    private final List<OrderStatus> cancelingOrders = new ArrayList<OrderStatus>();
    private final WarningCancelOrderService warningCancelOrderService;
    private final UnderlyingWorkingOrderStatusesManager orderStatusesManager;
    private final UnderlyingFilledOrderStatusesManager filledOrderStatusesManager;
    private final RunLoopUpdater orderStatusRunLoopUpdater;
    private final OrderEntryService orderEntryService;
    private final TradeSession tradeSession;

    @Inject
    public TradingOnChartsManager(
            RunLoop runLoop,
            UnderlyingWorkingOrderStatusesManager orderStatusesManager,
            UnderlyingFilledOrderStatusesManager filledOrderStatusesManager,
            TradeSession tradeSession,
            WarningCancelOrderService warningCancelOrderService,
            OrderEntryService orderEntryService) {
        this.warningCancelOrderService = warningCancelOrderService;
        this.orderStatusesManager = orderStatusesManager;
        this.filledOrderStatusesManager = filledOrderStatusesManager;
        // The debounce collapses a burst of triggers (array changes, account switch, cancel
        // completion) into a single update() call.
        orderStatusRunLoopUpdater = RunLoopUpdater.wrap(runLoop.debounce(33, this::update));
        this.orderEntryService = orderEntryService;
        this.tradeSession = tradeSession;

        // Switching account changes which orders getTradingOnChartsOrders returns, so a rebuild is
        // queued; the listener's handle is passed to registerForTearDown.
        registerForTearDown(tradeSession.currentAccountProperty().addSimpleListener(a -> schedule()));
    }

    /**
     * Returns the first working order whose number matches, or an empty Optional when none does.
     */
    private Optional<OrderStatus> findOrderStatus(String orderId) {
        return orderStatuses.stream()
                .filter(o -> o.getOrderNumber().equals(orderId))
                .findFirst();
    }

    /**
     * Sends an edit only when a price really changes; NaN means leave that price alone. Example:
     * limit 10.00, newPrice 10.00, newStopPrice NaN sets neither flag, so success is returned
     * without calling the service.
     */
    private RequestState handleEditOrder(OrderStatus orderStatus, double newPrice, double newStopPrice) {
        OrderEntry orderEntry = OrderEntryUtil.createFromOrderStatus(orderStatus);
        boolean modified = false;
        if (!Double.isNaN(newPrice) && !NumberUtil.nearlyEqual(newPrice, orderStatus.getLimitPrice())) {
            orderEntry.setLimitPrice(newPrice);
            modified = true;
        }
        if (!Double.isNaN(newStopPrice) && !NumberUtil.nearlyEqual(newStopPrice, orderStatus.getStopTriggerPrice())) {
            orderEntry.setStopTriggerPrice(newStopPrice);
            modified = true;
        }
        if (modified) {
            return orderEntryService.edit(orderStatus.getAccount(), orderStatus, orderEntry);
        }
        return RequestState.success();
    }

    /**
     * Null is ignored; drops both the working and filled arrays for the security and unsubscribes
     * the updater from each, but the flat arrays keep their contents until the next update().
     */
    private void unregisterSymbol(Security security) {
        if (security == null) return;
        BouleArray<OrderStatus> orderStatusBouleArray = orderStatusesMap.remove(security);
        orderStatusRunLoopUpdater.off(orderStatusBouleArray);
        orderStatusBouleArray = filledOrderStatusesMap.remove(security);
        orderStatusRunLoopUpdater.off(orderStatusBouleArray);
    }

    /**
     * Rebuilds both flat arrays from the maps; order across securities follows HashMap iteration,
     * so it is not stable.
     */
    private void update() {
        List<OrderStatus> orderStatusList = orderStatusesMap.values().stream()
                .flatMap(Collection::stream).collect(Collectors.toList());
        orderStatuses.setAll(orderStatusList);

        // newest fills first within each symbol, capped at 100 entries per symbol
        List<OrderStatus> filledOrderStatusList = filledOrderStatusesMap.values().stream()
                .flatMap(s -> s.stream().sorted((o1, o2) -> o2.getFilledAt().compareTo(o1.getFilledAt()))
                        .limit(100))
                .collect(Collectors.toList());
        filledOrderStatuses.setAll(filledOrderStatusList);
    }

    /**
     * Each failed check returns an error state instead of throwing, so callers inspect the result.
     */
    public RequestState cancelOrder(final String orderId) {
        if (CollectionUtil.isEmpty(orderStatuses)) {
            return RequestState.error("order statuses cannot be null or empty");
        }

        OrderStatus orderStatus = orderStatuses.stream()
                .filter(o -> o.getOrderNumber().equals(orderId))
                .findFirst()
                .orElse(null);
        if (orderStatus == null) {
            return RequestState.error("working order is null");
        }

        if (!orderStatus.isCancelable()) {
            return RequestState.error("working order is not cancelable");
        }

        if (cancelingOrders.contains(orderStatus)) {
            return RequestState.error("working order is already pending cancelation");
        }

        // Marked before the request goes out so a repeat call during the request fails the check
        // above.
        cancelingOrders.add(orderStatus);
        return warningCancelOrderService.cancel(orderStatus)
                .addCompleteListener(r -> {
                    // Once the request completes the order is released for another cancel and a
                    // rebuild is queued so the merged list shows its new status.
                    cancelingOrders.remove(orderStatus);
                    schedule();
                });
    }

    /**
     * Unregisters every known security and empties the working array at once; the filled array is
     * left as it was.
     */
    public void clear() {
        securityMap.values().forEach(s -> unregisterSymbol(s));
        orderStatuses.clear();
    }

    public void createProtectionOrder() {
        throw new UnsupportedOperationException();
    }

    /**
     * Same lookup as cancelOrder, but with no pending-cancel check before delegating to
     * handleEditOrder.
     */
    public RequestState editOrder(String orderId, double newPrice, double newStopPrice) {
        if (CollectionUtil.isEmpty(orderStatuses)) {
            return RequestState.error("order statuses cannot be empty");
        }
        Optional<OrderStatus> optionalOrderStatus = findOrderStatus(orderId);
        if (!optionalOrderStatus.isPresent()) {
            return RequestState.error("order status cannot be found.");
        }
        return handleEditOrder(optionalOrderStatus.get(), newPrice, newStopPrice);
    }

    public BouleArray<OrderStatus> filledOrderStatusesProperty() {
        return filledOrderStatuses;
    }

    /**
     * Keeps only single-leg, non-market fills of stock, crypto or futures for this symbol; an
     * unregistered id yields an immutable empty list.
     */
    public final List<ExecutedOrder> getExecutedOrders(String id) {
        Security security = securityMap.get(id);
        if (security == null) {
            return Collections.emptyList();
        }

        return filledOrderStatuses.stream()
                .filter(OrderStatus::isSingleLeg)
                .filter(o -> o.getSecurity().equals(security))
                .filter(o -> {
                    AssetType assetType = o.getSecurity().getAssetType();
                    return assetType.isStock() || assetType.isCrypto() || assetType.isFutures();
                })
                .filter(o -> o.getOrderType() != OrderType.MARKET)
                .map(ExecutedOrder::createDxExecutedOrderFromOrderStatus)
                .collect(Collectors.toList());
    }

    /**
     * Keeps single-leg orders with a price, on underlying-like securities without fractional price
     * formatting, for this symbol and the current account; an unregistered id yields a new mutable
     * list.
     */
    public final List<TradingOnChartsOrder> getTradingOnChartsOrders(String id) {
        Security security = securityMap.get(id);
        if (security == null) {
            return new ArrayList<TradingOnChartsOrder>();
        }

        return orderStatuses.stream()
                .filter(OrderStatus::isSingleLeg)
                .filter(o -> !OrderType.NO_PRICE_AT_ALL.contains(o.getOrderType()))
                .filter(o -> o.getSecurity().getAssetType().isUnderlyingLike())
                .filter(o -> !(QuotePriceFormatter.getPriceFormatter(o.getSecurity()) instanceof FractionalPriceFormatter))
                .filter(o -> o.getSecurity().equals(security))
                .filter(o -> o.getAccount().equals(tradeSession.getCurrentAccount()))
                .map(TradingOnChartsOrder::createDxWorkingOrderFromOrderStatus)
                .collect(Collectors.toList());
    }

    public BouleArray<OrderStatus> orderStatusesProperty() {
        return orderStatuses;
    }

    /**
     * A symbol registered again replaces its securityMap entry and map array and subscribes the
     * updater once more.
     */
    public void registerExecutedOrderSymbols(String[] symbols) {
        for (String symbol : symbols) {
            Security security = DXSymbolUtil.toSecurity(symbol);
            securityMap.put(symbol, security);

            BouleArray<OrderStatus> filledOrderStatusBouleArray = filledOrderStatusesManager.get(security);
            filledOrderStatusesMap.put(security, filledOrderStatusBouleArray);
            orderStatusRunLoopUpdater.on(filledOrderStatusBouleArray);
        }

        schedule();
    }

    public void registerOrderSymbols(String[] symbols) {
        for (String symbol : symbols) {
            Security security = DXSymbolUtil.toSecurity(symbol);
            securityMap.put(symbol, security);

            BouleArray<OrderStatus> orderStatusBouleArray = orderStatusesManager.get(security);
            orderStatusesMap.put(security, orderStatusBouleArray);
            orderStatusRunLoopUpdater.on(orderStatusBouleArray);
        }

        schedule();
    }

    /**
     * Only queues the debounced update(), so the flat arrays are not current when this returns.
     */
    public void schedule() {
        orderStatusRunLoopUpdater.schedule();
    }

    public void startRegularOrder() {
        throw new UnsupportedOperationException();
    }

    /**
     * A null or empty array does nothing; each symbol is converted to a Security the same way the
     * register methods do.
     */
    public void unregisterSymbols(String[] symbols) {
        if (symbols == null || symbols.length == 0) return;
        for (String symbol : symbols) {
            unregisterSymbol(DXSymbolUtil.toSecurity(symbol));
        }
    }
}
