// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.api;

/**
 * The feed of an endpoint: makes subscriptions that the endpoint then serves.
 */
public class DXFeed {
    private final DXFeedSubscription.ChangeListener endpoint;

    /**
     * @param endpoint follows the symbol changes of every subscription made here
     */
    public DXFeed(DXFeedSubscription.ChangeListener endpoint) {
        this.endpoint = endpoint;
    }

    @SafeVarargs
    public final <E> DXFeedSubscription<E> createSubscription(Class<? extends E>... eventTypes) {
        final DXFeedSubscription<E> subscription = new DXFeedSubscription<>(eventTypes);
        subscription.addChangeListener(endpoint);
        return subscription;
    }

    @SafeVarargs
    public final <E> DXFeedTimeSeriesSubscription<E> createTimeSeriesSubscription(Class<? extends E>... eventTypes) {
        final DXFeedTimeSeriesSubscription<E> subscription = new DXFeedTimeSeriesSubscription<>(eventTypes);
        subscription.addChangeListener(endpoint);
        return subscription;
    }
}
