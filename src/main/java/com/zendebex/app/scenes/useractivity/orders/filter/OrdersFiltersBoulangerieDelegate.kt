/*
 * Declares the delegate that hands the order filters screen its order-status input filter and its
 * state filter.
 */
package com.zendebex.app.scenes.useractivity.orders.filter

import com.zendebex.app.boulangerie.BoulangerieDelegate
import tasty.ui.orderstatus.OrderStatusInputFilter
import tasty.ui.orderstatus.OrderStatusStateFilter

interface OrdersFiltersBoulangerieDelegate: BoulangerieDelegate {
    fun orderStatusInputFilter(): OrderStatusInputFilter
    fun orderStatusStateFilter(): OrderStatusStateFilter
}
