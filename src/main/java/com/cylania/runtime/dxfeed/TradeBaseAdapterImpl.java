/*
 * Adapts any dxFeed TradeBase event, including those from the IVR subscription, to
 * TradeBaseAdapter. It forwards the price, size and day volume unchanged from the wrapped event.
 */
package com.cylania.runtime.dxfeed;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.dxfeed.event.market.TradeBase;

class TradeBaseAdapterImpl
        extends MarketEventAdapterImpl<TradeBase>
        implements DxFeedNativeStreamer.TradeBaseAdapter {

    TradeBaseAdapterImpl(TradeBase event) {
        super(event);
    }

    @Override
    public long getDayVolume() {
        return event.getDayVolume();
    }

    @Override
    public double getPrice() {
        return event.getPrice();
    }

    @Override
    public long getSize() {
        return event.getSize();
    }
}
