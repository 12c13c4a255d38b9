/*
 * An order type counts as market when OrderType.MARKET_LIKE contains it.
 */
package com.zendebex.app.extension

import com.cylania.trade.model.OrderType

fun OrderType.isMarketOrder(): Boolean {
    return OrderType.MARKET_LIKE.contains(this)
}
