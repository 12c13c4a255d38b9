/*
 * Joins a stock leg's description with a shared base leg, fulfilling StockLikeLegModel.
 */
package com.zendebex.app.scenes.trade.bracketOrder

data class BracketOrderStockLikeLegModel(
    override val description: String,
    val baseModel: OrderBaseLegModel
) : StockLikeLegModel
