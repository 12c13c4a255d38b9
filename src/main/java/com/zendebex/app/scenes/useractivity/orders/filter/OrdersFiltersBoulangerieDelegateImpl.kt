/*
 * Exposes the order-status input and state filters held by the pagination manager. That manager is
 * looked up once, at construction, through the given BoulangerieContext. Each getter then rereads
 * its property on that same manager, and off and tearDown do nothing.
 */
package com.zendebex.app.scenes.useractivity.orders.filter

import com.zendebex.app.boulangerie.BoulangerieContext
import tasty.ui.orderstatus.OrderStatusInputFilter
import tasty.ui.orderstatus.OrderStatusStateFilter

class OrdersFiltersBoulangerieDelegateImpl(
    boulangerieContext: BoulangerieContext = BoulangerieContext()
): OrdersFiltersBoulangerieDelegate {

    private val models = boulangerieContext.userActivityModels.get()
    private val paginationManager = models.orderStatusManger.get().paginationManager

    override fun off() {}

    override fun orderStatusInputFilter(): OrderStatusInputFilter {
        return paginationManager.inputFilter
    }

    override fun orderStatusStateFilter(): OrderStatusStateFilter {
        return paginationManager.statusFilter
    }

    override fun tearDown() {}
}
