// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.api;

/**
 * A subscription to the history of its symbols from a start time on. Every added symbol is asked
 * for from the start time set at that moment, also when it was added before.
 */
public class DXFeedTimeSeriesSubscription<E> extends DXFeedSubscription<E> {
    private volatile long fromTime = Long.MAX_VALUE;

    @SafeVarargs
    public DXFeedTimeSeriesSubscription(Class<? extends E>... eventTypes) {
        super(eventTypes);
    }

    public long getFromTime() {
        return fromTime;
    }

    @Override
    public boolean isTimeSeries() {
        return true;
    }

    /**
     * Epoch milliseconds.
     */
    public void setFromTime(long fromTime) {
        // Only stored; unlike the real class, symbols already subscribed are not asked for again
        // from the new time.
        this.fromTime = fromTime;
    }
}
