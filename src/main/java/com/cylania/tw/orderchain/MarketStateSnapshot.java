/*
 * Immutable record of the market state at one moment: a metric snapshot, per-security market data,
 * and the summed delta and theta, stamped with when it was taken. Fields are assigned only in the
 * constructor. The list and the date are kept as the references passed in, so whoever shares them
 * can still change their contents.
 */
package com.cylania.tw.orderchain;

import java.util.Date;
import java.util.List;

public final class MarketStateSnapshot {

	private final MarketMetricSnapshot marketMetricSnapshot;
	private final List<MarketDataSnapshot> marketDataSnapshots;
	private final double totalDelta;
	private final double totalTheta;
	private final Date occurredAt;

	public MarketStateSnapshot(MarketMetricSnapshot marketMetricSnapshot,
	                           List<MarketDataSnapshot> marketDataSnapshots,
	                           double totalDelta,
	                           double totalTheta,
	                           Date occurredAt) {
		this.marketMetricSnapshot = marketMetricSnapshot;
		this.marketDataSnapshots = marketDataSnapshots;
		this.totalDelta = totalDelta;
		this.totalTheta = totalTheta;
		this.occurredAt = occurredAt;
	}

	public List<MarketDataSnapshot> getMarketDataSnapshots() {
		return marketDataSnapshots;
	}

	public MarketMetricSnapshot getMarketMetricSnapshot() {
		return marketMetricSnapshot;
	}

	public Date getOccurredAt() {
		return occurredAt;
	}

	public double getTotalDelta() {
		return totalDelta;
	}

	public double getTotalTheta() {
		return totalTheta;
	}
}
