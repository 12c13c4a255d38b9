/*
 * Supplies the ladder column titles in three lengths. The constructor passes all of the column
 * constants and an array that lists each column followed by its titles.
 */
package tasty.ui.boule.table;

import tasty.ui.util.TitleLookup;

import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

public class FixedActiveTraderLadderColumnTypeTextBundle extends
        BouleColumnTextBundle<tasty.ui.boule.table.FixedActiveTraderLadderColumnType> {

    public FixedActiveTraderLadderColumnTypeTextBundle() {
        super(FixedActiveTraderLadderColumnType.values(), entries());
    }

    private static Object[] entries() {
        // Columns alternate with their titles. Every column uses one text for all three lengths,
        // except volume, which is shortened to "Vol" in the compact form.
        return new Object[]{tasty.ui.boule.table.FixedActiveTraderLadderColumnType.VOLUME, TitleLookup.titles(COMPACT, "Vol", NORMAL, "Volume", DESCRIPTIVE, "Volume"),
                tasty.ui.boule.table.FixedActiveTraderLadderColumnType.BUY_ORDERS, TitleLookup.titles(COMPACT, "Buy Orders", NORMAL, "Buy Orders", DESCRIPTIVE, "Buy Orders"),
                tasty.ui.boule.table.FixedActiveTraderLadderColumnType.BID_SIZE, TitleLookup.titles(COMPACT, "Bid Size", NORMAL, "Bid Size", DESCRIPTIVE, "Bid Size"),
                tasty.ui.boule.table.FixedActiveTraderLadderColumnType.PRICE, TitleLookup.titles(COMPACT, "Price", NORMAL, "Price", DESCRIPTIVE, "Price"),
                tasty.ui.boule.table.FixedActiveTraderLadderColumnType.ASK_SIZE, TitleLookup.titles(COMPACT, "Ask Size", NORMAL, "Ask Size", DESCRIPTIVE, "Ask Size"),
                tasty.ui.boule.table.FixedActiveTraderLadderColumnType.SELL_ORDERS, TitleLookup.titles(COMPACT, "Sell Orders", NORMAL, "Sell Orders", DESCRIPTIVE, "Sell Orders")};
    }
}
