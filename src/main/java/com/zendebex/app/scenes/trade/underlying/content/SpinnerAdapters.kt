/*
 * Supplies the two spinner adapters, one for order type and one for tif, from a single object.
 */
package com.zendebex.app.scenes.trade.underlying.content

interface SpinnerAdapters{
    val orderTypeSpinnerAdapter: UnderlyingTradeSpinnerAdapter
    val tifSpinnerAdapter: UnderlyingTradeSpinnerAdapter
}
