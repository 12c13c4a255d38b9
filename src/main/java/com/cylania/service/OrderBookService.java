package com.cylania.service;

import com.cylania.trade.model.Security;
import com.cylania.trade.model.orderbook.OrderBook;

/**
 * A service for creating and retrieving {@link OrderBook} instances
 * for a security.
 */
public interface OrderBookService {
    /**
     * Immediately return an {@link OrderBook} for the security.
     * <p>
     * If no subscription or order book for the security exists, an order book
     * will be created for the specified security.
     *
     * @param security the security for which to get the order book
     *
     * @return the order book for the security
     */
    OrderBook getOrderBook(Security security);

    /**
     * Releases any held resources by the {@code orderBook}, and closes and
     * unregisters its internal subscription if it exists.
     *
     * @param orderBook the previously retrieved order book to release
     */
    void unsubscribeOrderBook(OrderBook orderBook);
}
