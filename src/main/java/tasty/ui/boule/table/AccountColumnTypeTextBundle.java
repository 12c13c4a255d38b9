/*
 * Supplies titles for the AccountColumnType constants by passing alternating column and title
 * arguments to the BouleColumnTextBundle constructor. Gain, the net greeks, extrinsic value and
 * day gain change reuse title sets from SharedColumnTypeTextBundle. The other columns build
 * compact, normal and descriptive variants with titles(). The shorter variants break with "\n" to
 * form two-line headers.
 */
package tasty.ui.boule.table;

import static tasty.ui.boule.table.SharedColumnTypeTextBundle.DAY_GAIN_CHANGE;
import static tasty.ui.boule.table.SharedColumnTypeTextBundle.DELTA;
import static tasty.ui.boule.table.SharedColumnTypeTextBundle.EXTRINSIC;
import static tasty.ui.boule.table.SharedColumnTypeTextBundle.GAIN;
import static tasty.ui.boule.table.SharedColumnTypeTextBundle.GAMMA;
import static tasty.ui.boule.table.SharedColumnTypeTextBundle.THETA;
import static tasty.ui.boule.table.SharedColumnTypeTextBundle.VEGA;
import static tasty.ui.util.TitleLookup.titles;
import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

public class AccountColumnTypeTextBundle extends BouleColumnTextBundle<AccountColumnType> {
    public AccountColumnTypeTextBundle() {
        // The base constructor throws IllegalStateException unless it receives exactly twice as
        // many arguments as values() has constants. The 13 pairs here give 26 objects, so
        // AccountColumnType must have exactly 13 constants. Adding a constant without adding its
        // pair here fails at construction.
        super(AccountColumnType.values(),
            AccountColumnType.GAIN, GAIN,
            AccountColumnType.NET_DELTA, DELTA,
            AccountColumnType.NET_THETA, THETA,
            AccountColumnType.NET_VEGA, VEGA,
            AccountColumnType.NET_GAMMA, GAMMA,
            AccountColumnType.EXTRINSIC_VALUE, EXTRINSIC,
            AccountColumnType.ROUND_TRIP_COUNT, titles(COMPACT, "Day Trade\nCounter", NORMAL, "Day Trade\nCounter", DESCRIPTIVE, "Day Trade Counter"),
            AccountColumnType.COMPLETED_TRADES_COUNT, titles(COMPACT, "Today's\nTrades", NORMAL, "Today's\nTrades", DESCRIPTIVE, "Today's Trades"),
            AccountColumnType.E_POP, titles(COMPACT, "ePoP", NORMAL, "ePoP", DESCRIPTIVE, "Equity Prob of Profit"),
            AccountColumnType.BUYING_POWER_USAGE, titles(COMPACT, "BP Usage", NORMAL, "BP Usage", DESCRIPTIVE, "Buying Power Usage"),
            AccountColumnType.BUYING_POWER_USAGE_PERCENT, titles(COMPACT, "BP Usage %", NORMAL, "BP Usage %", DESCRIPTIVE, "Buying Power Usage Percent"),
            AccountColumnType.YEAR_GAIN_WITH_FEES, titles(COMPACT, "P/L YTD w/f", NORMAL, "P/L YTD w/fees", DESCRIPTIVE, "P/L YTD with comms & fees"),
            AccountColumnType.DAY_GAIN_CHANGE, DAY_GAIN_CHANGE
        );
    }
}
