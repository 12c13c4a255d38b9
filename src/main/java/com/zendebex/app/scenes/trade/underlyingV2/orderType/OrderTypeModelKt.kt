/*
 * Supplies display text for order types: titles from the order-entry text bundle keyed by type,
 * and subtitles as string resource ids that callers resolve.
 */
@file:JvmName("OrderTypeModelKt")

package com.zendebex.app.scenes.trade.underlyingV2.orderType

import com.cylania.text.TextBundle
import com.cylania.trade.model.OrderType
import com.zendebex.app.R

fun getOrderTypeTitle(orderType: OrderType): String = TextBundle.ORDER_ENTRY.getNestedText(orderType)

/**
 * Only these four types have a description; any other type yields null.
 */
internal fun getOrderTypeSubTitle(orderType: OrderType) : Int? {
    return when (orderType) {
        OrderType.MARKET -> R.string.order_type_market_desc
        OrderType.LIMIT -> R.string.order_type_limit_desc
        OrderType.STOP_MARKET -> R.string.order_type_stop_market_desc
        OrderType.STOP_LIMIT -> R.string.order_type_stop_limit_desc
        else -> null
    }
}
