/*
 * Lists the fixed columns of an order-chain statistics table. Each constant wraps one field that
 * reads a value from OrderChainStatistics. The single constructor gives every column a small width
 * and right alignment. No column supplies a comparator, so getComparator is null throughout.
 */
package tasty.ui.boule.table;

import com.cylania.tw.orderchain.OrderChainStatistics;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiOrderChainStatisticsDirection;
import tasty.ui.boule.UiOrderChainStatisticsMulti;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum FixedOrderChainsColumnType implements BouleColumnType<OrderChainStatistics> {
	
	TOTAL_GAIN(UiOrderChainStatisticsDirection.TOTAL_GAIN),
	TOTAL_COST_PER_UNIT(UiOrderChainStatisticsDirection.TOTAL_COST_PER_UNIT),
	CURRENT_VALUE_PER_UNIT(UiOrderChainStatisticsDirection.CURRENT_VALUE_PER_UNIT),
	TOTAL_COST(UiOrderChainStatisticsDirection.TOTAL_COST),
	CURRENT_VALUE(UiOrderChainStatisticsDirection.CURRENT_VALUE),
	REALIZED_GAIN(UiOrderChainStatisticsDirection.REALIZED_GAIN),
	
	TOTAL_COMMISSION(UiOrderChainStatisticsDirection.TOTAL_COMMISSIONS),
	TOTAL_FEES(UiOrderChainStatisticsDirection.TOTAL_FEES),
	/**
	 * DURATION is the only column built from UiOrderChainStatisticsMulti; all the others use
	 * UiOrderChainStatisticsDirection fields.
	 */
	DURATION(UiOrderChainStatisticsMulti.DURATION),;
	
	private final UiBouleBaseField<?, OrderChainStatistics> bouleField;
	private final WidthSize widthSize;
	private final TextAlignment textAlignment;
	
	/**
	 * Width and alignment are hard-coded here, so a column needing a different layout requires a
	 * new constructor.
	 */
	private FixedOrderChainsColumnType(UiBouleBaseField<?, OrderChainStatistics> bouleField) {
		this.bouleField = bouleField;
		this.widthSize = WidthSize.SMALL;
		this.textAlignment = TextAlignment.RIGHT;
	}
	
	@Override
	public UiBouleBaseField<?, OrderChainStatistics> getBouleField() {
		return bouleField;
	}
	
	@Override
	public WidthSize getWidthSize() {
		return widthSize;
	}
	
	@Override
	public TextAlignment getTextAlignment() {
		return textAlignment;
	}
	
	/**
	 * Returns null for every constant. Callers must treat these columns as having no comparator
	 * from this type.
	 */
	@Override
	public Comparator<? super OrderChainStatistics> getComparator() {
		return null;
	}
}
