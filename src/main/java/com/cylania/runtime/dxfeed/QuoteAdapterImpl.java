/*
 * Presents a dxFeed Quote as a QuoteAdapter, forwarding bid and ask prices and sizes directly from
 * the wrapped event with no conversion.
 */
package com.cylania.runtime.dxfeed;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.dxfeed.event.market.Quote;

class QuoteAdapterImpl
        extends MarketEventAdapterImpl<Quote>
        implements DxFeedNativeStreamer.QuoteAdapter {

    QuoteAdapterImpl(Quote event) {
        super(event);
    }

    @Override
    public double getAskPrice() {
        return event.getAskPrice();
    }

    @Override
    public long getAskSize() {
        return event.getAskSize();
    }

    @Override
    public double getBidPrice() {
        return event.getBidPrice();
    }

    @Override
    public long getBidSize() {
        return event.getBidSize();
    }
}
