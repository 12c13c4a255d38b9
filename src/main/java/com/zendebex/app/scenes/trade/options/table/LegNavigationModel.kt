/*
 * Pairs an expiration header index with a strike row index.
 */
package com.zendebex.app.scenes.trade.options.table

data class LegNavigationModel(
    val expirationDateHeaderIndex: Int,
    val strikeRowIndex: Int
)
