/*
 * Pairs the underlying last price property key of a price slice group with a formatter, and
 * exposes both through the UiBouleField accessors for the UI field layer.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.Key;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

public enum UiPriceSliceGroup implements UiBouleField<PriceSliceGroup> {
	/**
	 * Formats by calling getUnderlyingLastPriceText on the group itself, with no null handling of
	 * its own.
	 */
	UNDERLYING_LAST_PRICE(PriceSliceGroup.Property.underlyingLastPrice, PriceSliceGroup::getUnderlyingLastPriceText),
	
	;
	 
	private final Key key;
	private final UiFormatter<PriceSliceGroup> formatter;

	UiPriceSliceGroup(Key key, UiFormatter<PriceSliceGroup> formatter) {
		this.key = key;
		this.formatter = formatter;
	}

	@Override
	public UiFormatter<PriceSliceGroup> getFormatter() {
		return formatter;
	}

	@Override
	public Key getKey() {
		return key;
	}
}
