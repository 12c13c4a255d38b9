/*
 * Gives the fixed SPAN scenario columns their header titles, with every enum value passed to the
 * base bundle. Each listed column pairs with titles for compact, normal and descriptive width;
 * INITIAL_REQUIREMENTS uses "Initial Req" twice, so only descriptive width shows the full word.
 */
package tasty.ui.boule.table;

import static tasty.ui.util.TitleLookup.titles;
import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

/**
 * Header titles of the fixed SPAN scenario columns.
 */
public class FixedSpanScenariosColumnTypeTextBundle extends BouleColumnTextBundle<FixedSpanScenariosColumnType> {
    public FixedSpanScenariosColumnTypeTextBundle() {
        super(FixedSpanScenariosColumnType.values(),
            FixedSpanScenariosColumnType.SYMBOL, titles(COMPACT, "Symbol", NORMAL, "Symbol", DESCRIPTIVE, "Symbol"),
            FixedSpanScenariosColumnType.INITIAL_REQUIREMENTS, titles(COMPACT, "Initial Req", NORMAL, "Initial Req", DESCRIPTIVE, "Initial Requirements"),
            FixedSpanScenariosColumnType.SCENARIO_CURRENT_PRICE_VOLATILITY, titles(COMPACT, "Price/Vol", NORMAL, "Current Price/Vol", DESCRIPTIVE, "Current Price Volatility")
        );
    }
}
