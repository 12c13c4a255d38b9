/*
 * Supplies header titles for FixedPositionColumnType as constant–title pairs after the full list
 * of enum values. SYMBOL and UNDERLYING_QUOTE_SYMBOL share the title "Symbol". ACCOUNT_SHAPE_ICON
 * and THEO_ACCOUNT_PL_CHECKBOX get empty text at every title type. Only QUANTITY and
 * SECURITY_DESCRIPTION_ONLY shorten their COMPACT titles, to "Qty" and "Desc".
 */
package tasty.ui.boule.table;

import tasty.ui.util.TitleLookup;
import tasty.ui.util.TitleType;

public class FixedPositionColumnTypeTextBundle extends BouleColumnTextBundle<FixedPositionColumnType> {

	public FixedPositionColumnTypeTextBundle() {
		// Pairs follow the enum's declaration order, one pair per constant.
		super(FixedPositionColumnType.values(),
				FixedPositionColumnType.SYMBOL, TitleLookup.titles(TitleType.COMPACT, "Symbol",
						TitleType.NORMAL, "Symbol",
						TitleType.DESCRIPTIVE, "Symbol"),
				FixedPositionColumnType.UNDERLYING_QUOTE_LAST_PRICE, TitleLookup.titles(TitleType.COMPACT, "Last",
						TitleType.NORMAL, "Last",
						TitleType.DESCRIPTIVE, "Last"),
				FixedPositionColumnType.UNDERLYING_QUOTE_NET_CHANGE, TitleLookup.titles(TitleType.COMPACT, "Change",
						TitleType.NORMAL, "Change",
						TitleType.DESCRIPTIVE, "Change"),
				FixedPositionColumnType.UNDERLYING_QUOTE_SYMBOL, TitleLookup.titles(TitleType.COMPACT, "Symbol",
						TitleType.NORMAL, "Symbol",
						TitleType.DESCRIPTIVE, "Symbol"),
				FixedPositionColumnType.ACCOUNT_SHAPE_ICON, TitleLookup.titles(TitleType.COMPACT, "",
						TitleType.NORMAL, "",
						TitleType.DESCRIPTIVE, ""),
				FixedPositionColumnType.QUANTITY, TitleLookup.titles(TitleType.COMPACT, "Qty",
						TitleType.NORMAL, "Quantity",
						TitleType.DESCRIPTIVE, "Quantity"),
				FixedPositionColumnType.SECURITY_DESCRIPTION_ONLY, TitleLookup.titles(TitleType.COMPACT, "Desc",
						TitleType.NORMAL, "Description",
						TitleType.DESCRIPTIVE, "Description"),
				FixedPositionColumnType.THEO_ACCOUNT_PL_CHECKBOX, TitleLookup.titles(TitleType.COMPACT, "",
						TitleType.NORMAL, "",
						TitleType.DESCRIPTIVE, "")
				);
	}
}
