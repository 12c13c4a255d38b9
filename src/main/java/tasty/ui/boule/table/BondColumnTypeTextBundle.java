/*
 * Gives compact, normal and descriptive titles for each BondColumnType in the alternating constant
 * and title form that BouleColumnTextBundle expects.
 */
package tasty.ui.boule.table;

import static tasty.ui.util.TitleLookup.titles;
import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

public class BondColumnTypeTextBundle extends BouleColumnTextBundle<BondColumnType> {
    public BondColumnTypeTextBundle() {
        // Nine pairs give 18 objects, so BondColumnType must have exactly nine constants or the
        // base constructor throws IllegalStateException. Compact titles abbreviate labels, such as
        // "Mat. Date" for "Maturity Date".
        super(BondColumnType.values(),
            BondColumnType.ASSET_SUBTYPE, titles(COMPACT, "Subtype", NORMAL, "Asset Subtype", DESCRIPTIVE, "Asset Subtype"),
            BondColumnType.DESCRIPTION, titles(COMPACT, "Desc.", NORMAL, "Description", DESCRIPTIVE, "Description"),
            BondColumnType.MATURITY_DATE, titles(COMPACT, "Mat. Date", NORMAL, "Maturity Date", DESCRIPTIVE, "Maturity Date"),
            BondColumnType.ISSUER, titles(COMPACT, "Issuer", NORMAL, "Issuer", DESCRIPTIVE, "Issuer"),
            BondColumnType.CLOSE_CHANGE_PERCENT, titles(COMPACT, "Chg %", NORMAL, "Change %", DESCRIPTIVE, "Change %"),
            BondColumnType.CLOSE_PRICE, titles(COMPACT, "Close Price", NORMAL, "Close Price", DESCRIPTIVE, "Close Price"),
            BondColumnType.CLOSE_YIELD_TO_MATURITY_PERCENT, titles(COMPACT, "Close YTM %", NORMAL, "Close YTM %", DESCRIPTIVE, "Close Yield to Maturity %"),
            BondColumnType.CLOSE_YIELD_TO_WORST, titles(COMPACT, "Close YTW", NORMAL, "Close YTW", DESCRIPTIVE, "Close Yield to Worst"),
            BondColumnType.CLOSE_PRICE_PERCENT, titles(COMPACT, "Close Price %", NORMAL, "Close Price %", DESCRIPTIVE, "Close Price %")
        );
    }
}
