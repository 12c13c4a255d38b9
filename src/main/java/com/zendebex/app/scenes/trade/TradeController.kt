/*
 * Declares a lifecycle-observing controller that routes a trade view according to a supplied
 * transition context.
 */
package com.zendebex.app.scenes.trade

import androidx.lifecycle.DefaultLifecycleObserver
import tasty.mobile.trade.TradeViewTransitionContext

interface TradeController : DefaultLifecycleObserver {
    fun handleTradeViewNavigation(view: TradeView, tradeViewTransitionContext: TradeViewTransitionContext)
}
