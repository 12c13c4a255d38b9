package com.zendebex.app.scenes.quoteoverview

/**
 * Whole screen state rendered by QuoteOverviewView from the view model.
 */
data class QuoteOverviewState(
    val items: List<QuoteOverviewSectionItem>,
    val positionSelected: Boolean
)
