/*
 * Helpers that map each BracketOrderType to the matching order entry held by a
 * BracketOrderEntryManager, and that turn a Security into its display symbol through TwSymbolUtil.
 */
@file:JvmName("BracketOverviewViewModelKt")

package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.Security
import com.cylania.trade.util.TwSymbolUtil

import tasty.ui.orderentry.complex.BracketOrderEntryManager

/**
 * The when has no else branch, so it must cover every BracketOrderType and a new type will not
 * compile until it gets a branch here.
 */
fun BracketOrderType.getOrderEntry(manager: BracketOrderEntryManager): OrderEntry = when (this) {
    BracketOrderType.Trigger -> manager.triggerEntry
    BracketOrderType.Profit -> manager.closeAtProfitEntry
    BracketOrderType.StopLoss -> manager.stopLossEntry
}

fun Security.toUserFriendlySymbol(): String {
    return TwSymbolUtil.INSTANCE.translateForDisplay(this)
}
