// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.devexperts.qd;

/**
 * One kind of subscription of an endpoint; its size is the number of (event type, symbol) pairs.
 */
public interface QDCollector {
    int getSubscriptionSize();
}
