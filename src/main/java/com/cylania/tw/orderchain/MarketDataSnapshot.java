/*
 * Holds the bid, ask and last of one security, and for options the five greeks, as an immutable
 * value. The private constructor makes callers use the two factories: the option factory takes
 * every greek, and the underlying factory fills them all with NaN. Greeks have to be tested with
 * Double.isNaN, because NaN never compares equal to anything, itself included.
 */
package com.cylania.tw.orderchain;

import com.cylania.trade.model.Security;

/**
 * Immutable prices of one security at the time of a snapshot. Option snapshots also carry the
 * greeks; underlying snapshots leave them NaN.
 */
public final class MarketDataSnapshot {

	private final Security security;
	private final double bid;
	private final double ask;
	private final double last;
	private final double delta;
	private final double gamma;
	private final double theta;
	private final double rho;
	private final double vega;

	private MarketDataSnapshot(Security security, double bid, double ask, double last,
	                           double delta, double gamma, double theta, double rho, double vega) {
		this.security = security;
		this.bid = bid;
		this.ask = ask;
		this.last = last;
		this.delta = delta;
		this.gamma = gamma;
		this.theta = theta;
		this.rho = rho;
		this.vega = vega;
	}

	public static MarketDataSnapshot createOptionSnapshot(Security security, double bid, double ask, double last,
	                                                      double delta, double gamma, double theta, double rho, double vega) {
		return new MarketDataSnapshot(security, bid, ask, last, delta, gamma, theta, rho, vega);
	}

	public static MarketDataSnapshot createUnderlyingSnapshot(Security security, double bid, double ask, double last) {
		// Zero could not mark a greek as absent, because a real greek can be zero; NaN can.
		return new MarketDataSnapshot(security, bid, ask, last, Double.NaN, Double.NaN, Double.NaN, Double.NaN, Double.NaN);
	}

	public double getAsk() {
		return ask;
	}

	public double getBid() {
		return bid;
	}

	public double getDelta() {
		return delta;
	}

	public double getGamma() {
		return gamma;
	}

	public double getLast() {
		return last;
	}

	public double getRho() {
		return rho;
	}

	public Security getSecurity() {
		return security;
	}

	public double getTheta() {
		return theta;
	}

	public double getVega() {
		return vega;
	}
}
