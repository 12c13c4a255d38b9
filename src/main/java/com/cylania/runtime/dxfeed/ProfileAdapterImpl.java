/*
 * Wraps a dxFeed Profile event behind ProfileAdapter. It forwards the description, the halt flag
 * and halt times, the short-sale restriction, the status reason, the 52-week range and the limit
 * prices straight from the event.
 */
package com.cylania.runtime.dxfeed;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.dxfeed.event.market.Profile;

class ProfileAdapterImpl
        extends MarketEventAdapterImpl<Profile>
        implements DxFeedNativeStreamer.ProfileAdapter {

    ProfileAdapterImpl(Profile event) {
        super(event);
    }

    @Override
    public String getDescription() {
        return event.getDescription();
    }

    /**
     * The halt times are returned as raw long values. Unlike candle times in the streamer, they
     * are not turned into a Date.
     */
    @Override
    public long getHaltEndTime() {
        return event.getHaltEndTime();
    }

    @Override
    public long getHaltStartTime() {
        return event.getHaltStartTime();
    }

    @Override
    public double getHigh52WeekPrice() {
        return event.getHigh52WeekPrice();
    }

    @Override
    public double getHighLimitPrice() {
        return event.getHighLimitPrice();
    }

    @Override
    public double getLow52WeekPrice() {
        return event.getLow52WeekPrice();
    }

    @Override
    public double getLowLimitPrice() {
        return event.getLowLimitPrice();
    }

    @Override
    public String getStatusReason() {
        return event.getStatusReason();
    }

    @Override
    public boolean isShortSaleRestricted() {
        return event.isShortSaleRestricted();
    }

    @Override
    public boolean isTradingHalted() {
        return event.isTradingHalted();
    }
}
