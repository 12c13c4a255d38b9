/*
 * Gives header titles to two FixedTransactionColumnType constants, DATE and SYMBOL, by passing the
 * enum's values() array and then constant-and-titles pairs to the BouleColumnTextBundle
 * constructor.
 */
package tasty.ui.boule.table;

import static tasty.ui.boule.table.FixedTransactionColumnType.DATE;
import static tasty.ui.boule.table.FixedTransactionColumnType.SYMBOL;
import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

import tasty.ui.util.TitleLookup;

public class FixedTransactionColumnTypeTextBundle
        extends BouleColumnTextBundle<FixedTransactionColumnType> {
    public FixedTransactionColumnTypeTextBundle() {
        // DATE is titled Time rather than Date, and both entries repeat one word at the COMPACT,
        // NORMAL and DESCRIPTIVE levels, so no level shortens or expands it.
        super(FixedTransactionColumnType.values(),
                DATE, TitleLookup.titles(
                        COMPACT, "Time",
                        NORMAL, "Time",
                        DESCRIPTIVE, "Time"),
                SYMBOL, TitleLookup.titles(
                        COMPACT, "Symbol",
                        NORMAL, "Symbol",
                        DESCRIPTIVE, "Symbol")
        );
    }
}
