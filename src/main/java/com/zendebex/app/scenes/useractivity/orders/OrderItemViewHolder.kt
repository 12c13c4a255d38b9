/*
 * Shared contract for order list rows: exposes the row view, binds an OrderStatus summary, toggles
 * and queries the action area, and receives the action model.
 */
package com.zendebex.app.scenes.useractivity.orders

import android.view.View
import com.cylania.trade.model.OrderStatus
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsModel

internal interface OrderItemViewHolder {
    val view: View

    fun bindSummaryView(orderStatus: OrderStatus)

    fun collapseActionView()
    fun expandActionView()
    fun isActionViewVisible(): Boolean

    fun setOrderStatusActions(actionsModel: ManageOrderStatusActionsModel)
}
