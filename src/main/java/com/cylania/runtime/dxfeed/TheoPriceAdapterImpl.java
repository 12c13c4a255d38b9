/*
 * Adapts a dxFeed TheoPrice event to TheoPriceAdapter, exposing only its price, read straight from
 * the event.
 */
package com.cylania.runtime.dxfeed;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.dxfeed.event.option.TheoPrice;

class TheoPriceAdapterImpl
        extends MarketEventAdapterImpl<TheoPrice>
        implements DxFeedNativeStreamer.TheoPriceAdapter {

    TheoPriceAdapterImpl(TheoPrice event) {
        super(event);
    }

    @Override
    public double getPrice() {
        return event.getPrice();
    }
}
