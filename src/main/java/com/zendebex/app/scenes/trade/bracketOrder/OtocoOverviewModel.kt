/*
 * Groups a trigger OrderStatusModel with a BaseOverviewModel as one immutable value.
 */
package com.zendebex.app.scenes.trade.bracketOrder

data class OtocoOverviewModel(
    val triggerContentModel: OrderStatusModel,
    val baseOverviewModel: BaseOverviewModel,
)
