/*
 * Declares ten constants with no fields or methods, so only their names and declaration order tell
 * them apart.
 */
package com.zendebex.app.scenes.quoteoverview

enum class FragmentResultQuoteOverviewBundleKeys {
    OrderEmpty,
    EventEmpty,
    PositionEmpty,
    NewsEmpty,
    FundamentalsEmpty,
    QuoteOverviewEntry,
    AssetMode,
    ChartMarker,
    ChartFullScreen,
    ForcedSecurity,
}
