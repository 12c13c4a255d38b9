package com.zendebex.app.scenes.useractivity.orders.filter

import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.BoulangerieUserActivityModels
import tasty.ui.orderstatus.OrderStatusInputFilter
import tasty.ui.orderstatus.OrderStatusStateFilter

class OrdersFiltersBoulangerieDelegateImpl(
    boulangerieContext: BoulangerieContext = BoulangerieContext()
): OrdersFiltersBoulangerieDelegate {

    /**
     * The cast throws if the context's user activity models are not the boulangerie kind, so a
     * wrong context fails at construction.
     */
    private val models = boulangerieContext.userActivityModels.get() as BoulangerieUserActivityModels
    private val paginationManager = models.orderStatusManger.get().paginationManager

    override fun off() {}

    override fun orderStatusInputFilter(): OrderStatusInputFilter {
        // The same pagination manager's filter object is returned each call, so edits through it
        // persist between calls.
        return paginationManager.inputFilter
    }

    override fun orderStatusStateFilter(): OrderStatusStateFilter {
        return paginationManager.statusFilter
    }

    override fun tearDown() {}
}
