/*
 * Column preferences for position tables. It passes the fixed column types, every selectable row
 * column type and a default selection to the paginated column base class.
 */
package tasty.ui.position;

import com.cylania.preference.model.NestedField;

import tasty.ui.boule.table.BoulePaginatedColumnBasePreferences;
import tasty.ui.boule.table.FixedPositionColumnType;
import tasty.ui.boule.table.PositionRowColumnType;
import tasty.ui.position.model.BasePositionRowEntry;

public class BasePositionPreferences extends
		BoulePaginatedColumnBasePreferences<BasePositionRowEntry, FixedPositionColumnType, PositionRowColumnType> {

	public BasePositionPreferences(NestedField nestedField, String sectionName) {
		// The defaults are eleven of the selectable PositionRowColumnType values, from day gain
		// through underlying indicators, in the order handed to the base class.
		super(nestedField, sectionName, FixedPositionColumnType.values(), PositionRowColumnType.values(), 
					new PositionRowColumnType[] {				
						PositionRowColumnType.DAY_GAIN,	
						PositionRowColumnType.DELTA_NET,
						PositionRowColumnType.QUOTE_BID,
						PositionRowColumnType.QUOTE_ASK,
						PositionRowColumnType.IV_RANK,
						PositionRowColumnType.COST_PER_QTY,
						PositionRowColumnType.DAYS_SINCE_CREATED,
						PositionRowColumnType.BETA_WEIGHTED_DELTA_NET,
						PositionRowColumnType.MARGIN_REQUIREMENT,
						PositionRowColumnType.DAYS_TO_EXPIRATION,
						PositionRowColumnType.UNDERLYING_INDICATORS,
					});
	}
}
