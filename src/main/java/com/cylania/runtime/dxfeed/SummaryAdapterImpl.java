/*
 * Adapts a dxFeed Summary event to SummaryAdapter. It passes through the day open, high and low
 * prices, the previous day close and the open interest, each read directly from the wrapped event.
 */
package com.cylania.runtime.dxfeed;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.dxfeed.event.market.Summary;

class SummaryAdapterImpl
        extends MarketEventAdapterImpl<Summary>
        implements DxFeedNativeStreamer.SummaryAdapter {

    SummaryAdapterImpl(Summary event) {
        super(event);
    }

    @Override
    public double getDayHighPrice() {
        return event.getDayHighPrice();
    }

    @Override
    public double getDayLowPrice() {
        return event.getDayLowPrice();
    }

    @Override
    public double getDayOpenPrice() {
        return event.getDayOpenPrice();
    }

    @Override
    public long getOpenInterest() {
        return event.getOpenInterest();
    }

    @Override
    public double getPrevDayClosePrice() {
        return event.getPrevDayClosePrice();
    }
}
