/*
 * Builds a depth-of-market book for one security from a stream of feed orders, summing order sizes
 * into one DomOrder per formatted price. handleFeedOrder queues each incoming order and flushes
 * the queue only when no snapshot or pending transaction is open. Each flushed order updates
 * ordersByIndex and moves its size between price levels through incrementDomOrder. After a
 * completed snapshot, the stored orders are dropped and every level's sizes are reset before the
 * queue is replayed. Levels are keyed by the price formatter's string, so prices that format alike
 * share one level.
 */
package com.cylania.trade.model.orderbook;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.dx.model.FeedOrder;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;
import com.cylania.util.PriceFormatter;
import com.cylania.util.QuotePriceFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderBook extends BouleObject {
    private final Security security;
    /**
     * Holds the price levels, looked up by formatted price and created on demand from that key.
     */
    private final ArrayProxyMap<String, DomOrder> ordersArrayProxyMap;
    /**
     * isSnapshot is true between a snapshot begin and its end. hasSnapshot marks a finished
     * snapshot that has not yet been applied.
     */
    private boolean isSnapshot;
    private boolean hasSnapshot;
    private boolean txPending; // start processing in queue mode
    /**
     * last known feed order by index
     */
    private final Map<String, FeedOrder> ordersByIndex;
    /**
     * Holds orders back while a snapshot or transaction is open; they are replayed in arrival
     * order.
     */
    private final List<FeedOrder> pendingQueue;
    private final PriceFormatter priceFormatter;

    public OrderBook(Security security) {
        this(security, QuotePriceFormatter.getPriceFormatter(security));
    }

    /**
     * Package-private so that a caller can supply a formatter in place of the one looked up for
     * the security.
     */
    OrderBook(Security security, PriceFormatter priceFormatter) {
        this.security = security;
        this.ordersArrayProxyMap = new ArrayProxyMap<>(DomOrder.class, new DomOrderKeyAccessor(), s -> createDomOrderFromPriceKey(s));
        this.isSnapshot = false;
        this.hasSnapshot = false;
        this.txPending = false;
        this.ordersByIndex = new HashMap<>();
        this.pendingQueue = new ArrayList<>();
        this.priceFormatter = priceFormatter;
    }

    /**
     * The key is parsed back into a price, so a new level's price formats to the same key its
     * accessor will produce.
     */
    private DomOrder createDomOrderFromPriceKey(String s) {
        DomOrder domOrder = new DomOrder();
        domOrder.setPrice(this.priceFormatter.toDouble(s, security));
        return domOrder;
    }

    private DomOrder findOrderByPriceElseCreate(double price) {
        String key = this.keyForDouble(price);
        return this.ordersArrayProxyMap.findByKeyElseCreate(key);
    }

    /**
     * Only sell orders add to the ask side, and a NaN size counts as 0.
     */
    public static double getAskIncrement(FeedOrder order) {
        return order.getSide().isSell() ? nanToZero(order.getSize()) : 0;
    }

    public static double getBidIncrement(FeedOrder order) {
        return order.getSide().isBuy() ? nanToZero(order.getSize()) : 0;
    }

    /**
     * An absent (NaN) size counts as 0, and a total of exactly 0 becomes NaN again. For example,
     * NaN plus 5 gives 5, and 5 plus -5 gives NaN.
     */
    private static double increment(double size, double incr) {
        double base = nanToZero(size);
        if (Double.isNaN(incr)) {
            throw new IllegalArgumentException("incr should not be NaN");
        }
        return zeroToNaN(base + incr);
    }

    public static double nanToZero(double d) {
        return Double.isNaN(d) ? 0 : d;
    }

    /**
     * A size of zero or NaN means the order no longer rests in the book.
     */
    private static boolean orderIsEmpty(FeedOrder feedOrder) {
        return feedOrder.getSize() == 0 || Double.isNaN(feedOrder.getSize());
    }

    /**
     * A remove event for an unknown index changes nothing. When no orders are stored at all, a
     * remove event takes the compute path below, like an update.
     */
    private void processPendingOrder(FeedOrder o) {
        // A remove event drops the stored order and takes its size back out of its price level.
        if (o.isRemoveEvent() && !ordersByIndex.isEmpty()) {
            FeedOrder removed = ordersByIndex.remove(o.getIndex());
            if (removed != null) {
                incrementDomOrder(removed.getPrice(), getBidIncrement(removed) * -1f, getAskIncrement(removed) * -1f);
            }
        }
        else this.ordersByIndex.compute(o.getIndex(), (index, order) -> processPendingOrderForOrdersByIndex(o,order));
    }

    /**
     * Takes the stored order's contribution back out and adds the new one. For example, a stored
     * bid of 10 at 100 replaced by a bid of 4 at 100 nets -6 at 100, leaving 4. If the new bid is
     * 4 at 101 instead, 100 gets -10 and 101 gets +4.
     */
    private FeedOrder processPendingOrderForOrdersByIndex(FeedOrder o, FeedOrder order) {
        double oldBidIncrement = order != null ? getBidIncrement(order) * -1f : 0f;
        double oldAskIncrement = order != null ? getAskIncrement(order) * -1f : 0f;
        double bidIncrement = getBidIncrement(o);
        double askIncrement = getAskIncrement(o);
        // A moved order must be taken out of its old level and added to the new level separately.
        if (order != null && order.getPrice() != o.getPrice()) {
            incrementDomOrder(order.getPrice(), oldBidIncrement, oldAskIncrement);
            incrementDomOrder(o.getPrice(), bidIncrement, askIncrement);
        } else {
            double bidIncrementTotal = oldBidIncrement + bidIncrement;
            double askIncrementTotal = oldAskIncrement + askIncrement;
            incrementDomOrder(o.getPrice(), bidIncrementTotal, askIncrementTotal);
        }
        // null removes the entry from ordersByIndex
        if (orderIsEmpty(o)) return null;
        return o;
    }

    /**
     * Levels stay in the array with their prices; only their sizes are cleared to NaN.
     */
    private void resetOrderBook() {
        for (DomOrder domOrder : ordersArrayProxyMap) {
            domOrder.setAskSize(Double.NaN);
            domOrder.setBidSize(Double.NaN);
        }
    }

    public static double zeroToNaN(double d) {
        return d == 0 ? Double.NaN : d;
    }

    public DomOrder ensureDomOrder(double price) {
        return this.findOrderByPriceElseCreate(price);
    }

    public DomOrder findByPrice(double d) {
        String key = this.keyForDouble(d);
        return ordersArrayProxyMap.findByKey(key);
    }

    public BouleArray<DomOrder> getOrdersArray() {
        return ordersArrayProxyMap;
    }

    PriceFormatter getPriceFormatter() {
        return priceFormatter;
    }

    public Security getSecurity() {
        return security;
    }

    /**
     * Marker orders (snapshot begin and end, pending transactions) are queued and processed like
     * any other order.
     */
    public void handleFeedOrder(FeedOrder order) {
        // A new snapshot discards anything already queued and closes any open transaction.
        if (order.isSnapshotBegin()) {
            this.isSnapshot = true;
            this.hasSnapshot = false;
            this.pendingQueue.clear();
            this.txPending = false;
        } else if (order.isSnapshotEnd() && this.isSnapshot) {
            this.isSnapshot = false;
            this.hasSnapshot = true;
        } else if (order.isTxPending()) {
            this.txPending = true;
        } else if (txPending && !order.isTxPending()) {
            txPending = false;
        }
        this.pendingQueue.add(order);
        if (!isSnapshot && !txPending) {
            // A finished snapshot replaces the book, so the stored orders and level sizes are
            // cleared before the snapshot is replayed.
            if (this.hasSnapshot) {
                this.ordersByIndex.clear();
                this.resetOrderBook();
                this.hasSnapshot = false;
            }
            for (FeedOrder o : pendingQueue) {
                this.processPendingOrder(o);
            }
            pendingQueue.clear();
        }
    }

    /**
     * Both sides are updated even when one increment is 0, which also turns a stored size of 0
     * into NaN.
     */
    DomOrder incrementDomOrder(double price, double bidIncr, double askIncr) {
        DomOrder dom = this.findOrderByPriceElseCreate(price);
        double bs = dom.getBidSize();
        bs = increment(bs, bidIncr);
        double as = dom.getAskSize();
        as = increment(as, askIncr);
        dom.setBidSize(bs);
        dom.setAskSize(as);
        return dom;
    }

    /**
     * NaN prices share the key of price 0.
     */
    public String keyForDouble(double d) {
        d = Double.isNaN(d) ? 0 : d;
        return this.priceFormatter.toString(d, security);
    }

    /**
     * Derives a level's key from its price. The key cannot be set because the price fixes it.
     */
    private class DomOrderKeyAccessor implements KeyAccessor<String, DomOrder> {
        @Override public String get(DomOrder obj) {return keyForDouble(obj.getPrice());}
        @Override public void set(DomOrder obj, String key) {throw new UnsupportedOperationException();}
    }
}
