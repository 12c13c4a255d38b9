/*
 * Supplies the header texts for the year-to-date columns by pairing each YearToDateColumnType with
 * a compact, normal and descriptive title, then handing the pairs and every enum constant to
 * BouleColumnTextBundle.
 */
package tasty.ui.boule.table;

import tasty.ui.util.TitleLookup;
import tasty.ui.util.TitleType;

public class YearToDateColumnTypeTextBundle extends BouleColumnTextBundle<YearToDateColumnType> {
    public YearToDateColumnTypeTextBundle() {
        // Passes every enum constant along with the pairs, so the base class receives both the
        // full set of columns and their titles.
        super(YearToDateColumnType.values(), createEntries());
    }
    
    private static Object[] createEntries() {
        // Even slots hold a column type and the slot after it holds that column's titles. Only the
        // last entry spells out that commissions and fees are included, and only in its
        // descriptive form.
        return new Object[] {
                YearToDateColumnType.REALIZED_GAIN,        TitleLookup.titles(TitleType.COMPACT, "Rlzd Gain", TitleType.NORMAL, "Realized Gain", TitleType.DESCRIPTIVE, "Realized Gain"),
                YearToDateColumnType.UNREALIZED_YEAR_GAIN, TitleLookup.titles(TitleType.COMPACT, "Unrlzd Yr Gain", TitleType.NORMAL, "Unrealized Year Gain", TitleType.DESCRIPTIVE, "Unrealized Year Gain"),
                YearToDateColumnType.YEAR_GAIN,            TitleLookup.titles(TitleType.COMPACT, "Yr Gain", TitleType.NORMAL, "Year Gain", TitleType.DESCRIPTIVE, "Year Gain"),
                YearToDateColumnType.COMMISSIONS,          TitleLookup.titles(TitleType.COMPACT, "Commissions", TitleType.NORMAL, "Commissions", TitleType.DESCRIPTIVE, "Commissions"),
                YearToDateColumnType.FEES,                 TitleLookup.titles(TitleType.COMPACT, "Fees", TitleType.NORMAL, "Fees", TitleType.DESCRIPTIVE, "Fees"),
                YearToDateColumnType.YEAR_GAIN_WITH_FEES,  TitleLookup.titles(TitleType.COMPACT, "P/L YTD w/f", TitleType.NORMAL, "P/L YTD w/fees", TitleType.DESCRIPTIVE, "P/L YTD with comms & fees"),
        };
    }
}
