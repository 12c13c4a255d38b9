/*
 * Implements the manage-order-status action handler as a settable pass-through, where each call
 * goes to manageOrderStatusActionHandler when one is set. While it is null, the Boolean queries
 * report false and the RequestState actions return null, so callers get a plain negative answer
 * instead of an exception.
 */
package com.zendebex.app.scenes.order.orderstatus

import com.cylania.trade.model.ComplexOrderStatus
import com.cylania.trade.model.OrderStatus
import com.cylania.util.RequestState
import tasty.ui.orderstatus.ManageOrderStatusActionHandler

class AndroidManageOrderStatusActionHandlerImpl :
    AndroidManageOrderStatusActionHandler {

    /**
     * Null from construction; assigning a handler changes where every later call goes.
     */
    override var manageOrderStatusActionHandler: ManageOrderStatusActionHandler? = null

    override fun canViewComplexOrder(): Boolean {
        return manageOrderStatusActionHandler?.canViewComplexOrder() ?: false
    }

    override fun viewComplexOrder(complexOrderStatus: ComplexOrderStatus?): RequestState? {
        return manageOrderStatusActionHandler?.viewComplexOrder(complexOrderStatus)
    }

    override fun confirmCancelComplexOrder(complexOrderStatus: ComplexOrderStatus?, description: String?): Boolean {
        return manageOrderStatusActionHandler?.confirmCancelComplexOrder(complexOrderStatus, description) ?: false
    }

    /**
     * The four OrderStatus actions below share one pattern: the status, null included, is passed
     * through unchanged, and null comes back when no target is set.
     */
    override fun showReplaceFuturesRoll(orderStatus: OrderStatus?): RequestState? {
        return manageOrderStatusActionHandler?.showReplaceFuturesRoll(orderStatus)
    }

    override fun replaceOrder(orderStatus: OrderStatus?): RequestState? {
        return manageOrderStatusActionHandler?.replaceOrder(orderStatus)
    }

    override fun similarOrder(orderStatus: OrderStatus?): RequestState? {
        return manageOrderStatusActionHandler?.similarOrder(orderStatus)
    }

    override fun oppositeOrder(orderStatus: OrderStatus?): RequestState? {
        return manageOrderStatusActionHandler?.oppositeOrder(orderStatus)
    }
}
