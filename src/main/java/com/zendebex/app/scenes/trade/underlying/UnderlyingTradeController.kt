/*
 * Declares what the trade screen's controller does: it observes the fragment's lifecycle, handles
 * view transitions, logs screen display, and decides which zero hash footer appears.
 */
package com.zendebex.app.scenes.trade.underlying

import androidx.lifecycle.DefaultLifecycleObserver
import tasty.mobile.trade.TradeViewTransitionContext

interface UnderlyingTradeController : DefaultLifecycleObserver {
    fun handleTradeViewTransition(view: UnderlyingTradeView, context: TradeViewTransitionContext)
    fun logTradeScreenShownEvent()
    fun showZeroHashDialog()
    fun showCryptoDisabledNotice(): Boolean
    fun showEnableCryptoZeroHashView(): Boolean
    fun onEnableCryptoClick()
}
