/*
 * Contract for an order status delegate that exposes its OrderStatusModel, binds the market price,
 * keeps a nullable order status from a complex order and takes part in teardown.
 */
package com.zendebex.app.scenes.order.orderstatus

import com.cylania.boule.TearDownable
import com.cylania.trade.model.OrderStatus
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.scenes.trade.bracketOrder.OrderStatusModel

interface OrderStatusDelegate : BoulangerieDelegate, TearDownable {
    fun bindMarketPrice()
    fun getOrderStatusModel(): OrderStatusModel
    var orderStatusFromComplexOrder: OrderStatus?
    fun updateCancelComplexButtonState()
}
