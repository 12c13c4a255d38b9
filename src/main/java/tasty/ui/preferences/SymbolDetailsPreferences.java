/*
 * Column-layout preferences for the symbol-details table of quotes, giving the paginated column
 * base its fixed, scrolling and active column types.
 */
package tasty.ui.preferences;

import com.cylania.preference.model.NestedField;
import com.cylania.trade.model.Quote;

import tasty.ui.boule.table.ActiveSymbolDetailsColumnType;
import tasty.ui.boule.table.BoulePaginatedColumnBasePreferences;
import tasty.ui.boule.table.FixedActiveSymbolDetailsColumnType;

public class SymbolDetailsPreferences extends BoulePaginatedColumnBasePreferences<Quote, FixedActiveSymbolDetailsColumnType, ActiveSymbolDetailsColumnType> {
	/**
	 * Passes the three column-type arrays on unchanged; which column goes in which group is
	 * decided by the caller.
	 */
	public SymbolDetailsPreferences(NestedField parent, String name, FixedActiveSymbolDetailsColumnType[] fixedColumnTypes, ActiveSymbolDetailsColumnType[] scrollingColumnTypes, ActiveSymbolDetailsColumnType[] activeColumnTypes) {
		super(parent, name, fixedColumnTypes, scrollingColumnTypes, activeColumnTypes);
	}
}
