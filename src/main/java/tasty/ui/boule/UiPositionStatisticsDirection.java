/*
 * Defines gain, cost and value columns that carry a numeric direction besides their text, for
 * example to colour a cell by sign. Each constant holds a property key, a direction getter and a
 * formatter. Two constructor forms exist: one takes a single Cost getter and derives both
 * direction and text through the gain cost field, and the other takes an explicit direction getter
 * and formatter. With hideOnTotals set, totals rows get SAME as direction and null as text, via
 * hideDirection and UiPositionStatistics.hideValue. The same key serves as both the value key and
 * the direction key.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.PercentUtil;

import java.util.function.Function;

public enum UiPositionStatisticsDirection implements UiBouleDirectionField<BouleablePositionStatistics> {
	/**
	 * A plain Cost getter uses the gain field for both direction and text.
	 */
	DAY_GAIN(PositionStatistics.Property.dayGain, PositionStatistics::getDayGain),
	/**
	 * Explicit lambdas are used where the text needs the security or a non-gain format, while
	 * direction still follows the gain field.
	 */
	DAY_GAIN_PER_QTY(PositionStatistics.Property.dayGainPerQuantity, ps -> CostFormatUtil.Field.gain.direction(ps.getDayGainPerQuantity()), ps -> CostFormatUtil.Field.gain.format(ps.getDayGainPerQuantity(), ps.getSecurity()), true),
	/**
	 * Percent columns derive direction from the percentage value itself and print it with a
	 * fraction.
	 */
	DAY_GAIN_CHANGE(PositionStatistics.Property.dayGainChange, ps -> PercentUtil.toNumericDirection(ps.getDayGainChange()), ps -> NumberFormatUtil.percentWithFraction(ps.getDayGainChange()), true),
	UNREALIZED_DAY_GAIN(PositionStatistics.Property.unrealizedDayGain, PositionStatistics::getUnrealizedDayGain),
	REALIZED_DAY_GAIN(PositionStatistics.Property.realizedDayGain, PositionStatistics::getRealizedDayGain),
	REALIZED_TODAY(PositionStatistics.Property.realizedToday, PositionStatistics::getRealizedToday),
	REALIZED_GAIN(PositionStatistics.Property.realizedGain, PositionStatistics::getRealizedGain),
	YEAR_GAIN(PositionStatistics.Property.yearGain, PositionStatistics::getYearGain),
	UNREALIZED_YEAR_GAIN(PositionStatistics.Property.unrealizedYearGain, PositionStatistics::getUnrealizedYearGain),
	YEAR_GAIN_WITH_FEES(PositionStatistics.Property.yearGainWithFees, PositionStatistics::getYearGainWithFees),
	YEARLY_COST(PositionStatistics.Property.yearlyCost, PositionStatistics::getYearlyCost),
	GAIN(PositionStatistics.Property.gain, PositionStatistics::getGain),
	GAIN_PER_QTY(PositionStatistics.Property.gainPerQuantity, PositionStatistics::getGainPerQuantity),
	GAIN_CHANGE(PositionStatistics.Property.gainChange, ps -> PercentUtil.toNumericDirection(ps.getGainChange()), ps -> NumberFormatUtil.percentWithFraction(ps.getGainChange()), true),
	/**
	 * Only summary rows yield a year gain here, and every other row passes null on to the gain
	 * direction and format calls.
	 */
	YTD_SUMMARY_GAIN(PositionStatistics.Property.yearGain, ps -> {
		if (ps instanceof SummaryPositionStatistics) {
			return ps.getYearGain();
		}
		return null;
	}),
	/**
	 * Cost uses the positionCost field for both direction and text instead of the gain field.
	 */
	COST(PositionStatistics.Property.cost, ps -> CostFormatUtil.Field.positionCost.direction(ps.getCost()), ps -> CostFormatUtil.Field.positionCost.format(ps.getCost())),
	COST_PER_QTY(PositionStatistics.Property.costPerQuantity, ps -> CostFormatUtil.Field.positionCost.direction(ps.getCostPerQuantity()), ps -> {
			Cost cost = ps.getCostPerQuantity();
			// A null or zero per-quantity cost gives null text, so a zero-cost line shows an empty
			// cell instead of a zero amount.
			return cost == null || cost.isZero() ? null : CostFormatUtil.Field.positionCost.format(cost, ps);
		}, true),
	NET_LIQ(PositionStatistics.Property.currentValue, ps -> CostFormatUtil.Field.mark.direction(ps.getCurrentValue()), ps -> CostFormatUtil.Field.mark.format(ps.getCurrentValue())),
	NET_LIQ_PER_QTY(PositionStatistics.Property.currentValuePerQuantity, ps -> CostFormatUtil.Field.mark.direction(ps.getCurrentValuePerQuantity()), ps -> {
			Cost cost = ps.getCurrentValuePerQuantity();
			// Same rule as COST_PER_QTY: null or zero value per quantity leaves the cell empty.
			return cost == null || cost.isZero() ? null : CostFormatUtil.Field.mark.format(cost, ps);
		}, true),
	COMMISSIONS(PositionStatistics.Property.commissions, PositionStatistics::getCommissions),
	FEES(PositionStatistics.Property.fees, PositionStatistics::getFees),
	EXTRINSIC_RATE_OF_RETURN(PositionStatistics.Property.extrinsicRateOfReturn, ps -> PercentUtil.toNumericDirection(ps.getExtrinsicRateOfReturn()), ps -> NumberFormatUtil.percentWithFraction(ps.getExtrinsicRateOfReturn()), true),
	;
	
	private final PositionStatistics.Property key;
	private final Function<BouleablePositionStatistics, NumericDirection> directionGetter;
	private final UiFormatter<BouleablePositionStatistics> formatter;

	/**
	 * Splits one Cost getter into a direction function and a text function, so the getter runs
	 * once for each of the two when a cell is rendered.
	 */
	private UiPositionStatisticsDirection(PositionStatistics.Property key, Function<BouleablePositionStatistics, Cost> getter, boolean hideOnTotals) {
		this(key, ps -> getDirection(getter, ps), ps -> formatCost(getter, ps), hideOnTotals);
	}
	
	private UiPositionStatisticsDirection(PositionStatistics.Property key, Function<BouleablePositionStatistics, Cost> getter) {
		this(key, getter, false);
	}

	@Override
	public PositionStatistics.Property getKey() {
		return key;
	}

	private UiPositionStatisticsDirection(PositionStatistics.Property key, Function<BouleablePositionStatistics, NumericDirection> directionGetter, UiFormatter<BouleablePositionStatistics> formatter) {
		this(key, directionGetter, formatter, false);
	}
	
	/**
	 * All constructors end here, where the hide wrappers are applied once according to the flag.
	 */
	private UiPositionStatisticsDirection(PositionStatistics.Property key, Function<BouleablePositionStatistics, NumericDirection> directionGetter, UiFormatter<BouleablePositionStatistics> formatter, boolean hideOnTotals) {
		this.key = key;
		this.directionGetter = hideOnTotals ? hideDirection(directionGetter) : directionGetter;
		this.formatter = hideOnTotals ? UiPositionStatistics.hideValue(formatter) : formatter;
	}
	
	/**
	 * Always formats through the gain field, whatever the constant's property.
	 */
	private static String formatCost(Function<BouleablePositionStatistics, Cost> getter, BouleablePositionStatistics ps) {
		return CostFormatUtil.Field.gain.format(getter.apply(ps));
	}

	/**
	 * Direction comes from the gain field, matching the text produced by formatCost for the same
	 * getter.
	 */
	private static NumericDirection getDirection(Function<BouleablePositionStatistics, Cost> getter, BouleablePositionStatistics ps) {
		return CostFormatUtil.Field.gain.direction(getter.apply(ps));
	}

	/**
	 * Totals rows report SAME, which keeps the direction neutral while hideValue blanks the text
	 * of the same column.
	 */
	static Function<BouleablePositionStatistics, NumericDirection> hideDirection(Function<BouleablePositionStatistics, NumericDirection> directionGetter) {
		return ps -> ps.isTotals() ? NumericDirection.SAME : directionGetter.apply(ps);
	}

	@Override
	public Function<BouleablePositionStatistics, NumericDirection> getDirectionGetter() {
		return directionGetter;
	}

	/**
	 * The direction is tracked under the same property key that getKey returns.
	 */
	@Override
	public Key getDirectionKey() {
		return key;
	}

	@Override
	public UiFormatter<BouleablePositionStatistics> getFormatter() {
		return formatter;
	}

}
