/*
 * Binds the theo price property key of a price slice cell to a formatter that produces its display
 * text, so the UI field layer can read both the key and the formatter from each enum constant.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.Key;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

public enum UiPriceSliceCell implements UiBouleField<PriceSliceCell> {
	/**
	 * A null cell formats to null text instead of being dereferenced.
	 */
	THEO_PRICE(PriceSliceCell.Property.theoPrice, cell -> cell == null ? null : cell.getTheoPriceText()),
	
	;
	 
	private final Key key;
	private final UiFormatter<PriceSliceCell> formatter;

	UiPriceSliceCell(Key key, UiFormatter<PriceSliceCell> formatter) {
		this.key = key;
		this.formatter = formatter;
	}

	@Override
	public UiFormatter<PriceSliceCell> getFormatter() {
		return formatter;
	}

	@Override
	public Key getKey() {
		return key;
	}
}
