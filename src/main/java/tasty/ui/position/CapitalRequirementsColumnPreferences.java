/*
 * Column preferences for the capital requirements table. It passes the fixed column types, all
 * capital requirements column types and a default selection to the paginated column base class.
 */
package tasty.ui.position;

import com.cylania.preference.model.NestedField;

import tasty.ui.boule.table.BoulePaginatedColumnBasePreferences;
import tasty.ui.boule.table.CapitalRequirementsColumnType;
import tasty.ui.boule.table.FixedCapitalRequirementsColumnType;

public class CapitalRequirementsColumnPreferences extends BoulePaginatedColumnBasePreferences<CapitalRequirementsRow, FixedCapitalRequirementsColumnType, CapitalRequirementsColumnType> {

	/**
	 * Ten default columns, from margin usage percent to point of no return. The array is public
	 * and static, so one array is shared by every instance and other code can read it.
	 */
	public static CapitalRequirementsColumnType[] defaultColumnTypes = {
		CapitalRequirementsColumnType.MARGIN_USAGE_PERCENT,
		CapitalRequirementsColumnType.INITIAL_REQUIREMENT,
		CapitalRequirementsColumnType.MAINTENANCE,
		CapitalRequirementsColumnType.ALT_MIN,
		CapitalRequirementsColumnType.FINRA_ALT_MIN,
		CapitalRequirementsColumnType.ALT_MIN_VEGA,
		CapitalRequirementsColumnType.ALT_MIN_EXTRINSIC,
		CapitalRequirementsColumnType.EPR_DOWN_PROFIT_LOSS,
		CapitalRequirementsColumnType.EPR_UP_PROFIT_LOSS,
		CapitalRequirementsColumnType.POINT_OF_NO_RETURN
	};
	
	public CapitalRequirementsColumnPreferences(NestedField nestedField, String sectionName) {
		// Passes that shared array itself as the default set.
		super(nestedField, sectionName, FixedCapitalRequirementsColumnType.values(), CapitalRequirementsColumnType.values(), defaultColumnTypes);
	}
}
