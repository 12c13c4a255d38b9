package com.cylania.service;

/**
 * Provides the different filters available for symbol searching.
 */
public enum SymbolSearchFilter {
    ALL("All"),
    EQUITIES("Stocks"),
    ETFS("ETFs"),
    FUTURES("Futures"),
    CRYPTOCURRENCIES("Crypto"),
    LIQUIDITY("Liquidity"),
    FOREX("Forex");

    /**
     * Display text for the filter; it can differ from the constant name, as EQUITIES shows
     * "Stocks".
     */
    private final String title;

    SymbolSearchFilter(String titleText) {
        title = titleText;
    }

    /**
     * Gets the title for the {@link SymbolSearchFilter}.
     *
     * @return the title for the filter.
     */
    public String getTitle() {
        return title;
    }
}
