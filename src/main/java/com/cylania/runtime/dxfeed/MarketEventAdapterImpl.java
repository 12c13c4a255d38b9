/*
 * Base for all the adapters: it holds the wrapped dxFeed event for subclass getters and supplies
 * the event symbol shared by every market event.
 */
package com.cylania.runtime.dxfeed;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.dxfeed.event.market.MarketEvent;

abstract class MarketEventAdapterImpl<T extends MarketEvent>
        implements DxFeedNativeStreamer.MarketEventAdapter {

    protected final T event;

    MarketEventAdapterImpl(T event) {
        this.event = event;
    }

    @Override
    public String getEventSymbol() {
        return event.getEventSymbol();
    }
}
