/*
 * A click callback for QuoteOverviewSectionItem values that ignores every item it gets.
 */
package com.zendebex.app.scenes.quoteoverview

internal object QuoteOverviewSectionItemNoOp : ((QuoteOverviewSectionItem) -> Unit) {
    override fun invoke(item: QuoteOverviewSectionItem) {
    }
}
