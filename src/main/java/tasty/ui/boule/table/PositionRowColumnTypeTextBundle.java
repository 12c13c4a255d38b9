/*
 * Builds the title table for PositionRowColumnType. The constructor passes the enum's values() and
 * then one titles entry per listed constant to BouleColumnTextBundle. Most entries are built
 * inline with TitleLookup.titles at the COMPACT, NORMAL and DESCRIPTIVE levels, while eighteen
 * reuse a ready-made set from SharedColumnTypeTextBundle. The wildcard static import brings in
 * every constant name, so adding a constant to the enum needs no import change here, but nothing
 * in this file forces the new constant to get an entry.
 */
package tasty.ui.boule.table;

import static tasty.ui.boule.table.PositionRowColumnType.*;
import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

import tasty.ui.util.TitleLookup;

/**
 * Blank lines group the entries: a net and a per-quantity pair each for delta, theta, gamma and
 * vega, then cost, value, gain and day-gain groups, followed by quote, volatility, classification
 * and option statistics. Each per-quantity delta, theta, gamma and vega title follows one pattern.
 * The COMPACT title puts a slash before the net COMPACT title, and the NORMAL title puts a slash
 * and a space before it, so Delta becomes / Delta and Theta becomes / Theta. DESCRIPTIVE spells
 * the title out with Per Quantity.
 */
public class PositionRowColumnTypeTextBundle
        extends BouleColumnTextBundle<PositionRowColumnType> {
    /**
     * COST_PER_QTY and CURRENT_VALUE_PER_QTY break the slash pattern and are titled Trade Price
     * and Mark instead. The WITH_PERCENT variants keep a short COMPACT title, P/L Open or P/L Day,
     * and add w/ Percent Bar only at NORMAL and DESCRIPTIVE. MARGIN_REQUIREMENT is titled as a
     * capital requirement (CapReq, Cap Req, Capital Requirement) rather than by its constant name.
     * DAYS_TO_EXPIRATION's NORMAL and DESCRIPTIVE titles differ only in the case of the word to.
     */
    public PositionRowColumnTypeTextBundle() {
        // Eighteen entries take a titles set straight from a SharedColumnTypeTextBundle field, so
        // editing that field changes these titles along with any other use of it.
        // IV_INDEX_5_DAY_CHANGE is the one whose shared field has a different name,
        // IV_INDEX_5_DAY_CHANGE_TITLES. The delta, theta, gamma and vega entries write their
        // COMPACT titles with Unicode escapes. BETA_WEIGHTED_DELTA_NET joins two escapes at
        // COMPACT, while its NORMAL title keeps one escape before the word Delta.
        super(PositionRowColumnType.values(),
                POP, TitleLookup.titles(
                        COMPACT, "PoP",
                        NORMAL, "PoP",
                        DESCRIPTIVE, "Probability of Profit"),
                EXTRINSIC, TitleLookup.titles(
                        COMPACT, "Ext",
                        NORMAL, "Ext",
                        DESCRIPTIVE, "Extrinsic"),
                DELTA_NET, TitleLookup.titles(
                        COMPACT, "\u0394",
                        NORMAL, "Delta",
                        DESCRIPTIVE, "Net Delta"),
                DELTA_PER_QTY, TitleLookup.titles(
                        COMPACT, "/\u0394",
                        NORMAL, "/ Delta",
                        DESCRIPTIVE, "Delta Per Quantity"),

                THETA_NET, TitleLookup.titles(
                        COMPACT, "\u03b8",
                        NORMAL, "Theta",
                        DESCRIPTIVE, "Net Theta"),
                THETA_PER_QTY, TitleLookup.titles(
                        COMPACT, "/\u03b8",
                        NORMAL, "/ Theta",
                        DESCRIPTIVE, "Theta Per Quantity"),

                GAMMA_NET, TitleLookup.titles(
                        COMPACT, "\u0393",
                        NORMAL, "Gamma",
                        DESCRIPTIVE, "Net Gamma"),
                GAMMA_PER_QTY, TitleLookup.titles(
                        COMPACT, "/\u0393",
                        NORMAL, "/ Gamma",
                        DESCRIPTIVE, "Gamma Per Quantity"),

                VEGA_NET, TitleLookup.titles(
                        COMPACT, "\u03bd",
                        NORMAL, "Vega",
                        DESCRIPTIVE, "Net Vega"),
                VEGA_PER_QTY, TitleLookup.titles(
                        COMPACT, "/\u03bd",
                        NORMAL, "/ Vega",
                        DESCRIPTIVE, "Vega Per Quantity"),

                COST, TitleLookup.titles(
                        COMPACT, "Cst",
                        NORMAL, "Cost",
                        DESCRIPTIVE, "Cost"),
                COST_PER_QTY, TitleLookup.titles(
                        COMPACT, "Trd Prc",
                        NORMAL, "Trade Price",
                        DESCRIPTIVE, "Trade Price"),

                CURRENT_VALUE, SharedColumnTypeTextBundle.CURRENT_VALUE,
                CURRENT_VALUE_PER_QTY, TitleLookup.titles(
                        COMPACT, "Mrk",
                        NORMAL, "Mark",
                        DESCRIPTIVE, "Mark"),

                GAIN, SharedColumnTypeTextBundle.GAIN,
                GAIN_WITH_PERCENT, TitleLookup.titles(
                        COMPACT, "P/L Open",
                        NORMAL, "P/L Open w/ Percent Bar",
                        DESCRIPTIVE, "P/L Open w/ Percent Bar"),
                GAIN_CHANGE, TitleLookup.titles(
                        COMPACT, "P/L Opn%",
                        NORMAL, "P/L Opn%",
                        DESCRIPTIVE, "P/L Open Change %"),
                GAIN_PER_QTY, TitleLookup.titles(
                        COMPACT, "/P/L",
                        NORMAL, "/ P/L",
                        DESCRIPTIVE, "P/L Open Per Qty"),

                DAY_GAIN, SharedColumnTypeTextBundle.DAY_GAIN,
                DAY_GAIN_WITH_PERCENT, TitleLookup.titles(
                        COMPACT, "P/L Day",
                        NORMAL, "P/L Day w/ Percent Bar",
                        DESCRIPTIVE, "P/L Day w/ Percent Bar"),
                DAY_GAIN_CHANGE, SharedColumnTypeTextBundle.DAY_GAIN_CHANGE,
                DAY_GAIN_PER_QTY, TitleLookup.titles(
                        COMPACT, "/P/L Day",
                        NORMAL, "/ P/L Day",
                        DESCRIPTIVE, "P/L Day Gain Per Qty"),

                YTD_GAIN, SharedColumnTypeTextBundle.YTD_GAIN,
                CLOSE_PRICE, TitleLookup.titles(
                        COMPACT, "DayClsPrc",
                        NORMAL, "Day Cls Prc",
                        DESCRIPTIVE, "P/L Day Close Price"),
                BETA, SharedColumnTypeTextBundle.BETA,
                BETA_WEIGHTED_DELTA_NET, TitleLookup.titles(
                        COMPACT, "\u03b2\u0394",
                        NORMAL, "\u03b2 Delta",
                        DESCRIPTIVE, "Beta Weighted Net Delta"),
                REALIZED_DAY_GAIN_CLOSED, TitleLookup.titles(
                        COMPACT, "Rlzd Day",
                        NORMAL, "Realized Day",
                        DESCRIPTIVE, "Realized Day Gain"),
                UNREALIZED_DAY_GAIN, TitleLookup.titles(
                        COMPACT, "Unrlzd Day",
                        NORMAL, "Unrealized Day",
                        DESCRIPTIVE, "Unrealized Day Gain"),
                REALIZED_DAY_GAIN, TitleLookup.titles(
                        COMPACT, "Rlzd Tday",
                        NORMAL, "Realized Today",
                        DESCRIPTIVE, "Realized Today"),

                DAYS_TO_EXPIRATION, TitleLookup.titles(
                        COMPACT, "DTE",
                        NORMAL, "Days To Expiration",
                        DESCRIPTIVE, "Days to Expiration"),
                MARGIN_REQUIREMENT, TitleLookup.titles(
                        COMPACT, "CapReq",
                        NORMAL, "Cap Req",
                        DESCRIPTIVE, "Capital Requirement"),
                DAYS_SINCE_CREATED, TitleLookup.titles(
                        COMPACT, "D'sOpn",
                        NORMAL, "D's Opn",
                        DESCRIPTIVE, "Days Since Open"),

                EXTRINSIC_RATE_OF_RETURN, TitleLookup.titles(
                        COMPACT, "Ext RoR%",
                        NORMAL, "Ext RoR %",
                        DESCRIPTIVE, "Extrinsic Rate of Return"),
                QUOTE_LAST, TitleLookup.titles(
                        COMPACT, "Last",
                        NORMAL, "Last",
                        DESCRIPTIVE, "Quote Last"),
                QUOTE_BID, TitleLookup.titles(
                        COMPACT, "Bid (Sell)",
                        NORMAL, "Bid (Sell)",
                        DESCRIPTIVE, "Quote Bid (Sell)"),
                QUOTE_ASK, TitleLookup.titles(
                        COMPACT, "Ask (Buy)",
                        NORMAL, "Ask (Buy)",
                        DESCRIPTIVE, "Quote Ask (Buy)"),
                QUOTE_MID, TitleLookup.titles(
                        COMPACT, "Mid",
                        NORMAL, "Mid",
                        DESCRIPTIVE, "Quote Mid"),
                QUOTE_NET_CHANGE, TitleLookup.titles(
                        COMPACT, "Chg",
                        NORMAL, "Chg",
                        DESCRIPTIVE, "Quote Net Change"),
                QUOTE_NET_CHANGE_PERCENT, TitleLookup.titles(
                        COMPACT, "Chg%",
                        NORMAL, "Chg %",
                        DESCRIPTIVE, "Quote Net Change %"),
                DIVIDEND_DATE, SharedColumnTypeTextBundle.DIVIDEND_DATE,
                EARNINGS_DATE, SharedColumnTypeTextBundle.EARNINGS_DATE,
                IV_RANK, SharedColumnTypeTextBundle.IV_RANK,
                IV_PER_EXPIRATION, TitleLookup.titles(
                        COMPACT, "IV/Exp",
                        NORMAL, "IV/Expiration",
                        DESCRIPTIVE, "IV Per Expiration"),
                IV_INDEX_5_DAY_CHANGE, SharedColumnTypeTextBundle.IV_INDEX_5_DAY_CHANGE_TITLES,
                IV_30_DAY, SharedColumnTypeTextBundle.IV_30_DAY,
                HV_30_DAY, SharedColumnTypeTextBundle.HV_30_DAY,
                HV_60_DAY, SharedColumnTypeTextBundle.HV_60_DAY,
                HV_90_DAY, SharedColumnTypeTextBundle.HV_90_DAY,
                IV_HV_30_DAY_DIFF, SharedColumnTypeTextBundle.IV_HV_30_DAY_DIFF,
                UNDERLYING_INDICATORS, SharedColumnTypeTextBundle.UNDERLYING_INDICATORS,
                INDUSTRY, SharedColumnTypeTextBundle.INDUSTRY,
                SECTOR, SharedColumnTypeTextBundle.SECTOR,
                ITM_PERCENT, TitleLookup.titles(
                        COMPACT, "ITM%",
                        NORMAL, "ITM %",
                        DESCRIPTIVE, "ITM Probability %"),
                OTM_PERCENT, TitleLookup.titles(
                        COMPACT, "OTM%",
                        NORMAL, "OTM %",
                        DESCRIPTIVE, "OTM Probability %"),
                OPTION_IMPLIED_VOLATILITY, TitleLookup.titles(
                        COMPACT, "IV",
                        NORMAL, "Impl Vol",
                        DESCRIPTIVE, "Option Implied Volatility"),
                THEO_PRICE, TitleLookup.titles(
                        COMPACT, "ThPr",
                        NORMAL, "Theo Price",
                        DESCRIPTIVE, "Theoretical Price"),
                PROB_TOUCH, TitleLookup.titles(
                        COMPACT, "Touch %",
                        NORMAL, "Touch Prob",
                        DESCRIPTIVE, "Probability of Touch"),
                VOLUME, TitleLookup.titles(
                        COMPACT, "Volm",
                        NORMAL, "Volume",
                        DESCRIPTIVE, "Volume"),
                OPTION_OPEN_INTEREST, TitleLookup.titles(
                        COMPACT, "Opn Int",
                        NORMAL, "Open Int",
                        DESCRIPTIVE, "Option Open Interest")
        );
    }
}
