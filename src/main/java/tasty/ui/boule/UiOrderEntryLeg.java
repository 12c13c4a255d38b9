/*
 * Turns one property of an order-entry leg into display text for several uses. These include
 * quantity, action labels for stock buy and sell buttons, symbol, cost-effect code, and option
 * details such as expiration, strike and call or put. Several constants share the same key,
 * because they are different views of the security or action property.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.text.SecurityFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.DateFormatter;

public enum UiOrderEntryLeg implements UiBouleField<OrderEntryLeg> {
	/**
	 * Always formats with PositionType.LONG, whatever the leg's action, so the quantity carries no
	 * short-side styling.
	 */
	QUANTITY_LONG_ALWAYS(OrderEntryLeg.Property.quantity, o->DataFormatUtil.quantity(o.getQuantity(), PositionType.LONG, o.getSecurity())),
	ACTION(OrderEntryLeg.Property.action, o->TextBundle.SECURITY_PILL.getNestedText(o.getAction())),
	/**
	 * The buy button keeps the leg's own action when it is long and otherwise falls back to BUY,
	 * so its label is always a buying action.
	 */
	ACTION_STOCK_BUY_BUTTON(OrderEntryLeg.Property.action, o->TextBundle.ORDER_ENTRY.getNested("stock").getNestedText(o.getAction().isLong() ? o.getAction() : Action.BUY)),
	/**
	 * The sell button shows the leg's action only when it is short and the security is not crypto;
	 * crypto legs and long legs always show SELL.
	 */
	ACTION_STOCK_SELL_BUTTON(OrderEntryLeg.Property.action, o->TextBundle.ORDER_ENTRY.getNested("stock").getNestedText(o.getAction().isShort() && !o.getSecurity().getAssetType().isCrypto() ? o.getAction() : Action.SELL)),
	SECURITY(OrderEntryLeg.Property.security, o->TwSymbolUtil.INSTANCE.translateForDisplay(o.getSecurity())),
	COST_EFFECT_SHORT(OrderEntryLeg.Property.action, o->o.getAction().getCostEffect().getShortCode()),
	EXPIRATION_DATE(OrderEntryLeg.Property.security, o->SecurityFormatter.expirationDate(o.getSecurity())),
	DAYS_TO_EXPIRATION(OrderEntryLeg.Property.security, o->SecurityFormatter.daysToExpiration(o.getSecurity())),
	STRIKE_PRICE(OrderEntryLeg.Property.security, o->SecurityFormatter.strikePrice(o.getSecurity())),
	OPTION_TYPE(OrderEntryLeg.Property.security, o->SecurityFormatter.callOrPutLong(o.getSecurity())),
	OPTION_TYPE_SHORT(OrderEntryLeg.Property.security, o->SecurityFormatter.callOrPutShort(o.getSecurity())),
	UNIT_DESCRIPTION(OrderEntryLeg.Property.security, o->SecurityFormatter.unitDescription(o.getSecurity())),
	/**
	 * Joins strike and long call or put text with a space. A leg with no security gives null
	 * instead of failing.
	 */
	CONTRACT_DESCRIPTION(OrderEntryLeg.Property.security, o->{
		final Security security = o.getSecurity();
		if(security == null) return null;
		return SecurityFormatter.strikePrice(security) + " " + SecurityFormatter.callOrPutLong(security);
	}),
	/**
	 * Gives the short month-day expiration followed by the days to expiration in parentheses, or
	 * null when there is no security.
	 */
	EXPIRATION_DESCRIPTION(OrderEntryLeg.Property.security, o->{
		final Security security = o.getSecurity();
		if(security == null) return null;
		return DateFormatter.SHORT_MONTH_DAY.format(security.getExpirationDate()) + " (" + SecurityFormatter.daysToExpiration(security) + ")";
	}),
	/**
	 * Checks both the leg and its security for null before looking up the simplified asset type
	 * text.
	 */
	SIMPLIFIED_ASSET_TYPE(OrderEntryLeg.Property.security, l->{
		if(l == null) return null;
		final Security security = l.getSecurity();
		if(security == null) return null;
		return TextBundle.ORDER_ENTRY.getNestedText(security.getSimplifiedAssetType());
	}),
	/**
	 * Folds every long action into BUY and every other action into SELL before the text lookup, so
	 * the label gives only the side. A missing action yields null.
	 */
	COALESCED_ACTION(OrderEntryLeg.Property.action, l->{
		if(l.getAction() == null) return null;
		final Action action = l.getAction().isLong() ? Action.BUY : Action.SELL;
		return TextBundle.SECURITY_PILL.getNestedText(action);
	}),
	;
	private final Key key;
	private final UiFormatter<OrderEntryLeg> formatter;
	private UiOrderEntryLeg(Key key, UiFormatter<OrderEntryLeg> formatter) {
		this.key = key;
		this.formatter = formatter;
	}

	@Override
	public UiFormatter<OrderEntryLeg> getFormatter() { return formatter; }
	@Override
	public Key getKey() { return key; }
}
