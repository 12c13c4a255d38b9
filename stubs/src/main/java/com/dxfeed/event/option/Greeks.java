// Stand-in for the dxFeed API (com.devexperts.qd:dxfeed-api), which no registry serves: a small
// working replacement of the members the project calls, fed over dxLink by DXEndpointImpl.
package com.dxfeed.event.option;

import com.dxfeed.event.market.MarketEvent;

/**
 * Implied volatility and greeks of an option.
 */
public class Greeks extends MarketEvent {
    private double volatility = Double.NaN;
    private double delta = Double.NaN;
    private double gamma = Double.NaN;
    private double theta = Double.NaN;
    private double rho = Double.NaN;
    private double vega = Double.NaN;

    public double getDelta() {
        return delta;
    }

    public double getGamma() {
        return gamma;
    }

    public double getRho() {
        return rho;
    }

    public double getTheta() {
        return theta;
    }

    public double getVega() {
        return vega;
    }

    public double getVolatility() {
        return volatility;
    }

    public void setDelta(double delta) {
        this.delta = delta;
    }

    public void setGamma(double gamma) {
        this.gamma = gamma;
    }

    public void setRho(double rho) {
        this.rho = rho;
    }

    public void setTheta(double theta) {
        this.theta = theta;
    }

    public void setVega(double vega) {
        this.vega = vega;
    }

    public void setVolatility(double volatility) {
        this.volatility = volatility;
    }
}
