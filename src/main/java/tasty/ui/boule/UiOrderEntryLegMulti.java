/*
 * Formats a leg's quantity through DataFormatUtil.quantity, which receives the whole leg. The
 * field is registered under the quantity, action and security keys together.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.DataFormatUtil;

public enum UiOrderEntryLegMulti implements UiBouleMultiField<OrderEntryLeg> {
	/**
	 * Unlike QUANTITY_LONG_ALWAYS in UiOrderEntryLeg, the formatter receives the leg itself and
	 * does not force the long position type.
	 */
	QUANTITY(DataFormatUtil::quantity, OrderEntryLeg.Property.quantity, OrderEntryLeg.Property.action, OrderEntryLeg.Property.security),
	;

	private final Key[] keys;
	private final UiFormatter<OrderEntryLeg> formatter;
	private UiOrderEntryLegMulti(UiFormatter<OrderEntryLeg> f, Key... ks) {
		keys = ks;
		formatter = f;
	}

	@Override
	public UiFormatter<OrderEntryLeg> getFormatter() { return formatter; }
	@Override
	public Key[] getKeys() { return keys; }
}
