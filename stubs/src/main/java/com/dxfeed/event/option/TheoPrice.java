// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.event.option;

import com.dxfeed.event.market.MarketEvent;

/**
 * The theoretical price of an option.
 */
public class TheoPrice extends MarketEvent {
    private double price = Double.NaN;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
