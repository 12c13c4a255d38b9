package com.cylania.service;

import com.cylania.boule.Eventable;
import com.cylania.trade.model.Security;

/**
 * Provides methods for fetching lists and details of feed orders.
 */
public interface FeedOrderService extends Eventable<FeedOrderEvent> {
    /**
     * Fetches and subscribes to a stream of feed orders for the given security.
     *
     * @param security The security for which to fetch the feed orders.
     * @return the id of the subscription.
     */
    String subscribeOrders(Security security);

    /**
     * Unsubscribes the stream of feed order events from the given security.
     *
     * @param security The security for which to unsubscribe.
     */
    void unsubscribeOrders(Security security);
}
