/*
 * Gives both order-status columns the same title, "Status" or "Symbol", at all three title types.
 */
package tasty.ui.boule.table;

import tasty.ui.util.TitleLookup;
import tasty.ui.util.TitleType;

public class FixedOrderStatusRowColumnTypeTextBundle extends BouleColumnTextBundle<FixedOrderStatusRowColumnType> {

	public FixedOrderStatusRowColumnTypeTextBundle() {
		super(FixedOrderStatusRowColumnType.values(),
				FixedOrderStatusRowColumnType.STATUS, TitleLookup.titles(TitleType.COMPACT, "Status",
						TitleType.NORMAL, "Status",
						TitleType.DESCRIPTIVE, "Status"),
				FixedOrderStatusRowColumnType.SYMBOL, TitleLookup.titles(TitleType.COMPACT, "Symbol",
						TitleType.NORMAL, "Symbol",
						TitleType.DESCRIPTIVE, "Symbol")
				);
	}

}
