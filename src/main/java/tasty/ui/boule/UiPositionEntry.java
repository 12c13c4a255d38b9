/*
 * Maps position-entry columns to display text: each constant pairs a property key with a formatter
 * that turns a PositionEntry into a string. The constructor takes a PositionEntry formatter but
 * stores a wider one over BouleablePositionStatistics, so each column can be applied to any
 * statistics row. Rows that are not PositionEntry instances get null instead of text.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.text.SecurityFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.QuotePriceFormatter;

public enum UiPositionEntry implements UiBouleField<BouleablePositionStatistics> {
	ASSET_TYPE(PositionEntry.Property.securityImmutable, entry -> {
			// A missing asset type falls back to UNKNOWN so the text lookup always receives a
			// non-null key.
			AssetType type = entry.getAssetType() == null ? AssetType.UNKNOWN : entry.getAssetType();
			return TextBundle.SECURITY.getNestedText(type);
		}),
	QUANTITY(PositionEntry.Property.quantity, DataFormatUtil::quantity),
	COMPACT_QUANTITY(PositionEntry.Property.quantity, DataFormatUtil::quantityMagnitude),
	CLOSE_PRICE(PositionEntry.Property.closePrice, entry -> QuotePriceFormatter.format(entry.getClosePrice(), entry.getSecurity())),
	/**
	 * Strike and option-type columns share the securityImmutable key with ASSET_TYPE, since all
	 * three read fields of the security.
	 */
	STRIKE_PRICE(PositionEntry.Property.securityImmutable, entry -> SecurityFormatter.strikePrice(entry.getSecurity())),
	OPTION_TYPE(PositionEntry.Property.securityImmutable, entry -> SecurityFormatter.callOrPutShort(entry.getCallOrPut())),
	EXPIRATION(PositionStatistics.Property.expirationDate, entry -> SecurityFormatter.expirationDate(entry.getExpirationDate())),
	DAYS_TO_EXPIRATION(PositionStatistics.Property.daysToExpiration, DataFormatUtil::daysToExpiration),
	AVERAGE_PRICE(PositionEntry.Property.averagePrice, entry -> QuotePriceFormatter.format(entry.getAveragePrice(), entry.getSecurity())),
	;
	
	private final Key key;
	private final UiFormatter<BouleablePositionStatistics> formatter;

	/**
	 * The PositionEntry formatter is only reachable through the instanceof-guarded lambda built
	 * below.
	 */
	private UiPositionEntry(Key key, UiFormatter<PositionEntry> formatter) {
		this.key = key;
		// only position entries are formatted, other statistics rows stay empty
		this.formatter = statistics -> statistics instanceof PositionEntry ? formatter.format((PositionEntry)statistics) : null;
	}

	@Override
	public UiFormatter<BouleablePositionStatistics> getFormatter() {
		return formatter;
	}

	@Override
	public Key getKey() {
		return key;
	}

}
