/*
 * Formats the cells of one active-trader ladder row, with one constant for each column property
 * the row exposes. Each constant also registers for changes on that property's key.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import tasty.ui.activetrader.ActiveTraderLadderRow;

public enum UiActiveTraderLadderRow implements UiBouleField<ActiveTraderLadderRow> {
	/**
	 * A negative volume shows "--" instead of a magnitude.
	 */
	VOLUME(ActiveTraderLadderRow.Property.VOLUME, row -> {
		int volume = row.getVolume();
		return volume < 0 ? "--" : NumberFormatUtil.magnitude(volume);
	}),
	/**
	 * The order columns return null, so update passes null text to the view for them.
	 */
	BUY_ORDERS(ActiveTraderLadderRow.Property.BUY_ORDERS, row -> null),
	/**
	 * A NaN bid size renders as empty text. Any other size is truncated to a long before
	 * formatting, so 12.9 becomes 12.
	 */
	BID_SIZE(ActiveTraderLadderRow.Property.BID_SIZE, row -> {
		if (Double.isNaN(row.getBidSize())) {
			return "";
		}
		return DataFormatUtil.bidAskSize((long) row.getBidSize());
	}),
	PRICE(ActiveTraderLadderRow.Property.PRICE, row -> QuotePriceFormatter.format(row.getPrice(), row.getSecurity())),
	ASK_SIZE(ActiveTraderLadderRow.Property.ASK_SIZE, row -> {
		if (Double.isNaN(row.getAskSize())) {
			return "";
		}
		return DataFormatUtil.bidAskSize((long) row.getAskSize());
	}),
	SELL_ORDERS(ActiveTraderLadderRow.Property.SELL_ORDERS, row -> null);

	private final Key key;
	private final UiFormatter<ActiveTraderLadderRow> formatter;

	UiActiveTraderLadderRow(Key key, UiFormatter<ActiveTraderLadderRow> formatter) {
		this.key = key;
		this.formatter = formatter;
	}

	@Override
	public UiFormatter<ActiveTraderLadderRow> getFormatter() {
		return formatter;
	}

	@Override
	public Key getKey() {
		return key;
	}
}
