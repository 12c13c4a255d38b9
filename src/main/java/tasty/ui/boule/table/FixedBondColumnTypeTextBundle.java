/*
 * Gives the fixed bond table its header titles: all FixedBondColumnType values go to the base
 * bundle, and SYMBOL reads "Symbol" at compact, normal and descriptive width.
 */
package tasty.ui.boule.table;

import static tasty.ui.util.TitleLookup.titles;
import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

/**
 * Header titles of the fixed bond columns.
 */
public class FixedBondColumnTypeTextBundle extends BouleColumnTextBundle<FixedBondColumnType> {
    public FixedBondColumnTypeTextBundle() {
        super(FixedBondColumnType.values(),
            FixedBondColumnType.SYMBOL, titles(COMPACT, "Symbol", NORMAL, "Symbol", DESCRIPTIVE, "Symbol")
        );
    }
}
