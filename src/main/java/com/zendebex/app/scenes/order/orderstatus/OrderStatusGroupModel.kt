/*
 * Holds one menu group's actions, in the same order as the source group's items.
 */
package com.zendebex.app.scenes.order.orderstatus

data class OrderStatusGroupModel(
    val orderStatusActions: List<OrderStatusActionModel>
)
