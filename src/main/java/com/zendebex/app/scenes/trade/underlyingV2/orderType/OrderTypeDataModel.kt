/*
 * Bundles an order-type menu's choices, its current choice and a click callback into one immutable
 * value a menu can render. It is generic, so the same shape carries OrderType or CostEffect
 * values. The companion holds two fixed samples with no-op callbacks, one for each value type.
 */
package com.zendebex.app.scenes.trade.underlyingV2.orderType

import com.cylania.trade.model.CostEffect
import com.cylania.trade.model.OrderType
import com.zendebex.app.compose.reusable.BottomMenuOption

data class OrderTypeDataModel<T>(
    val orderTypeOptions: List<BottomMenuOption<T>>,
    val selectedOrderType: BottomMenuOption<T>?,
    val onClickOrderType: (T) -> Unit ) {

    companion object {

        /**
         * The selected option is a separate instance built with the same arguments as the Limit
         * entry, and the trailing empty lambda is the no-op onClickOrderType.
         */
        val previewData = OrderTypeDataModel(
            listOf(
                BottomMenuOption(OrderType.LIMIT, "Limit", "Limit Order"),
                BottomMenuOption(OrderType.MARKET, "Market", "Market Order"),
                BottomMenuOption(OrderType.STOP_MARKET, "Stop", "Stop Order"),
                BottomMenuOption(OrderType.STOP_LIMIT, "Stop Limit", "Stop Limit Order")
            ),
            BottomMenuOption(OrderType.LIMIT, "Limit", "Limit Order")
        ) { }

        /**
         * T is inferred as CostEffect here, so this sample describes roll cost choices rather than
         * order types.
         */
        val rollingFuturesPreviewData = OrderTypeDataModel(
            listOf(
                BottomMenuOption(CostEffect.NO_COST, "No cost", "Aim to roll the position with no cost or credit"),
                BottomMenuOption(CostEffect.CREDIT, "Credit", "Aim to roll the position for a net credit with a specified minimum credit amount"),
                BottomMenuOption(CostEffect.DEBIT, "Debit", "Aim to roll the position for a net debit with a specified maximum debit amount")
            ),
            BottomMenuOption(CostEffect.NO_COST, "No cost", "todo")
        ) { }
    }
}
