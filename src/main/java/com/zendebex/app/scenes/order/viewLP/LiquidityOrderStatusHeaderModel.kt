package com.zendebex.app.scenes.order.viewLP

import androidx.compose.ui.text.AnnotatedString
import com.cylania.trade.model.OrderStatusState

/**
 * Display model for the liquidity order status header.
 */
data class LiquidityOrderStatusHeaderModel(
    val symbol: AnnotatedString,
    val time: String,
    val allocationType: String?,
    val orderState: OrderStatusState?,
    val isPartialFill: Boolean,
)
