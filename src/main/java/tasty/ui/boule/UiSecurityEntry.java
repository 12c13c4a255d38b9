/*
 * Formats SecurityEntry values for display, and every constant has no property key because getKey
 * returns null for all of them.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.DataFormatUtil;

public enum UiSecurityEntry implements UiBouleField<SecurityEntry> {
	/**
	 * Passes the whole entry to DataFormatUtil.quantity.
	 */
	QUANTITY(DataFormatUtil::quantity),
	EXPIRATION(entry -> SecurityFormatter.expirationDate(entry.getSecurity())),
	DAYS_TO_EXPIRATION(entry -> SecurityFormatter.daysToExpiration(entry.getSecurity())),
	/**
	 * Takes the strike from the entry itself and formats it using the entry's security.
	 */
	STRIKE_PRICE(entry -> SecurityFormatter.strikePrice(entry.getStrikePrice(), entry.getSecurity())),
	OPTION_TYPE(entry -> SecurityFormatter.callOrPutShort(entry.getSecurity())),

	;

	private final UiFormatter<SecurityEntry> formatter;

	UiSecurityEntry(UiFormatter<SecurityEntry> formatter) {
		this.formatter = formatter;
	}

	@Override
	public UiFormatter<SecurityEntry> getFormatter() {
		return formatter;
	}

	@Override
	public Key getKey() {
		return null;
	}
}
