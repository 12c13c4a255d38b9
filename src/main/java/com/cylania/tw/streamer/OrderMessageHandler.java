/*
 * Applies order events from the streamer to an account's order statuses. The base class resolves
 * the account, then handleEventData finds or creates the OrderStatus by the event's id and fills
 * it from the event data. It then refreshes the account's transactions from that status and
 * notifies the order status monitor with a fill quantity. Orders seen for the first time also
 * trigger a fetch by their complex order id.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.ComplexOrderStatusService;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.util.TwTransactionUtil;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.DoughLoggerFactory;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.common.Quantity;

@Reusable
public class OrderMessageHandler extends StreamerAccountEventHandler {
    private final TwOrderStatusParser orderStatusParser;
    private final OrderStatusesMonitor orderStatusesMonitor;
    /**
     * Used only on the first event for an order id, to fetch the complex order that the new status
     * refers to.
     */
    private final ComplexOrderStatusService complexOrderStatusService;

    @Inject
    public OrderMessageHandler(DoughLoggerFactory loggerFactory, TradeSession tradeSession,
        TwOrderStatusParser orderStatusParser,
        OrderStatusesMonitor orderStatusesMonitor,
        ComplexOrderStatusService complexOrderStatusService) {
        super(loggerFactory, tradeSession);
        this.orderStatusParser = orderStatusParser;
        this.orderStatusesMonitor = orderStatusesMonitor;
        this.complexOrderStatusService = complexOrderStatusService;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() {
        return TwWebSocketStreamer.EventType.Order;
    }

    @Override
    public void handleEventData(Account account, SourceHelper data) {
        String orderStatusId = data.get("id");
        ArrayProxyMap orderStatuses = account.getOrderStatuses();
        Quantity currQuantity;
        // The lookup by the event's id picks the branch below; later events for the same id update
        // this same OrderStatus object in place.
        OrderStatus orderStatus = (OrderStatus) orderStatuses.findByKey(orderStatusId);
        // a new order reports its total fill quantity; an updated order reports only the newly filled part when it grew
        if (orderStatus == null) {
            orderStatus = new OrderStatus(account, orderStatusId);
            // Parsed before it is added, so the status is already filled in when it appears in the
            // account's list.
            orderStatusParser.parse(orderStatus, data);
            orderStatuses.add(orderStatus);
            currQuantity = orderStatus.getTotalFillQuantity();
            complexOrderStatusService.fetch(account, orderStatus.getComplexOrderId());
        } else {
            // Read before parsing because parse overwrites this same object; after parse this call
            // would return the new total.
            Quantity prevQuantity = orderStatus.getTotalFillQuantity();
            orderStatusParser.parse(orderStatus, data);
            // Example: a previous fill of 3 and a new total of 5 give 2; if the total stays at 5
            // or drops, the full total is passed on instead of 0.
            currQuantity = orderStatus.getTotalFillQuantity().greaterThan(prevQuantity)
                ? orderStatus.getTotalFillQuantity().subtract(prevQuantity) : orderStatus.getTotalFillQuantity();
        }
        // Runs on both branches after parsing, so transactions are rebuilt from the order's latest
        // parsed state before the monitor is told.
        TwTransactionUtil.update(account.getTransactions(), orderStatus);
        orderStatusesMonitor.triggerEvent(orderStatus, currQuantity);
    }
}
