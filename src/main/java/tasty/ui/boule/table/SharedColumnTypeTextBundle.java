/*
 * Holds title lookups that more than one column text bundle reuses, each giving a compact, a
 * normal and a descriptive heading. The enum has a single constant only to act as a namespace. The
 * lookups are static fields created when the type is first loaded, and code in this package reads
 * them directly, as the trading bundle does for the Greeks and for the intrinsic and extrinsic
 * values.
 */
package tasty.ui.boule.table;

import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

import tasty.ui.util.TitleLookup;

/**
 * Package-private, so only bundles in this package can reach these lookups.
 */
enum SharedColumnTypeTextBundle {
	$; // only a holder for the shared titles below

	/**
	 * Each field is one shared instance, so a change here alters the heading in every bundle that
	 * refers to it.
	 */
	static final TitleLookup IV_INDEX_5_DAY_CHANGE_TITLES = TitleLookup.titles( COMPACT, "IVx 5dCh", NORMAL, "IV Idx 5d Chg", DESCRIPTIVE, "IV Index 5-day Change" );

	/**
	 * The compact title is a single character written as a Unicode escape, while the other two
	 * title types spell the word out.
	 */
	static final TitleLookup BETA = TitleLookup.titles( COMPACT, "\u03B2", NORMAL, "Beta", DESCRIPTIVE, "Beta" );

	static final TitleLookup IV_RANK = TitleLookup.titles( COMPACT, "IVR", NORMAL, "IV Rank", DESCRIPTIVE, "IV Rank %" );

	static final TitleLookup DIVIDEND_DATE = TitleLookup.titles( COMPACT, "ExDiv", NORMAL, "Ex Div", DESCRIPTIVE, "Ex-dividend Date" );

	static final TitleLookup EARNINGS_DATE = TitleLookup.titles( COMPACT, "Earns At", NORMAL, "Earnings At", DESCRIPTIVE, "Earnings Date" );

	static final TitleLookup UNDERLYING_INDICATORS = TitleLookup.titles( COMPACT, "Indctr", NORMAL, "Indicators", DESCRIPTIVE, "Underlying Indicators" );

	static final TitleLookup CURRENT_VALUE = TitleLookup.titles( COMPACT, "NetLiq", NORMAL, "Net Liq", DESCRIPTIVE, "Net Liquidity" );

	static final TitleLookup GAIN = TitleLookup.titles( COMPACT, "P/L Opn", NORMAL, "P/L Open", DESCRIPTIVE, "P/L Open" );

	static final TitleLookup DAY_GAIN = TitleLookup.titles( COMPACT, "P/L Day", NORMAL, "P/L Day", DESCRIPTIVE, "P/L Day" );

	/**
	 * The spaces inside the parentheses are part of the displayed descriptive title.
	 */
	static final TitleLookup DAY_GAIN_CHANGE = TitleLookup.titles( COMPACT, "P/L Day%", NORMAL, "P/L Day%", DESCRIPTIVE, "P/L Day ( % )" );

	static final TitleLookup YTD_GAIN = TitleLookup.titles( COMPACT, "P/L YTD", NORMAL, "P/L YTD", DESCRIPTIVE, "P/L Year To Date" );

	/**
	 * Delta, theta, vega and gamma use the same word at all three title types, so their heading
	 * reads the same whichever title type is requested.
	 */
	static final TitleLookup DELTA = TitleLookup.titles( COMPACT, "Delta", NORMAL, "Delta", DESCRIPTIVE, "Delta" );

	static final TitleLookup THETA = TitleLookup.titles( COMPACT, "Theta", NORMAL, "Theta", DESCRIPTIVE, "Theta" );

	/**
	 * Intrinsic and extrinsic use one abbreviation for both the compact and the normal types and
	 * spell the word out only in the descriptive one.
	 */
	static final TitleLookup EXTRINSIC = TitleLookup.titles( COMPACT, "Ext", NORMAL, "Ext", DESCRIPTIVE, "Extrinsic" );

    static final TitleLookup INTRINSIC = TitleLookup.titles( COMPACT, "Int", NORMAL, "Int", DESCRIPTIVE, "Intrinsic" );

	static final TitleLookup VEGA = TitleLookup.titles( COMPACT, "Vega", NORMAL, "Vega", DESCRIPTIVE, "Vega" );

    static final TitleLookup GAMMA = TitleLookup.titles( COMPACT, "Gamma", NORMAL, "Gamma", DESCRIPTIVE, "Gamma" );

	static final TitleLookup IV_30_DAY = TitleLookup.titles( COMPACT, "IV 30d", NORMAL, "IV 30d Chg", DESCRIPTIVE, "IV 30-day Change" );

	static final TitleLookup HV_30_DAY = TitleLookup.titles( COMPACT, "HV 30d", NORMAL, "HV 30d Chg", DESCRIPTIVE, "HV 30-day Change" );

	static final TitleLookup HV_60_DAY = TitleLookup.titles( COMPACT, "HV 60d", NORMAL, "HV 60d Chg", DESCRIPTIVE, "HV 60-day Change" );

	static final TitleLookup HV_90_DAY = TitleLookup.titles( COMPACT, "HV 90d", NORMAL, "HV 90d Chg", DESCRIPTIVE, "HV 90-day Change" );

	/**
	 * As with beta, the compact title ends in a character written as a Unicode escape rather than
	 * a spelled-out word.
	 */
	static final TitleLookup IV_HV_30_DAY_DIFF = TitleLookup.titles( COMPACT, "IV HV 30d \u0394", NORMAL, "IV HV 30d Diff", DESCRIPTIVE, "IV HV 30-day Difference" );

    static final TitleLookup INDUSTRY = TitleLookup.titles( COMPACT, "Indstry", NORMAL, "Industry", DESCRIPTIVE, "Industry" );

    static final TitleLookup SECTOR = TitleLookup.titles( COMPACT, "Sctr", NORMAL, "Sector", DESCRIPTIVE, "Sector" );
}
