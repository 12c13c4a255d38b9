/*
 * Supplies the compact, normal and descriptive header titles for every trading column type. The
 * constructor hands the superclass all enum constants together with a flat array in which each
 * constant is followed by its titles. Some pairs build their titles inline and others reuse the
 * shared lookups from SharedColumnTypeTextBundle.
 */
package tasty.ui.boule.table;

import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

import tasty.ui.util.TitleLookup;

public class ProTableTradingColumnTypeTextBundle extends BouleColumnTextBundle<ProTableTradingColumnType> {
	/**
	 * The ask and bid titles are the same text at all three title types, so each is kept in one
	 * public constant and repeated in its titles call.
	 */
	public static final String ASK_BUY = "Ask (Buy)";

	public static final String BID_SELL = "Bid (Sell)";

	/**
	 * createLookups must be static because it runs inside the super call, before this instance
	 * exists for an instance method to use.
	 */
	public ProTableTradingColumnTypeTextBundle() {
		super( ProTableTradingColumnType.values(), createLookups() );
	}

	// Alternating column type and its titles
	private static Object[] createLookups() {
		// The array holds 48 entries: the even indexes hold the 24 column constants, each exactly
		// once, and each odd index holds the titles of the constant before it, so index 0 is ASK
		// and index 1 its titles. The pairs need not follow declaration order, as EXTRINSIC before
		// INTRINSIC shows. A constant added to the enum needs its own pair here, and dropping a
		// single element would shift every later type and title by one slot.
		return new Object[] {
				ProTableTradingColumnType.ASK,
				TitleLookup.titles( COMPACT, ASK_BUY, NORMAL, ASK_BUY, DESCRIPTIVE, ASK_BUY ),
				ProTableTradingColumnType.ASK_SIZE,
				TitleLookup.titles( COMPACT, "Ask Sz", NORMAL, "Ask Size", DESCRIPTIVE, "Ask Size" ),
				ProTableTradingColumnType.BID,
				TitleLookup.titles( COMPACT, BID_SELL, NORMAL, BID_SELL, DESCRIPTIVE, BID_SELL ),
				ProTableTradingColumnType.BID_SIZE,
				TitleLookup.titles( COMPACT, "Bid Sz", NORMAL, "Bid Size", DESCRIPTIVE, "Bid Size" ),
				ProTableTradingColumnType.DELTA,
				SharedColumnTypeTextBundle.DELTA,
                ProTableTradingColumnType.EXTRINSIC,
                SharedColumnTypeTextBundle.EXTRINSIC,
                ProTableTradingColumnType.INTRINSIC,
                SharedColumnTypeTextBundle.INTRINSIC,
                ProTableTradingColumnType.GAMMA,
                SharedColumnTypeTextBundle.GAMMA,
                ProTableTradingColumnType.DAY_HIGH,
                TitleLookup.titles( COMPACT, "Hi", NORMAL, "High", DESCRIPTIVE, "Day High" ),
				ProTableTradingColumnType.IMPLIED_VOLATILITY,
				TitleLookup.titles( COMPACT, "Impl Vol", NORMAL, "Implied Volatility", DESCRIPTIVE, "Implied Volatility" ),
				ProTableTradingColumnType.LAST_PRICE,
				TitleLookup.titles( COMPACT, "Lst Pr", NORMAL, "Last Price", DESCRIPTIVE, "Last Price" ),
                ProTableTradingColumnType.DAY_LOW,
                TitleLookup.titles( COMPACT, "Lo", NORMAL, "Low", DESCRIPTIVE, "Day Low" ),
				ProTableTradingColumnType.MID_PRICE,
				TitleLookup.titles( COMPACT, "Mid Pr", NORMAL, "Mid Price", DESCRIPTIVE, "Mid Price" ),
				ProTableTradingColumnType.NET_CHANGE,
				TitleLookup.titles( COMPACT, "Chg", NORMAL, "Net Chg", DESCRIPTIVE, "Net Change" ),
                ProTableTradingColumnType.OPEN,
                TitleLookup.titles( COMPACT, "Opn", NORMAL, "Open", DESCRIPTIVE, "Open" ),
				ProTableTradingColumnType.OPEN_INTEREST,
				TitleLookup.titles( COMPACT, "Opn Int", NORMAL, "Open Interest", DESCRIPTIVE, "Open Interest" ),
				ProTableTradingColumnType.PROB_ITM,
				TitleLookup.titles( COMPACT, "ITM %", NORMAL, "Prob ITM", DESCRIPTIVE, "Probability of ITM" ),
				ProTableTradingColumnType.PROB_OTM,
				TitleLookup.titles( COMPACT, "OTM %", NORMAL, "Prob OTM", DESCRIPTIVE, "Probability of OTM" ),
				ProTableTradingColumnType.PROB_TOUCH,
				TitleLookup.titles( COMPACT, "Touch %", NORMAL, "Prob Touch", DESCRIPTIVE, "Probability of Touch" ),
				ProTableTradingColumnType.THEO_PRICE,
				TitleLookup.titles( COMPACT, "Theo", NORMAL, "Theo Pr", DESCRIPTIVE, "Theo Price" ),
                ProTableTradingColumnType.THETA,
                SharedColumnTypeTextBundle.THETA,
				ProTableTradingColumnType.VEGA,
				SharedColumnTypeTextBundle.VEGA,
				ProTableTradingColumnType.VOLUME,
				TitleLookup.titles( COMPACT, "Volm", NORMAL, "Volume", DESCRIPTIVE, "Volume" ),
				ProTableTradingColumnType.RATE_OF_RETURN,
				TitleLookup.titles( COMPACT, "RoR", NORMAL, "RateOfReturn", DESCRIPTIVE, "Rate of Return" ), };
	}
}
