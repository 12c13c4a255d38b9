/*
 * Lifecycle observer for the roll screen that also logs the trade-screen-shown event.
 */
package com.zendebex.app.scenes.trade.underlying.rollfutures

import androidx.lifecycle.DefaultLifecycleObserver

interface RollFuturesController : DefaultLifecycleObserver {
    fun logTradeScreenShownEvent()
}
