/*
 * Maps each ActiveSymbolDetailsColumnType constant to compact, normal and descriptive titles
 * through the shared BouleColumnTextBundle base.
 */
package tasty.ui.boule.table;

import static tasty.ui.util.TitleLookup.titles;
import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

public class ActiveSymbolDetailsTextBundle extends BouleColumnTextBundle<ActiveSymbolDetailsColumnType> {
    public ActiveSymbolDetailsTextBundle() {
        // Seven pairs give 14 objects to match the seven constants, which the base constructor
        // checks by count. Where two variants share a label, the same text is still passed for
        // each title type. The compact forms shorten labels, such as "Vol" for "Volume".
        super(ActiveSymbolDetailsColumnType.values(),
            ActiveSymbolDetailsColumnType.IV_RANK, titles(COMPACT, "IVR", NORMAL, "IV Rank", DESCRIPTIVE, "IV Rank"),
            ActiveSymbolDetailsColumnType.LAST_PRICE_WITH_SIZE, titles(COMPACT, "Last / Size", NORMAL, "Last / Size", DESCRIPTIVE, "Last / Size"),
            ActiveSymbolDetailsColumnType.NET_CHANGE, titles(COMPACT, "Chg", NORMAL, "Chg", DESCRIPTIVE, "Change"),
            ActiveSymbolDetailsColumnType.NET_CHANGE_PERCENT, titles(COMPACT, "Chg%", NORMAL, "Chg%", DESCRIPTIVE, "Change %"),
            ActiveSymbolDetailsColumnType.BID_ASK, titles(COMPACT, "Bid/Ask", NORMAL, "Bid/Ask", DESCRIPTIVE, "Bid/Ask Quote"),
            ActiveSymbolDetailsColumnType.BID_ASK_SIZE, titles(COMPACT, "Size", NORMAL, "Size", DESCRIPTIVE, "Size"),
            ActiveSymbolDetailsColumnType.VOLUME, titles(COMPACT, "Vol", NORMAL, "Volume", DESCRIPTIVE, "Volume")
        );
    }
}
