/*
 * Declares seven plain constants with no fields or behaviour beyond their names and ordinals.
 */
package com.zendebex.app.scenes.quoteoverview

enum class FragmentResultQuoteOverviewKeys {
    QuoteDetailsOrders,
    QuoteDetailsNotableEvents,
    QuoteDetailsPositions,
    QuoteDetailsNews,
    QuoteDetailsFundamentals,
    ShowWorkingOrders,
    UpdateChartMarker,
}
