/*
 * Builds order-entry text that depends on several properties at once, such as the limit price, the
 * estimated trade cost and the summaries. Each constant lists the keys its text is built from.
 * Most formatting is handed to OrderEntryFormatUtil, OrderEntryUtil and QuotePriceFormatter.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.OrderEntryFormatUtil;
import com.cylania.util.QuotePriceFormatter;

public enum UiOrderEntryMulti implements UiBouleMultiField<OrderEntry> {
	/**
	 * Listed under the order type key as well as the limit price, because a change of order type
	 * can turn the text into "MKT" without any change to the price.
	 */
	LIMIT_PRICE(o->formatLimitPrice(o), OrderEntry.Property.orderType, OrderEntry.Property.limitPrice),
	/**
	 * Takes the total cost from OrderEntryUtil and formats its value as currency. The order type,
	 * limit price and notional value are the keys that cost is listed under.
	 */
	EST_TRADE_COST(o->NumberFormatUtil.currency(OrderEntryUtil.getTotalCost(o).getValue()),
			OrderEntry.Property.orderType,
			OrderEntry.Property.limitPrice,
			OrderEntry.Property.notionalValue
	),
	/**
	 * The complete summary carries the most keys, covering pricing, strategy, notional value and
	 * time in force, including the good-til-canceled time.
	 */
	COMPLETE_SUMMARY(OrderEntryFormatUtil::formatCompleteSummary, OrderEntry.Property.orderType, OrderEntry.Property.limitPrice, OrderEntry.Property.stopTriggerPrice, OrderEntry.Property.strategyPlay, OrderEntry.Property.notionalValue, OrderEntry.Property.timeInForce, OrderEntry.Property.goodTilCanceledAt),
	SUMMARY(OrderEntryFormatUtil::formatSummary, OrderEntry.Property.orderType, OrderEntry.Property.notionalValue, OrderEntry.Property.strategyPlay),
	TYPE_SUMMARY(OrderEntryFormatUtil::formatTypeSummary, OrderEntry.Property.orderType, OrderEntry.Property.limitPrice, OrderEntry.Property.stopTriggerPrice, OrderEntry.Property.notionalValue),
	TIME_IN_FORCE_SUMMARY(o->OrderEntryFormatUtil.formatTimeInForceSummary(o), OrderEntry.Property.timeInForce, OrderEntry.Property.goodTilCanceledAt),
	;

	private final Key[] keys;
	private final UiFormatter<OrderEntry> formatter;
	private UiOrderEntryMulti(UiFormatter<OrderEntry> formatter, Key... keys) {
		this.keys = keys;
		this.formatter = formatter;
	}

	/**
	 * A null entry gives an empty string, and an order type that is not limit-like gives "MKT".
	 * Only limit-like orders show the formatted limit price.
	 */
	private static final String formatLimitPrice(OrderEntry orderEntry) {
		if(orderEntry == null) return "";
		if(!OrderType.isLimitLike(orderEntry.getOrderType())) return "MKT";
		return QuotePriceFormatter.format(orderEntry.getLimitPrice(), orderEntry);
	}

	@Override
	public UiFormatter<OrderEntry> getFormatter() { return formatter; }
	@Override
	public Key[] getKeys() { return keys; }
}
