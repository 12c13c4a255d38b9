/*
 * Gives the fixed watchlist columns their header titles: every FixedWatchlistColumnType value goes
 * to the base bundle, and SYMBOL reads "Symbol" at all three widths.
 */
package tasty.ui.boule.table;

import static tasty.ui.util.TitleLookup.titles;
import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

/**
 * Header titles of the fixed watchlist columns.
 */
public class FixedWatchlistColumnTypeTextBundle extends BouleColumnTextBundle<FixedWatchlistColumnType> {
    public FixedWatchlistColumnTypeTextBundle() {
        super(FixedWatchlistColumnType.values(),
            FixedWatchlistColumnType.SYMBOL, titles(COMPACT, "Symbol", NORMAL, "Symbol", DESCRIPTIVE, "Symbol")
        );
    }
}
