/*
 * Pairs preformatted action and quantity text and an action color with the StockLikeLegModel
 * description.
 */
package com.zendebex.app.scenes.trade.bracketOrder

import androidx.compose.ui.graphics.Color

data class OrderStatusStockLikeLegModel(
    val action: String,
    val actionColor: Color,
    val quantity: String,
    override val description: String
) : StockLikeLegModel
