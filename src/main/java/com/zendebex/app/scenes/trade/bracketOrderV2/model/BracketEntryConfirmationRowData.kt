/*
 * Defines the rows of a bracket order confirmation. Each row maps to a string resource title and a
 * text variant, and both flip on whether the row belongs to the profit or the loss side. The
 * companion lists fix which rows each order kind shows, and in what order.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.model

import com.zendebex.app.R
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent

enum class BracketEntryConfirmationRowData {
    ORDER_TYPE,
    LIMIT_PRICE,
    TIME_IN_FORCE,
    PROFIT_LOSS,
    STOP_PRICE;

    fun title(isProfitOrder: Boolean) = when (this) {
        ORDER_TYPE -> R.string.order_type_title
        LIMIT_PRICE -> R.string.limit_price_title
        STOP_PRICE -> R.string.stop_price_title
        TIME_IN_FORCE -> R.string.tif_title
        // PROFIT_LOSS is the only row whose title depends on the flag. It reads as an estimated
        // profit or an estimated loss.
        PROFIT_LOSS -> if (isProfitOrder) R.string.profit_est else R.string.loss_est
    }

    fun valueTextVariant(isProfitOrder: Boolean) = when (this) {
        // Profit values render as Positive and loss values as Negative; every other row uses
        // Primary.
        PROFIT_LOSS -> if (isProfitOrder) TextComponent.TextInline.Variant.Positive else TextComponent.TextInline.Variant.Negative
        else -> TextComponent.TextInline.Variant.Primary
    }

    companion object {
        val CloseAtProfit = listOf(ORDER_TYPE, LIMIT_PRICE, TIME_IN_FORCE, PROFIT_LOSS)
        val StopLossStopMarket = listOf(ORDER_TYPE, STOP_PRICE, TIME_IN_FORCE, PROFIT_LOSS)
        /**
         * The stop-limit list puts LIMIT_PRICE after STOP_PRICE, giving five rows instead of four.
         */
        val StopLossStopLimit = listOf(ORDER_TYPE, STOP_PRICE, LIMIT_PRICE, TIME_IN_FORCE, PROFIT_LOSS)

        val previewData_profit = CloseAtProfit.map { it to "100.00" }
        val previewData_loss = StopLossStopMarket.map { it to "-10.00" }
    }

}
