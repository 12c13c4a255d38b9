/*
 * Keeps one live order book per security and feeds it from two sources: order messages from the
 * feed order service and changes to the security's last price. The first getOrderBook call for a
 * security builds the book, attaches a quote observer and subscribes to the feed. It also records
 * the feed symbol so that incoming feed orders can be routed to that book. Each last-price change
 * seeds empty DOM price levels around the last price, at most once per threshold window.
 * unsubscribeOrderBook undoes each of those registrations. Both maps are plain HashMaps shared by
 * these calls.
 */
package com.cylania.tw.service;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.dx.model.FeedOrder;
import com.cylania.service.FeedOrderEvent;
import com.cylania.service.FeedOrderService;
import com.cylania.service.OrderBookService;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.orderbook.OrderBook;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;

import dagger.Reusable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import tasty.common.Percent;

@Reusable
public class TwOrderBookService implements OrderBookService {
    /**
     * Minimum gap between two seedings of the same book; a last-price change inside this window
     * does nothing.
     */
    static final long ENSURE_DOM_ORDERS_THRESHOLD_MILLIS = 5000;
    /**
     * Width of the seeded band on each side of the last price, as a percentage of that price.
     */
    private static final Percent ENSURE_DOM_ORDERS_PRICE_RANGE_PCT = Percent.fromPercentage(10.0);
    private final QuoteService quoteService;
    private final FeedOrderService feedOrderService;
    /**
     * Owns the cache entry for each subscribed security; a security is present here exactly while
     * its quote observer and feed subscription are active.
     */
    private final Map<Security, OrderBookCacheEntry> orderBookCache;
    /**
     * Routes feed orders by the symbol returned from subscribeOrders back to the book they belong
     * to.
     */
    private final Map<String, OrderBook> feedSymbolToOrderBookMap;
    private final TimestampProvider timestampProvider;

    @Inject
    public TwOrderBookService(QuoteService quoteService, FeedOrderService feedOrderService) {
        // Production wiring uses the interface's default clock; the package-private constructor
        // below lets a different clock be supplied.
        this(quoteService, feedOrderService, new TimestampProvider() {});
    }

    /**
     * Seeds the standard band; the four-argument overload allows a different width.
     */
    static void ensureDomOrdersForValidLast(OrderBook orderBook, double lastPrice, PriceStepConfig priceStepConfig) {
        ensureDomOrdersForValidLast(orderBook, lastPrice, priceStepConfig, ENSURE_DOM_ORDERS_PRICE_RANGE_PCT);
    }

    TwOrderBookService(QuoteService quoteService, FeedOrderService feedOrderService, TimestampProvider timestampProvider) {
        this.quoteService = quoteService;
        this.feedOrderService = feedOrderService;
        this.orderBookCache = new HashMap<>();
        // Every new feed order from the service passes through onNewFeedOrder, which drops it
        // unless its symbol maps to a live book.
        feedOrderService.addObserver(FeedOrderEvent.Type.newFeedOrder, event -> onNewFeedOrder(event.getFeedOrder()));
        this.feedSymbolToOrderBookMap = new HashMap<>();
        this.timestampProvider = timestampProvider;
    }

    /**
     * Adds DOM levels at lastPrice and at every price step up to lastPrice plus the offset and
     * down to lastPrice minus the offset. For example, if the offset for a last of 100 is 10 and
     * the step is 0.5, levels 90 to 110 are ensured, which is 41 prices.
     */
    static void ensureDomOrdersForValidLast(OrderBook orderBook, double lastPrice, PriceStepConfig priceStepConfig, Percent ensureDomOrdersPriceRangePct) {
        double offset = ensureDomOrdersPriceRangePct.scaleFraction(lastPrice);
        orderBook.ensureDomOrder(lastPrice);

        double upperBound = lastPrice + offset;
        double currentPrice = priceStepConfig.increment(lastPrice, false);
        while (currentPrice <= upperBound) {
            orderBook.ensureDomOrder(currentPrice);
            currentPrice = priceStepConfig.increment(currentPrice, false);
        }

        // The lower bound is clamped at 0, so a wide band near zero never walks into negative
        // prices.
        double lowerBound = Math.max(lastPrice - offset, 0);
        currentPrice = priceStepConfig.decrement(lastPrice, false);
        while (currentPrice >= lowerBound) {
            orderBook.ensureDomOrder(currentPrice);
            // Stops at the config's lowest price instead of decrementing past it, so the downward
            // walk always ends there.
            if (currentPrice == priceStepConfig.getLowestPrice()) {
                break;
            }
            currentPrice = priceStepConfig.decrement(currentPrice, false);
        }
    }

    /**
     * Runs on every last-price change. It skips a NaN last, and it skips when the book was seeded
     * less than the threshold ago. lastSeededAt starts at 0, so with the system clock the first
     * valid last always seeds. The step config is chosen for the current last price, because step
     * sizes can depend on price.
     */
    private void bindToQuote(OrderBook orderBook, Quote quote, OrderBookCacheEntry parent) {
        double lastPrice = quote.getLast();
        if (Double.isNaN(lastPrice)) {
            return;
        }
        long now = timestampProvider.getCurrentTimeMillis();
        if (now - parent.lastSeededAt < ENSURE_DOM_ORDERS_THRESHOLD_MILLIS) {
            return;
        }
        PriceStepConfig priceStepConfig = PriceStepConfigUtil.getPriceStepConfig(orderBook.getSecurity(), false, lastPrice);
        ensureDomOrdersForValidLast(orderBook, lastPrice, priceStepConfig);
        // The time is stored only after a seeding, so skipped calls never push the window forward.
        parent.lastSeededAt = now;
    }

    /**
     * Seeds at once when a last price is already known, then observes later changes. The returned
     * observer handle is kept in the entry so that unsubscribe can remove exactly this observer.
     */
    private OrderBookCacheEntry buildOrderBookAndCacheEntry(OrderBook orderBook, Security security) {
        final Quote quote = quoteService.getQuote(security);
        OrderBookCacheEntry result = new OrderBookCacheEntry(orderBook, quote);
        if (!Double.isNaN(quote.getLast())) {
            bindToQuote(orderBook, quote, result);
        }
        result.lastObserver = quote.addObserver(Quote.Property.last, event -> bindToQuote(orderBook, quote, result));
        return result;
    }

    private void onNewFeedOrder(FeedOrder feedOrder) {
        OrderBook orderBook = feedSymbolToOrderBookMap.get(feedOrder.getEventSymbol());
        if (orderBook != null) {
            orderBook.handleFeedOrder(feedOrder);
        }
    }

    @Override
    public OrderBook getOrderBook(Security security) {
        // computeIfAbsent makes a repeated call for the same security return the existing book
        // without subscribing again. The feed symbol is stored both in the routing map and in the
        // entry, so that unsubscribe can clear the route.
        OrderBookCacheEntry entry = orderBookCache.computeIfAbsent(security, k -> {
            OrderBook orderBook = new OrderBook(security);
            OrderBookCacheEntry result = buildOrderBookAndCacheEntry(orderBook, security);
            String feedSymbol = feedOrderService.subscribeOrders(security);
            feedSymbolToOrderBookMap.put(feedSymbol, orderBook);
            result.feedSymbol = feedSymbol;
            return result;
        });
        return entry.orderBook;
    }

    TimestampProvider getTimestampProvider() {
        return timestampProvider;
    }

    @Override
    public void unsubscribeOrderBook(OrderBook orderBook) {
        Security security = orderBook.getSecurity();
        OrderBookCacheEntry entry = orderBookCache.get(orderBook.getSecurity());
        // Ignores books that are not the cached instance for their security, such as one that is
        // already unsubscribed, so a stale book cannot tear down a newer subscription.
        if (entry == null || orderBook != entry.orderBook) {
            return;
        }
        orderBookCache.remove(security);
        entry.observedQuote.removeObserver(Quote.Property.last, entry.lastObserver);
        feedOrderService.unsubscribeOrders(entry.orderBook.getSecurity());
        // The route is removed only while it still points at this book, leaving any other book
        // mapped to the same symbol in place.
        if (feedSymbolToOrderBookMap.get(entry.feedSymbol) == orderBook) {
            feedSymbolToOrderBookMap.remove(entry.feedSymbol);
        }
    }

    /**
     * Per-security bookkeeping that links a book to the quote it watches, the observer to remove
     * later, the last seeding time and the feed symbol it is routed under.
     */
    private static class OrderBookCacheEntry {
        final OrderBook orderBook;
        final Quote observedQuote;
        Observer<ChangeEvent> lastObserver;
        long lastSeededAt;
        String feedSymbol;

        public OrderBookCacheEntry(OrderBook orderBook, Quote observedQuote) {
            this.orderBook = orderBook;
            this.observedQuote = observedQuote;
            this.lastSeededAt = 0;
        }
    }

    /**
     * Clock used for seeding throttling; the default reads the system time in milliseconds.
     */
    interface TimestampProvider {
        default long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
