/*
 * Supplies the header and body texts shown when a screen has nothing to display. Most are literal
 * constants. Several headers are filled in from one "No %s found" pattern when the class is
 * initialized, and two methods build headers around a symbol given at run time. Headers and bodies
 * are separate constants that callers pair up themselves.
 */
package tasty.mobile.util;

public class EmptyStatesUtil {
    /**
     * Shared pattern for the derived headers; formatting it with "orders" gives "No orders found".
     */
    private static final String NO_ITEM_FOUND_SCHEME = "No %s found";

    /**
     * Body texts here are complete sentences written without a final period.
     */
    public static final String NO_ORDER_CHAINS_BODY = "Order chains for this symbol will be displayed here as soon as you start trading";
    public static final String NO_ACTIVITY_BODY = "It could be that your filters are too specific, or that you simply haven't traded yet";
    public static final String NO_RESULTS_FOUND_BODY = "Try removing or modifying your filters to make them less specific";
    public static final String NO_CHART_BODY = "This may be a temporary issue or the symbol you are currently viewing does not exist";
    public static final String NO_FEED_BODY = "We are working on bringing it back";
    public static final String NO_TRADERS_BODY = "You can bring them back into this view by deleting or changing your filters";
    public static final String NO_ALERTS_BODY = "Your alerts will be displayed here if you choose to add them";
    public static final String NO_EXPIRATION_BODY = "Try removing or modifying your expiration filter";
    public static final String NO_ASSET_BODY = "Try to search for different Assets or check your trading mode";
    public static final String NO_DATA_BODY = "We are not able to provide any data about this instrument";
    public static final String NO_SYMBOL_BODY = "Check the phrase you've entered, change the asset type filter or clear the search field to browse all symbols";
    public static final String FILTERED_NO_SYMBOL_BODY = "Check the phrase you've entered or clear the search field to browse recent symbols";
    public static final String NO_LP_LEGS_BODY = "Legs will be displayed here as soon as they are filled, if the allocation has not yet been canceled";
    public static final String NO_SELECTED_LEGS = "Either you don't have active positions or you haven't selected any legs";

    public static final String WATCHLIST_EMPTY_STATE_BODY = "You can add assets to this list directly from their respective pages";
    public static final String WATCHLIST_EMPTY_STATE_HEADER = "This watchlist is empty";
    public static final String NO_TOP_NEWS_HEADER = "Top news are unavailable, please refresh";
    public static final String NO_NEWS_HEADER = "Sorry, this news is unavailable";
    public static final String BROWSE_ASSETS_BUTTON_TITLE = "Browse Assets";
    public static final String NO_TRADERS_HEADER = "All traders are hidden";
    public static final String NO_FEED_HEADER = "Feed is not available";
    public static final String NO_CHART_HEADER = "Chart is not available";
    public static final String NO_EXPIRATION_TITLE = "No options for selected expiration";
    public static final String NO_ACTIVE_POSITIONS_BODY = "Your assets will be displayed here as soon as you start making trades";
    public static final String NO_ACTIVE_POSITIONS_HEADER = "No active positions";

    /**
     * These headers are computed by String.format at class initialization, so unlike the literals
     * above they are not compile-time constants and are not inlined into other classes. The noun
     * is inserted exactly as given, so "contract" yields the singular "No contract found".
     */
    public static final String NO_RESULTS_FOUND = String.format(NO_ITEM_FOUND_SCHEME, "results");
    public static final String NO_ORDERS_HEADER = String.format(NO_ITEM_FOUND_SCHEME, "orders");
    public static final String NO_TRANSACTIONS_HEADER = String.format(NO_ITEM_FOUND_SCHEME, "transactions");
    public static final String NO_DATA_HEADER = String.format(NO_ITEM_FOUND_SCHEME, "data");
    public static final String NO_EXP_HEADER = String.format(NO_ITEM_FOUND_SCHEME, "expiration");
    public static final String NO_CONTRACTS_HEADER = String.format(NO_ITEM_FOUND_SCHEME, "contract");
    public static final String NO_ORDER_CHAINS_HEADER = String.format(NO_ITEM_FOUND_SCHEME, "order chains");
    public static final String NO_ALERTS_HEADER = String.format(NO_ITEM_FOUND_SCHEME, "alerts");
    public static final String NO_LEGS_HEADER = String.format(NO_ITEM_FOUND_SCHEME, "legs");
    public static final String NO_TRANSFERS_HEADER = String.format(NO_ITEM_FOUND_SCHEME, "transfers");

    /**
     * Formats the symbol into the sentence: "SPY" gives "No options are available for SPY", and a
     * null symbol comes out as the text "null".
     */
    public static String getNoOptionsHeader(String symbol) {
        return String.format("No options are available for %s", symbol);
    }

    /**
     * Wraps the search phrase in double quotes, so XYZ gives We couldn't find "XYZ". The phrase is
     * inserted as is, without escaping or trimming.
     */
    public static String getFilteredSymbolSearchHeader(String symbol) {
        return String.format("We couldn't find \"%s\"", symbol);
    }
}
