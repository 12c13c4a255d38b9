/*
 * Holds one quote event's title, date, earnings flag and optional market-timing flags.
 */
package com.zendebex.app.scenes.trade.options.table

data class OptionChainHeaderQuoteEventsModel(
    val title: String,
    val date: String,
    val isEarnings: Boolean,
    val isAfterClosing: Boolean = false,
    val isBeforeOpening: Boolean = false,
)
