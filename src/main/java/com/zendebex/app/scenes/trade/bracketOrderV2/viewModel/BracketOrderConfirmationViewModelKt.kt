/*
 * Produces the display text for one confirmation row of a closing order, choosing profit-side or
 * stop-loss-side values from the BracketResult by isProfitOrder. Prices are formatted against the
 * order entry's underlying security, and the price rows fall back to an empty string when the
 * result is null.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.viewModel

import com.cylania.trade.BracketResult
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.util.CostFormatUtil
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.scenes.trade.bracketOrderV2.model.BracketEntryConfirmationRowData
import com.zendebex.app.scenes.trade.underlyingV2.orderType.getOrderTypeTitle
import tasty.mobile.util.UnderlyingOrderConfirmationUtil

/**
 * Text shown for [row] of a closing order, either the profit or the stop loss side.
 */
internal fun getValue(
    row: BracketEntryConfirmationRowData,
    orderEntry: OrderEntry,
    isProfitOrder: Boolean,
    result: BracketResult?,
): String {
    // There is no else branch, so this when must cover every row kind.
    return when (row) {
        BracketEntryConfirmationRowData.ORDER_TYPE -> getOrderTypeTitle(orderEntry.orderType)
        BracketEntryConfirmationRowData.LIMIT_PRICE -> {
            // The profit side reads profitLimit, which is itself nullable. The stop loss side
            // reads stopLossLimit directly from the result, and either null falls through to an
            // empty string.
            if (isProfitOrder) {
                result?.profitLimit?.let {
                    QuotePriceFormatter.formatPriceCurrency(it.value, orderEntry.underlyingSecurity)
                }
            } else {
                result?.let {
                    QuotePriceFormatter.formatPriceCurrency(it.stopLossLimit, orderEntry.underlyingSecurity)
                }
            } ?: ""
        }
        BracketEntryConfirmationRowData.TIME_IN_FORCE -> {
            UnderlyingOrderConfirmationUtil.getTimeInForceDescription(
                orderEntry
            )
        }
        // The offset keeps its sign while the percent is shown as an absolute value. For example,
        // a percent of -2.5 prints as the formatted offset followed by (2.5).
        BracketEntryConfirmationRowData.PROFIT_LOSS -> {
            if (isProfitOrder) {
                val profitOffset = CostFormatUtil.currency2SignedDecimal(
                    result?.profitOffset, false
                )
                val profitPercentDecimal = result?.profitPercent?.abs()
                "$profitOffset (${profitPercentDecimal})"
            } else {
                val stopLossOffset = CostFormatUtil.currency2SignedDecimal(
                    result?.stopLossOffset, false
                )
                val stopLossPercentDecimal = result?.stopLossPercent?.abs()
                "$stopLossOffset (${stopLossPercentDecimal})"
            }
        }
        // Only the stop loss side has a trigger price, so isProfitOrder is ignored here.
        BracketEntryConfirmationRowData.STOP_PRICE -> {
            result?.let {
                QuotePriceFormatter.formatPriceCurrency(it.stopLossTrigger, orderEntry.underlyingSecurity)
            } ?: ""
        }
    }
}
