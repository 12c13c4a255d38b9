// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.event.market;

/**
 * An order of the order book; the project only names its type.
 */
public class Order extends MarketEvent {
}
