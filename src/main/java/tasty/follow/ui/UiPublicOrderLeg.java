package tasty.follow.ui;

import com.cylania.boule.Key;
import com.cylania.text.SecurityFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.util.DataFormatUtil;

import tasty.follow.model.PublicOrderLeg;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

/**
 * UI Formatting Fields for binding formatted output to an {@link tasty.follow.model.PublicOrderLeg}.
 */
public enum UiPublicOrderLeg implements UiBouleField<PublicOrderLeg> {
	/**
	 * All fields pass a null key, so none of these bindings can be diffed; they are re-formatted
	 * on each update.
	 */
	ACTION(null, (leg) ->
		TextBundle.SECURITY_PILL.getNestedText(leg.getAction())
	),

	DAYS_TO_EXPIRATION(null, (leg) ->
		SecurityFormatter.daysToExpiration(leg.getSecurity())
	),

	EXPIRATION_DATE(null, (leg) ->
		SecurityFormatter.expirationDate(leg.getSecurity())
	),

	OPTION_TYPE_SHORT(null, (leg) ->
		SecurityFormatter.callOrPutShort(leg.getSecurity())
	),

	/**
	 * Quantity formatting needs the position type as well as the security, unlike the other
	 * security-only fields.
	 */
	QUANTITY(null, (leg) ->
		DataFormatUtil.quantity(leg.getQuantity(), leg.getPositionType(), leg.getSecurity())
	),

	STRIKE_PRICE(null, (leg) ->
		SecurityFormatter.strikePrice(leg.getSecurity())
	),

	UNIT_DESCRIPTION(null, (leg) ->
		SecurityFormatter.unitDescription(leg.getSecurity())
	),
	/**
	 * The lone semicolon ends the constant list so new entries can be added above without editing
	 * the previous line.
	 */
	;

	private final Key key;
	private final UiFormatter<PublicOrderLeg> formatter;

	/**
	 * Create the field binding for a leg given a key and a formatter.
	 *
	 * @param key Uniquely identify the field with a key, null means we can't diff with it.
	 * @param formatter Specifies the behavior in which to generate formatted data.
	 */
	UiPublicOrderLeg(final Key key, final UiFormatter<PublicOrderLeg> formatter) {
		this.key = key;
		this.formatter = formatter;
	}

	@Override
	public UiFormatter<PublicOrderLeg> getFormatter() {
		return formatter;
	}

	@Override
	public Key getKey() {
		return key;
	}
}
