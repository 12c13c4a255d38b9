/*
 * Maps order-chain statistics to display fields, each pairing a property key with a formatter and
 * a direction getter. Every constant names the statistic's key, a CostFormatUtil.Field and a
 * getter that pulls one Cost from the statistics. The short constructor turns those into the
 * formatted text and the up/down direction. The getters then hand these values out unchanged.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.tw.orderchain.OrderChainStatistics;

import java.util.function.Function;

/**
 * Cost, fees and commissions use the positionCost field, while gains and current values use the
 * gain field, so the two groups can render and take direction differently.
 */
public enum UiOrderChainStatisticsDirection implements UiBouleDirectionField<OrderChainStatistics> {
	TOTAL_FEES(OrderChainStatistics.Property.totalFees, CostFormatUtil.Field.positionCost, OrderChainStatistics::getTotalFees),
	TOTAL_COMMISSIONS(OrderChainStatistics.Property.totalCommissions, CostFormatUtil.Field.positionCost, OrderChainStatistics::getTotalCommissions),
	TOTAL_COST(OrderChainStatistics.Property.totalCost, CostFormatUtil.Field.positionCost, OrderChainStatistics::getTotalCost),
	TOTAL_COST_PER_UNIT(OrderChainStatistics.Property.totalCostPerUnit, CostFormatUtil.Field.positionCost, OrderChainStatistics::getTotalCostPerUnit),
	REALIZED_GAIN(OrderChainStatistics.Property.realizedGain, CostFormatUtil.Field.gain, OrderChainStatistics::getRealizedGain),
	REALIZED_GAIN_WITH_FEES(OrderChainStatistics.Property.realizedGainWithFees, CostFormatUtil.Field.gain, OrderChainStatistics::getRealizedGainWithFees),
	TOTAL_GAIN(OrderChainStatistics.Property.totalGain, CostFormatUtil.Field.gain, OrderChainStatistics::getTotalGain),
	CURRENT_VALUE(OrderChainStatistics.Property.currentValue, CostFormatUtil.Field.gain, OrderChainStatistics::getCurrentValue),
	CURRENT_VALUE_PER_UNIT(OrderChainStatistics.Property.currentValuePerUnit, CostFormatUtil.Field.gain, OrderChainStatistics::getCurrentValuePerUnit);
	/**
	 * Every constant goes through the three-argument constructor, so key and directionKey are the
	 * same Key for all of them.
	 */
	private final Key key, directionKey;
	private final UiFormatter<OrderChainStatistics> formatter;
	private final Function<OrderChainStatistics, NumericDirection> directionGetter;
	/**
	 * The Cost getter is applied separately inside each lambda, so one render reads the statistic
	 * once for the text and once for the direction. The text also passes the underlying security
	 * to the field formatter.
	 */
	private UiOrderChainStatisticsDirection(Key key, CostFormatUtil.Field field, Function<OrderChainStatistics, Cost> function) {
		this(key, key, statistics -> field.format(function.apply(statistics), statistics.getUnderlyingSecurity()), statistics -> field.direction(function.apply(statistics)));
	}
	/**
	 * Only called by the constructor above, which passes the same key twice.
	 */
	private UiOrderChainStatisticsDirection(Key key, Key dKey, UiFormatter<OrderChainStatistics> formatter, Function<OrderChainStatistics, NumericDirection> directionGetter) {
		this.key = key;
		directionKey = dKey;
		this.formatter = formatter;
		this.directionGetter = directionGetter;
	}
	@Override
	public Function<OrderChainStatistics, NumericDirection> getDirectionGetter() { return directionGetter; }
	@Override
	public Key getDirectionKey() { return directionKey; }
	@Override
	public UiFormatter<OrderChainStatistics> getFormatter() { return formatter; }
	@Override
	public Key getKey() { return key; }
}
