// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.api;

import java.util.List;

/**
 * Receives the events of a subscription, in batches as they arrive from the feed.
 */
@FunctionalInterface
public interface DXFeedEventListener<E> {
    void eventsReceived(List<E> events);
}
