/*
 * Defines the position statistics columns, chiefly greeks, beta, margin and day counts, each
 * pairing a PositionStatistics property key with a formatter. A true third constructor argument
 * wraps the formatter through hideValue so the column shows nothing on totals rows. That wrapper
 * is package-visible and is reused by UiPositionStatisticsDirection, so both enums blank totals
 * rows in the same way. Formatting is decided when the constant is built, and getFormatter returns
 * the already-wrapped function.
 */
package tasty.ui.boule;

import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.NumberFormatUtil;

public enum UiPositionStatistics implements UiBouleField<BouleablePositionStatistics> {
	/**
	 * The trailing true marks columns whose value is per position and is left blank on totals
	 * rows.
	 */
	POP(PositionStatistics.Property.pop, ps -> DataFormatUtil.pop(ps.getPop()), true),
	EXT(PositionStatistics.Property.extrinsicValue, ps -> DataFormatUtil.ext(ps.getExtrinsicValue())),
	DELTA_NET(PositionStatistics.Property.deltaNet, ps -> DataFormatUtil.delta(ps.getDeltaNet(), false), true),
	/**
	 * Math.round turns the net delta into a whole number before formatting, for example 12.5
	 * becomes 13 and -12.5 becomes -12, because Java rounds halves toward positive infinity.
	 */
	DELTA_NET_ROUNDED(PositionStatistics.Property.deltaNet, ps -> NumberFormatUtil.formatInteger(Math.round(ps.getDeltaNet()))),
	DELTA_PER_QTY(PositionStatistics.Property.deltaPerQuantity, ps -> DataFormatUtil.delta(ps.getDeltaPerQuantity(), false), true),
	THETA_NET(PositionStatistics.Property.thetaNet, ps -> DataFormatUtil.theta(ps.getThetaNet(), false)),
	THETA_PER_QTY(PositionStatistics.Property.thetaPerQuantity, ps -> DataFormatUtil.theta(ps.getThetaPerQuantity(), false)),
	GAMMA_NET(PositionStatistics.Property.gammaNet, ps -> DataFormatUtil.gamma(ps.getGammaNet(), false)),
	GAMMA_PER_QTY(PositionStatistics.Property.gammaPerQuantity, ps -> DataFormatUtil.theta(ps.getGammaPerQuantity(), false), true),
	VEGA_NET(PositionStatistics.Property.vegaNet, ps -> DataFormatUtil.vega(ps.getVegaNet(), false)),
	VEGA_PER_QTY(PositionStatistics.Property.vegaPerQuantity, ps -> DataFormatUtil.theta(ps.getVegaPerQuantity(), false), true),
	BETA(PositionStatistics.Property.beta, ps -> DataFormatUtil.beta(ps.getBeta()), true),
	BETA_WEIGHT(PositionStatistics.Property.betaWeight, ps -> DataFormatUtil.beta(ps.getBetaWeight())),
	BETA_WEIGHTED_DELTA_NET(PositionStatistics.Property.betaWeightedDeltaNet, ps -> DataFormatUtil.delta(ps.getBetaWeightedDeltaNet())),
	MARGIN_REQUIREMENT(PositionStatistics.Property.marginRequirement, ps -> CostFormatUtil.Field.marginRequirement.format(ps.getMarginRequirement()), true),
	DAYS_SINCE_CREATED(PositionStatistics.Property.daysSinceCreated, ps -> DataFormatUtil.daysSinceCreated(ps), true),
	DAYS_TO_EXPIRATION(PositionStatistics.Property.daysToExpiration, ps -> DataFormatUtil.daysToExpiration(ps), true),
	/**
	 * This column has no property key, so getKey returns null for it.
	 */
	UNDERLYING_SYMBOL(null, ps -> TwSymbolUtil.INSTANCE.translateForDisplay(ps.getUnderlyingSecurity())),
	;
	
	private final PositionStatistics.Property key;
	private final UiFormatter<BouleablePositionStatistics> formatter;

	/**
	 * Columns that omit the flag keep their values on totals rows.
	 */
	private UiPositionStatistics(PositionStatistics.Property key, UiFormatter<BouleablePositionStatistics> formatter) {
		this(key, formatter, false);
	}
	
	private UiPositionStatistics(PositionStatistics.Property key, UiFormatter<BouleablePositionStatistics> formatter, boolean hideOnTotals) {
		this.key = key;
		// The wrapping happens once here, so callers of getFormatter cannot reach the unwrapped
		// formatter.
		this.formatter = hideOnTotals ? hideValue(formatter) : formatter;
	}
	
	@Override
	public PositionStatistics.Property getKey() {
		return key;
	}

	/**
	 * For totals rows the inner formatter is never called and the cell gets null, so it does not
	 * matter what the inner formatter would return for an aggregate.
	 */
	static UiFormatter<BouleablePositionStatistics> hideValue(UiFormatter<BouleablePositionStatistics> formatter) {
		return ps -> ps.isTotals() ? null : formatter.format(ps);
	}

	@Override
	public UiFormatter<BouleablePositionStatistics> getFormatter() {
		return formatter;
	}
}
