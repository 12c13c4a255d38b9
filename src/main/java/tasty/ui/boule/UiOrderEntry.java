/*
 * Turns single properties of an order entry into display text. Prices go through
 * QuotePriceFormatter, which also receives the whole entry. Notional value is formatted as dollars
 * for the entry's underlying security. Time in force and order type are looked up as nested texts
 * in the order-entry text bundle.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntry;
import com.cylania.util.NumberPriceFormatter;
import com.cylania.util.QuotePriceFormatter;

public enum UiOrderEntry implements UiBouleField<OrderEntry> {
	/**
	 * The entry itself is passed along with the price, so formatting can depend on the entry and
	 * not only on the number.
	 */
	LIMIT_PRICE(OrderEntry.Property.limitPrice, o->QuotePriceFormatter.format(o.getLimitPrice(), o)),
	STOP_TRIGGER_PRICE(OrderEntry.Property.stopTriggerPrice, o->QuotePriceFormatter.format(o.getStopTriggerPrice(), o)),
	NOTIONAL_VALUE(OrderEntry.Property.notionalValue, o->NumberPriceFormatter.dollar().toString(o.getNotionalValue(), o.getUnderlyingSecurity())),
	TIME_IN_FORCE(OrderEntry.Property.timeInForce, o->TextBundle.ORDER_ENTRY.getNestedText(o.getTimeInForce())),
	ORDER_TYPE(OrderEntry.Property.orderType, o->TextBundle.ORDER_ENTRY.getNestedText(o.getOrderType())),
	;
	private final Key key;
	private final UiFormatter<OrderEntry> formatter;
	private UiOrderEntry(Key key, UiFormatter<OrderEntry> formatter) {
		this.key = key;
		this.formatter = formatter;
	}

	@Override
	public UiFormatter<OrderEntry> getFormatter() { return formatter; }
	@Override
	public Key getKey() { return key; }
}
