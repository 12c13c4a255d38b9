/*
 * Sealed leg contract: implementers must sit in this package and module, and each must provide
 * description text.
 */
package com.zendebex.app.scenes.trade.bracketOrder

sealed interface StockLikeLegModel : ComplexOrderLegModel {
    val description: String
}
