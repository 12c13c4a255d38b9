/*
 * Formats the winner and closed counts of order-chain summary statistics as plain decimal strings,
 * one field per count.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;

import tasty.ui.orderchains.OrderChainsSummaryStatistics;

public enum UiOrderChainsSummaryStatistics implements UiBouleField<OrderChainsSummaryStatistics> {
	/**
	 * String.valueOf renders the count as written, so zero shows as "0" and not as blank text.
	 */
	WINNER_COUNT(OrderChainsSummaryStatistics.Property.winnerCount, p->String.valueOf(p.getWinnerCount())),
	CLOSED_COUNT(OrderChainsSummaryStatistics.Property.closedCount, p->String.valueOf(p.getClosedCount())),
	;
	private final Key key;
	private final UiFormatter<OrderChainsSummaryStatistics> formatter;
	private UiOrderChainsSummaryStatistics(Key key, UiFormatter<OrderChainsSummaryStatistics> formatter) {
		this.key = key;
		this.formatter = formatter;
	}

	@Override
	public UiFormatter<OrderChainsSummaryStatistics> getFormatter() { return formatter; }
	@Override
	public Key getKey() { return key; }
}
