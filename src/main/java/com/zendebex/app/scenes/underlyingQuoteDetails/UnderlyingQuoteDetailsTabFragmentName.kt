/*
 * Lists the tab kinds, each with a fixed, unique itemId used as the pager's stable fragment id.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails

enum class UnderlyingQuoteDetailsTabFragmentName(val itemId: Long) {
    OVERVIEW(0),
    ORDER_CHAINS(1),
    ALERTS(2),
    FINANCIALS(3),
    RATIOS(4),
    NEWS(5),
    ABOUT(6)
}
