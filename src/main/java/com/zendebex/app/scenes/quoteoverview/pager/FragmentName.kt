/*
 * Names the quote overview pager pages, giving each a fixed id.
 */
package com.zendebex.app.scenes.quoteoverview.pager

enum class FragmentName(val itemId: Long) {
    CHART(0L),
    MARKET_HEALTH(1L),
    QUOTE_DETAILS(2L),
    FUNDAMENTALS(3L),
    EVENTS(4L),
    ORDERS(5L),
    POSITIONS(6L),
    NEWS(7L),
}
