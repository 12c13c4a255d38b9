/*
 * Gives the fixed year-to-date columns their header titles: every FixedYearToDateColumnType value
 * goes to the base bundle, and SYMBOL reads "Symbol" at all three widths.
 */
package tasty.ui.boule.table;

import static tasty.ui.util.TitleLookup.titles;
import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

/**
 * Header titles of the fixed year-to-date columns.
 */
public class FixedYearToDateColumnTypeTextBundle extends BouleColumnTextBundle<FixedYearToDateColumnType> {
    public FixedYearToDateColumnTypeTextBundle() {
        super(FixedYearToDateColumnType.values(),
            FixedYearToDateColumnType.SYMBOL, titles(COMPACT, "Symbol", NORMAL, "Symbol", DESCRIPTIVE, "Symbol")
        );
    }
}
