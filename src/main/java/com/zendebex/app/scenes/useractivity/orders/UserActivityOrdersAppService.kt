/*
 * Declares the app service behind the orders list. It exposes the order-status filters and
 * managers, nullable callbacks for changed order lists and notifications, checks and switches the
 * account a notification belongs to, and controls paged loading through separate first-page and
 * next-page calls.
 */
package com.zendebex.app.scenes.useractivity.orders

import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.Security
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import tasty.mobile.notification.OrderNotification
import tasty.ui.orderstatus.ComplexOrderStatusManager
import tasty.ui.orderstatus.OrderStatusInputFilter
import tasty.ui.orderstatus.OrderStatusManager
import tasty.ui.orderstatus.OrderStatusStateFilter

/**
 * Implementations must also provide the members of BoulangerieDelegate and BoulangerieOnDelegate.
 */
interface UserActivityOrdersAppService : BoulangerieDelegate, BoulangerieOnDelegate {
    fun orderStatusStateFilter(): OrderStatusStateFilter
    fun orderStatusManager(): OrderStatusManager
    fun complexOrderStatusManager(): ComplexOrderStatusManager
    var onOrderStatusChanged: ((List<OrderStatus>) -> Unit)?
    var onNotificationChanged: ((OrderNotification) -> Unit)?
    fun isAccountSame(notification: OrderNotification): Boolean
    fun getOrderStatus(notification: OrderNotification): OrderStatus?
    fun setCurrentAccount(notification: OrderNotification)
    fun refreshAccount()
    fun setPreferenceAdapterPaginationManager()
    fun scheduleFirstPageFetch()
    fun loadNextPage()
    fun orderStatusInputFilter(): OrderStatusInputFilter
    var security: Security?
}
