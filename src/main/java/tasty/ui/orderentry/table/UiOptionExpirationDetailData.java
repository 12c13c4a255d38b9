/*
 * Binds OptionExpirationDetailData's expectedMoveRange property to a formatter that shows it as a
 * plus-or-minus width through QuotePriceRange. Each constant pairs the property key it watches
 * with the function that turns the detail object into display text.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.QuotePriceRange;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

public enum UiOptionExpirationDetailData implements UiBouleField<OptionExpirationDetailData> {
	EXPECTED_MOVE_RANGE(OptionExpirationDetailData.Property.expectedMoveRange, value -> formatExpectedMoveRange(value)),
	;

	private final OptionExpirationDetailData.Property key;
	private final UiFormatter<OptionExpirationDetailData> formatter;

	@Override
	public OptionExpirationDetailData.Property getKey() {
		return key;
	}
	
	private UiOptionExpirationDetailData(final OptionExpirationDetailData.Property key,
			final UiFormatter<OptionExpirationDetailData> formatter) {
		this.key = key;
		this.formatter = formatter;
	}
	
	private static String formatExpectedMoveRange(final OptionExpirationDetailData value) {
		return QuotePriceRange.formatPlusOrMinusWidth(
				value.getExpectedMoveRange()
				);
	}

	@Override
	public UiFormatter<OptionExpirationDetailData> getFormatter() {
		return formatter;
	}
}
