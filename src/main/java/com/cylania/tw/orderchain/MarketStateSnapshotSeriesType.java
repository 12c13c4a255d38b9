/*
 * Enumerates the chartable series that can be read from a MarketStateSnapshot. Each constant pairs
 * a display name with a way to pull one double from a snapshot and a way to format that double for
 * a security. A caller picks a constant, calls getMetric on each snapshot to build the series,
 * then calls format on the values for labels. Missing data comes back as Double.NaN rather than
 * null, so a series can carry gaps without boxing.
 */
package com.cylania.tw.orderchain;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.function.ToDoubleFunction;

import tasty.common.Percent;
import tasty.common.util.NullableUtil;

public enum MarketStateSnapshotSeriesType {
	UNDERLYING_LAST("Underlying Last Price") {
		@Override
		public String format(double value, Security security) {
			return QuotePriceFormatter.format(value, security);
		}

		@Override
		public double getMetric(MarketStateSnapshot snapshot) {
			// Takes the last price of the first market-data entry, in list order, whose asset type
			// is underlying-like. With no such entry the Optional falls back to NaN, and the boxed
			// Double is unboxed on return.
			Double last = snapshot.getMarketDataSnapshots().stream()
			                      .filter(data -> data.getSecurity().getAssetType().isUnderlyingLike())
			                      .findFirst()
			                      .map(MarketDataSnapshot::getLast)
			                      .orElse(Double.NaN);
			return last;
		}
	},
	IV_RANK("IV Rank") {
		@Override
		public String format(double value, Security security) {
			return DataFormatUtil.ivRank(Percent.fromFraction(value));
		}

		@Override
		public double getMetric(MarketStateSnapshot snapshot) {
			// The rank is a Percent that may be absent; NaN is the default passed for that case,
			// otherwise the fraction is returned, so 45% becomes 0.45, which format turns back
			// into a Percent.
			return NullableUtil.mapToDoubleOr(snapshot.getMarketMetricSnapshot().getImpliedVolatilityRank(), Double.NaN, (ToDoubleFunction<Percent>) Percent::getFraction);
		}
	},
	IV_INDEX("IV Index") {
		@Override
		public String format(double value, Security security) {
			return DataFormatUtil.ivIndex(Percent.fromFraction(value));
		}

		@Override
		public double getMetric(MarketStateSnapshot snapshot) {
			// Same mapping as IV_RANK, applied to the implied volatility index.
			return NullableUtil.mapToDoubleOr(snapshot.getMarketMetricSnapshot().getImpliedVolatilityIndex(), Double.NaN, (ToDoubleFunction<Percent>) Percent::getFraction);
		}
	},
	DELTA("Delta") {
		@Override
		public String format(double value, Security security) {
			return DataFormatUtil.delta(value);
		}

		@Override
		public double getMetric(MarketStateSnapshot snapshot) {
			return snapshot.getTotalDelta();
		}
	},
	THETA("Theta") {
		@Override
		public String format(double value, Security security) {
			return DataFormatUtil.theta(value);
		}

		@Override
		public double getMetric(MarketStateSnapshot snapshot) {
			return snapshot.getTotalTheta();
		}
	};

	private final String displayName;

	MarketStateSnapshotSeriesType(String displayName) {
		this.displayName = displayName;
	}

	public abstract String format(double value, Security security);

	public String getDisplayName() {
		return displayName;
	}

	public abstract double getMetric(MarketStateSnapshot snapshot);
}
