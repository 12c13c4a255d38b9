/*
 * Builds leg display models for a bracket order, either from an order entry's legs or from a list
 * of positions. Each leg gets a base model holding quantity state and a callback that routes
 * quantity edits to the manager by bracket order type. That base model is then wrapped as a
 * stock-like or option-like leg model.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import androidx.compose.runtime.mutableStateOf

import com.cylania.text.SecurityFormatter
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.model.SecurityEntry
import com.cylania.trade.util.DataFormatUtil
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderOptionLikeLegModel
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderStockLikeLegModel
import com.zendebex.app.scenes.trade.bracketOrder.ComplexOrderLegModel
import com.zendebex.app.scenes.trade.bracketOrder.OrderBaseLegModel

import tasty.ui.orderentry.complex.BracketOrderEntryManager

/**
 * The same resetQuantity callback is shared by every leg built here.
 */
fun OrderEntry.getLegsModel(
    bracketOrderEntryManager: BracketOrderEntryManager,
    resetQuantity: () -> Unit,
): List<ComplexOrderLegModel> {
    return legs.map {
        getLegModel(it, bracketOrderEntryManager, resetQuantity)
    }
}

/**
 * Position legs use the default no-op reset, so a rejected quantity update is not reverted for
 * them.
 */
fun List<PositionEntry>.getLegsModel(
    bracketOrderEntryManager: BracketOrderEntryManager,
): List<ComplexOrderLegModel> {
    return map {
        getLegModel(it, bracketOrderEntryManager)
    }
}

private fun getLegModel(
    securityEntry: SecurityEntry,
    bracketOrderEntryManager: BracketOrderEntryManager,
    resetQuantity: () -> Unit = {},
): ComplexOrderLegModel {
    val quantity = DataFormatUtil.quantity(securityEntry)
    val quantityState = mutableStateOf(quantity)
    // The lambda's quantity parameter shadows the outer formatted quantity. Trigger edits reset
    // only when the manager returns false. Profit and StopLoss edits reset after every update, and
    // other types are ignored.
    val onQuantityChanged: (String, BracketOrderType) -> Unit = { quantity, bracketOrderType ->
        when (bracketOrderType) {
            BracketOrderType.Trigger -> {
                if (!bracketOrderEntryManager.updateTriggerOrderQuantity(quantity)) {
                    resetQuantity.invoke()
                }
            }

            BracketOrderType.Profit,
            BracketOrderType.StopLoss,
            -> {
                bracketOrderEntryManager.updateCloseOrderQuantity(quantity)
                resetQuantity.invoke()
            }

            else -> {}
        }
    }
    val orderLegModel = OrderBaseLegModel(
        quantity = quantityState,
        onQuantityChanged = onQuantityChanged,
        isBuy = securityEntry.isLong,
        isOpen = securityEntry.isOpen,
        forceUneditable = bracketOrderEntryManager.visualMode?.isEdit == true
    )
    // Underlying-like is tested first, so a security that is both is treated as stock-like. A
    // security that is neither throws, and the exception escapes the map, so no list is built.
    when {
        securityEntry.isUnderlyingLike -> {
            return BracketOrderStockLikeLegModel(
                SecurityFormatter.unitDescription(securityEntry.security).uppercase(),
                orderLegModel
            )
        }

        securityEntry.isOptionLike -> {
            // A missing expiration date or call/put value becomes "".
            return BracketOrderOptionLikeLegModel(
                expirationDate = SecurityFormatter
                    .expirationDate(securityEntry.expirationDate) ?: "",
                daysToExpiration = SecurityFormatter.daysToExpiration(securityEntry.security),
                strikePrice = SecurityFormatter.strikePrice(securityEntry.security),
                optionType = securityEntry.callOrPut?.shortCode ?: "",
                baseModel = orderLegModel
            )
        }

        else -> throw IllegalStateException("Unsupported security type")
    }
}
