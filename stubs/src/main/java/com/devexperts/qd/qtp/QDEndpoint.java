// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.devexperts.qd.qtp;

import com.devexperts.qd.QDCollector;

/**
 * The subscriptions of an endpoint by kind: latest values (ticker), streams and histories.
 */
public class QDEndpoint {
    private final QDCollector ticker;
    private final QDCollector stream;
    private final QDCollector history;

    public QDEndpoint(QDCollector ticker, QDCollector stream, QDCollector history) {
        this.ticker = ticker;
        this.stream = stream;
        this.history = history;
    }

    public QDCollector getHistory() {
        return history;
    }

    public QDCollector getStream() {
        return stream;
    }

    public QDCollector getTicker() {
        return ticker;
    }
}
