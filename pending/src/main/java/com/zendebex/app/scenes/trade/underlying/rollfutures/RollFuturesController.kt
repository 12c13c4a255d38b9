package com.zendebex.app.scenes.trade.underlying.rollfutures

import androidx.lifecycle.e_2

/**
 * Controller for the roll-futures screen, with its lifecycle type included.
 */
interface RollFuturesController : e_2 {
    fun logTradeScreenShownEvent()
}
