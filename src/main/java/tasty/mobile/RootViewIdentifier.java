/*
 * Names the app's top-level views, each with a fixed lowercase string identifier.
 */
package tasty.mobile;

public enum RootViewIdentifier {
    DASHBOARD("dashboard"),
    POSITIONS("positions"),
    TRADE("trade"),
    WATCHLIST("watchlist"),
    ACTIVITY_ORDERS("activity_orders"),
    ACTIVITY_TRANSACTIONS("activity_transactions"),
    ACTIVITY_YEAR_TO_DATE("activity_year_to_date"),
    TASTYLIVE_TRADES("tastylive_trades"),
    TASTYLIVE_TRADERS("tastylive_traders"),
    TASTYLIVE_LIVE("tastylive_live"),
    SETTINGS("settings"),
    TRANSFER_MONEY("transfer_money"),
    SYMBOL_SEARCH("symbol_search"),
    CRYPTO("crypto"),
    FX("fx"),
    MORE("more"),
    ONBOARDING("onboarding");

    private final String identifier;

    RootViewIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * For example, ACTIVITY_ORDERS returns activity_orders; here the identifier differs from
     * name() only in case.
     */
    public String getIdentifier() {
        return this.identifier;
    }

}
