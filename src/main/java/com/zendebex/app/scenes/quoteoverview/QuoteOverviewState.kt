package com.zendebex.app.scenes.quoteoverview

/**
 * Whole screen state rendered by QuoteOverviewView from the view model.
 */
data class QuoteOverviewState(
    val items: List<QuoteOverviewSectionItem>,
    val positionSelected: Boolean
) {
    companion object {
        /**
         * Nothing listed yet and no position selected, as the view model starts.
         */
        fun initial() = QuoteOverviewState(items = listOf(), positionSelected = false)
    }
}
