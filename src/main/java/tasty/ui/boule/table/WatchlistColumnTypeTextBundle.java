/*
 * Supplies the watchlist table's column header texts as a flat array that pairs each
 * WatchlistColumnType with its title set. The array goes, together with every constant of the
 * enum, to the BouleColumnTextBundle base class. Each title set holds a compact, a normal and a
 * descriptive variant, so a header can pick one to suit the room it has. Columns also used by
 * other tables reuse ready-made title sets from SharedColumnTypeTextBundle, so their wording is
 * defined in one place.
 */
package tasty.ui.boule.table;

import tasty.ui.util.TitleLookup;
import tasty.ui.util.TitleType;

public class WatchlistColumnTypeTextBundle extends BouleColumnTextBundle<WatchlistColumnType> {
    public WatchlistColumnTypeTextBundle() {
        // Passes every enum constant along with the pairs, so the base class receives both the
        // full set of column types and their titles.
        super(WatchlistColumnType.values(), createEntries());
    }
    
    /**
     * Builds an array whose even slots hold a column type and whose odd slots hold that column's
     * titles, so adding a column means adding both halves next to each other. Breaking that
     * alternation would pair a type with the wrong object.
     */
    private static Object[] createEntries() {
        // Each TitleLookup.titles call lists its variants as alternating TitleType and text
        // arguments, in compact, normal, descriptive order. Where all three texts match, as for
        // Last or Mid, the header reads the same at every width.
        return new Object[] {
                WatchlistColumnType.DESCRIPTION, TitleLookup.titles(TitleType.COMPACT, "Name", TitleType.NORMAL, "Name", TitleType.DESCRIPTIVE, "Description"),
                WatchlistColumnType.EXCHANGE, TitleLookup.titles(TitleType.COMPACT, "XChg", TitleType.NORMAL, "Exchg", TitleType.DESCRIPTIVE, "Exchange"),
                WatchlistColumnType.LAST, TitleLookup.titles(TitleType.COMPACT, "Last", TitleType.NORMAL, "Last", TitleType.DESCRIPTIVE, "Last"),
                WatchlistColumnType.LAST_SIZE, TitleLookup.titles(TitleType.COMPACT, "LastSz", TitleType.NORMAL, "Last Size", TitleType.DESCRIPTIVE, "Last Size"),
                WatchlistColumnType.BID, TitleLookup.titles(TitleType.COMPACT, "Bid (Sell)", TitleType.NORMAL, "Bid (Sell)", TitleType.DESCRIPTIVE, "Bid (Sell)"),
                WatchlistColumnType.BID_SIZE, TitleLookup.titles(TitleType.COMPACT, "BidSz", TitleType.NORMAL, "Bid Size", TitleType.DESCRIPTIVE, "Bid Size"),
                WatchlistColumnType.ASK, TitleLookup.titles(TitleType.COMPACT, "Ask (Buy)", TitleType.NORMAL, "Ask (Buy)", TitleType.DESCRIPTIVE, "Ask (Buy)"),
                WatchlistColumnType.ASK_SIZE, TitleLookup.titles(TitleType.COMPACT, "AskSz", TitleType.NORMAL, "Ask Size", TitleType.DESCRIPTIVE, "Ask Size"),
                WatchlistColumnType.MID, TitleLookup.titles(TitleType.COMPACT, "Mid", TitleType.NORMAL, "Mid", TitleType.DESCRIPTIVE, "Mid"),

                WatchlistColumnType.IV_RANK, SharedColumnTypeTextBundle.IV_RANK,
                WatchlistColumnType.IV_PERCENTILE, TitleLookup.titles(TitleType.COMPACT, "IV%%", TitleType.NORMAL, "IV %tile", TitleType.DESCRIPTIVE, "IV Percentile"),
                WatchlistColumnType.IV_INDEX, TitleLookup.titles(TitleType.COMPACT, "IVx", TitleType.NORMAL, "IV Idx", TitleType.DESCRIPTIVE, "IV Index"),
                WatchlistColumnType.IV_INDEX_5_DAY_CHANGE, SharedColumnTypeTextBundle.IV_INDEX_5_DAY_CHANGE_TITLES,
                WatchlistColumnType.IV_30_DAY, SharedColumnTypeTextBundle.IV_30_DAY,
                WatchlistColumnType.HV_30_DAY, SharedColumnTypeTextBundle.HV_30_DAY,
                WatchlistColumnType.HV_60_DAY, SharedColumnTypeTextBundle.HV_60_DAY,
                WatchlistColumnType.HV_90_DAY, SharedColumnTypeTextBundle.HV_90_DAY,
                WatchlistColumnType.IV_HV_30_DAY_DIFF, SharedColumnTypeTextBundle.IV_HV_30_DAY_DIFF,
                WatchlistColumnType.VOLUME, TitleLookup.titles(TitleType.COMPACT, "Volm", TitleType.NORMAL, "Volume", TitleType.DESCRIPTIVE, "Volume"),
                WatchlistColumnType.NET_CHANGE, TitleLookup.titles(TitleType.COMPACT, "Chg", TitleType.NORMAL, "Net Chg", TitleType.DESCRIPTIVE, "Net Change"),
                WatchlistColumnType.NET_CHANGE_PERCENT, TitleLookup.titles(TitleType.COMPACT, "Chg%", TitleType.NORMAL, "Net Chg %", TitleType.DESCRIPTIVE, "Net Change %"),
                WatchlistColumnType.BETA, SharedColumnTypeTextBundle.BETA,
                WatchlistColumnType.DIVIDEND_YIELD, TitleLookup.titles(TitleType.COMPACT, "DivYld", TitleType.NORMAL, "Div Yld", TitleType.DESCRIPTIVE, "Dividend Yield"),
                WatchlistColumnType.LIQUIDITY_RATING, TitleLookup.titles(TitleType.COMPACT, "Liq", TitleType.NORMAL, "Liquidity", TitleType.DESCRIPTIVE, "Liquidity Rating"),
                WatchlistColumnType.CORR_SPY_3_MONTH, TitleLookup.titles(TitleType.COMPACT, "CorrSPY", TitleType.NORMAL, "Corr SPY", TitleType.DESCRIPTIVE, "Correlation SPY 3 Month"),
                WatchlistColumnType.DAY_HIGH, TitleLookup.titles(TitleType.COMPACT, "Hi", TitleType.NORMAL, "High", TitleType.DESCRIPTIVE, "Day High"),
                WatchlistColumnType.DAY_LOW, TitleLookup.titles(TitleType.COMPACT, "Lo", TitleType.NORMAL, "Low", TitleType.DESCRIPTIVE, "Day Low"),
                WatchlistColumnType.OPEN, TitleLookup.titles(TitleType.COMPACT, "Opn", TitleType.NORMAL, "Open", TitleType.DESCRIPTIVE, "Open"),
                WatchlistColumnType.UNDERLYING_INDICATORS, SharedColumnTypeTextBundle.UNDERLYING_INDICATORS,
                WatchlistColumnType.EARNINGS_DATE, SharedColumnTypeTextBundle.EARNINGS_DATE,
                WatchlistColumnType.DIVIDEND_DATE, SharedColumnTypeTextBundle.DIVIDEND_DATE,
                WatchlistColumnType.MARKET_CAP, TitleLookup.titles(TitleType.COMPACT, "MktCap", TitleType.NORMAL, "Mkt Cap", TitleType.DESCRIPTIVE, "Market Cap"),
                WatchlistColumnType.INDUSTRY, SharedColumnTypeTextBundle.INDUSTRY,
                WatchlistColumnType.SECTOR, SharedColumnTypeTextBundle.SECTOR,
        };
    }
}
