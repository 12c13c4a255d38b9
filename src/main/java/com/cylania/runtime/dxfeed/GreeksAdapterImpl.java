/*
 * Exposes a dxFeed Greeks event through GreeksAdapter. Each getter returns the wrapped event's
 * value as-is, with no conversion or caching.
 */
package com.cylania.runtime.dxfeed;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.dxfeed.event.option.Greeks;

class GreeksAdapterImpl
        extends MarketEventAdapterImpl<Greeks>
        implements DxFeedNativeStreamer.GreeksAdapter {

    /**
     * Keeps a reference to the event, so the getters read it at call time.
     */
    GreeksAdapterImpl(Greeks event) {
        super(event);
    }

    @Override
    public double getDelta() {
        return event.getDelta();
    }

    @Override
    public double getGamma() {
        return event.getGamma();
    }

    @Override
    public double getRho() {
        return event.getRho();
    }

    @Override
    public double getTheta() {
        return event.getTheta();
    }

    @Override
    public double getVega() {
        return event.getVega();
    }

    @Override
    public double getVolatility() {
        return event.getVolatility();
    }
}
