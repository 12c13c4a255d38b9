// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.event.market;

import com.dxfeed.event.EventType;

/**
 * A market event of one instrument, named by a plain string symbol.
 */
public abstract class MarketEvent implements EventType<String> {
    private String eventSymbol;

    @Override
    public String getEventSymbol() {
        return eventSymbol;
    }

    @Override
    public void setEventSymbol(String eventSymbol) {
        this.eventSymbol = eventSymbol;
    }
}
