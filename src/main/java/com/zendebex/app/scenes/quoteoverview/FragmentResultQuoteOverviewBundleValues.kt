/*
 * Declares ten plain constants that callers can tell apart only by name and ordinal.
 */
package com.zendebex.app.scenes.quoteoverview

enum class FragmentResultQuoteOverviewBundleValues {
    StockTrade,
    OptionTrade,
    Positions,
    Watchlist,
    Orders,
    PositionEntries,
    NoMarker,
    Dashboard,
    QuoteOverviewDialog,
    Search,
}
