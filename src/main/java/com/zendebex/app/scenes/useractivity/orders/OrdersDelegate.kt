/*
 * Combines the complex-order and BoulangerieDelegate contracts with access to trade transitions,
 * complex order status and loading readiness.
 */
package com.zendebex.app.scenes.useractivity.orders

import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.scenes.order.viewComplex.ComplexOrdersDelegate

import tasty.mobile.trade.TradeViewTransitionHelper
import tasty.ui.orderstatus.ComplexOrderStatusManager

interface OrdersDelegate : ComplexOrdersDelegate, BoulangerieDelegate {
    fun tradeViewTransitionHelper(): TradeViewTransitionHelper
    fun complexOrderStatusManager(): ComplexOrderStatusManager
    /**
     * Receives the order-entry ready flag as a Boolean.
     */
    fun onLoadingStateIsReadyUpdated(loadingStateIsReadyCallback: ((Boolean) -> Unit)?)
}
