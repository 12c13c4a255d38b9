/*
 * Maps each bracket step to its field label, its percent property key on the entry manager, and
 * the manager's current percent; Trigger has no percent, so it gets an empty label and a null key
 * and value.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import tasty.common.Percent
import tasty.ui.orderentry.complex.BracketOrderEntryManager

internal fun BracketOrderType.getLabel(): String {
    return when (this) {
        BracketOrderType.Trigger -> ""
        BracketOrderType.Profit -> "Target Profit Percent"
        BracketOrderType.StopLoss -> "Stop Loss Percent"
    }
}

/**
 * The view model registers and unregisters its updater with this key, so a Trigger step passes
 * null.
 */
internal fun BracketOrderType.getPercentKey(): BracketOrderEntryManager.Property? {
    return when (this) {
        BracketOrderType.Trigger -> null
        BracketOrderType.Profit -> BracketOrderEntryManager.Property.maxProfitPercent
        BracketOrderType.StopLoss -> BracketOrderEntryManager.Property.stopLossPercent
    }
}

internal fun BracketOrderType.getPercentValue(bracketOrderEntryManager: BracketOrderEntryManager): Percent? {
    return when (this) {
        BracketOrderType.Trigger -> null
        BracketOrderType.Profit -> bracketOrderEntryManager.maxProfitPercent
        BracketOrderType.StopLoss -> bracketOrderEntryManager.stopLossPercent
    }
}
