/*
 * Declares columns that depend on more than one property: each constant pairs a PositionEntry
 * formatter with every key whose change affects its text.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.util.DataFormatUtil;

public enum UiPositionEntryMulti implements UiBouleMultiField<PositionEntry> {
	/**
	 * Both quantity and position type are listed so the cell reflects direction as well as size.
	 */
	QUANTITY_WITH_DIRECTION(DataFormatUtil::quantity, PositionEntry.Property.quantity, PositionEntry.Property.positionType),
	CURVE_MODE_FLAG_DESCRIPTION(CurveModeFlagUtil::quantity, PositionEntry.Property.quantity, PositionEntry.Property.positionType),
	;
	
	private final UiFormatter<PositionEntry> formatter;
	private final Key[] keys;
	
	/**
	 * The varargs array is stored as given and getKeys hands back that same array.
	 */
	private UiPositionEntryMulti(UiFormatter<PositionEntry> formatter, Key... keys) {
		this.formatter = formatter;
		this.keys = keys;
	}

	@Override
	public UiFormatter<PositionEntry> getFormatter() {
		return formatter;
	}

	@Override
	public Key[] getKeys() {
		return keys;
	}

}
