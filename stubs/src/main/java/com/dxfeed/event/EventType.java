// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.event;

/**
 * An event of the feed, identified by its symbol.
 */
public interface EventType<T> {
    T getEventSymbol();

    void setEventSymbol(T eventSymbol);
}
