/*
 * Gives the header titles for the account table columns in compact, normal and descriptive forms.
 * It hands the superclass all of the column constants along with an array that lists each column
 * followed by its titles.
 */
package tasty.ui.boule.table;

import tasty.ui.util.TitleLookup;

import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

public class FixedAccountColumnTypeTextBundle extends BouleColumnTextBundle<tasty.ui.boule.table.FixedAccountColumnType> {

    public FixedAccountColumnTypeTextBundle() {
        super(FixedAccountColumnType.values(), entries());
    }

    private static Object[] entries() {
        // Columns alternate with their titles. NET_LIQ, DAY_GAIN and YEAR_GAIN reuse title objects
        // from SharedColumnTypeTextBundle, so changing those shared titles also changes these
        // headers. NET_LIQ shows the current value title and YEAR_GAIN the YTD title.
        return new Object[] {
                tasty.ui.boule.table.FixedAccountColumnType.DISPLAY_NAME_ONLY, TitleLookup.titles(COMPACT, "Accounts", NORMAL, "Accounts", DESCRIPTIVE, "Accounts"),
                tasty.ui.boule.table.FixedAccountColumnType.LAST_DIGITS, TitleLookup.titles(COMPACT, "Acct", NORMAL, "Account", DESCRIPTIVE, "Account"),
                tasty.ui.boule.table.FixedAccountColumnType.NET_LIQ, SharedColumnTypeTextBundle.CURRENT_VALUE,
                tasty.ui.boule.table.FixedAccountColumnType.DAY_GAIN, SharedColumnTypeTextBundle.DAY_GAIN,
                tasty.ui.boule.table.FixedAccountColumnType.OPTION_BUYING_POWER, TitleLookup.titles(COMPACT, "Option BP", NORMAL, "Option BP", DESCRIPTIVE, "Option Buying Power"),
                tasty.ui.boule.table.FixedAccountColumnType.STOCK_BUYING_POWER, TitleLookup.titles(COMPACT, "Stock BP", NORMAL, "Stock BP", DESCRIPTIVE, "Stock Buying Power"),
                tasty.ui.boule.table.FixedAccountColumnType.YEAR_GAIN, SharedColumnTypeTextBundle.YTD_GAIN
        };
    }
}
