package tasty.follow.ui;

import com.cylania.boule.Key;
import com.cylania.trade.model.NumericDirection;

import java.util.function.Function;

import tasty.follow.model.PublicOrderLeg;
import tasty.ui.boule.UiBouleDirectionField;
import tasty.ui.boule.UiFormatter;
import tasty.ui.boule.UiOrderEntryLegDirection;

/**
 * Directional fields for public order legs.
 */
public enum UiPublicOrderLegDirection implements UiBouleDirectionField<PublicOrderLeg> {
	/**
	 * Reuses the order-entry direction getter and the ACTION leg formatter, so the text shown
	 * matches UiPublicOrderLeg.ACTION.
	 */
	ACTION(null, UiOrderEntryLegDirection::getNumericDirection, UiPublicOrderLeg.ACTION::format),
	;

	private final Key key;
	private final Function<PublicOrderLeg, NumericDirection> directionGetter;
	private final UiFormatter<PublicOrderLeg> formatter;

	/**
	 * Enum entries for managing field update data as it relates to a leg.
	 *
	 * @param key Key to utilize when diffing the order data to determine if we should trigger an update.
	 * @param directionGetter Returns a direction object that is based on the data in a leg.
	 * @param formatter Specifies the behavior in which to generate formatted data.
	 */
	UiPublicOrderLegDirection(final Key key, final Function<PublicOrderLeg, NumericDirection> directionGetter,
		final UiFormatter<PublicOrderLeg> formatter) {
		this.key = key;
		this.directionGetter = directionGetter;
		this.formatter = formatter;
	}

	@Override
	public Function<PublicOrderLeg, NumericDirection> getDirectionGetter() {
		return directionGetter;
	}

	@Override
	public Key getDirectionKey() {
		// The same key serves as both direction key and field key; with a null key neither can be
		// diffed.
		return key;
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
