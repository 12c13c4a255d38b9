/*
 * Holds an overview title with its order status rows.
 */
package com.zendebex.app.scenes.trade.bracketOrder

data class BaseOverviewModel(
    val title:String,
    val orderStatusModels:List<OrderStatusModel>,
)
