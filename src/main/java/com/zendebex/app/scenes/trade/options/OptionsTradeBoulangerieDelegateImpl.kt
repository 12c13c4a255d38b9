/*
 * Answers the options-trade delegate queries from trade, session and position models held by a
 * BoulangerieContext. The loading state, app session and selected-positions manager are resolved
 * once at construction and cached in fields. The order entry manager and the underlying security
 * are read again on every call, so those answers follow later changes.
 */
package com.zendebex.app.scenes.trade.options

import com.cylania.orderEntry.model.OrderEntryMode
import com.cylania.trade.model.OrderEntry
import com.zendebex.app.boulangerie.BoulangerieContext
import tasty.ui.position.SelectedPositionsManager

class OptionsTradeBoulangerieDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext()
) : OptionsTradeBoulangerieDelegate {
    private val tradeModels =
        boulangerieContext.tradeModels.get()
    private val orderEntryLoadingState =
        tradeModels.orderEntryLoadingState.get()
    private val appSession =
        boulangerieContext.sessionModels.get().appSession.get()
    private val selectedPositionsManager =
        boulangerieContext.positionsManagerModels.get().selectedPositionsManager.get()

    private fun getPreferredOrderEntryMode(): OrderEntryMode {
        // With no stored view preferences the mode falls back to TABLE.
        val preference = appSession.orderEntryViewPreferences ?: return OrderEntryMode.TABLE
        return preference.getInitialOrderEntryMode()
    }

    override fun isUnderlyingFutures(): Boolean {
        // A missing security or asset type yields false rather than null.
        return orderEntryLoadingState.getUnderlyingSecurity()?.getAssetType()
            ?.isUnderlyingFutures() == true
    }

    override fun off() {}

    override fun orderEntry(): OrderEntry? {
        return tradeModels.orderEntryManager.get()?.getOrderEntry()
    }

    override fun preferredOptionTradeMode(): OrderEntryMode {
        val preferredOrderEntryMode = getPreferredOrderEntryMode()
        return when {
            // STOCK is never returned here: it is mapped to TABLE, and every other mode passes
            // through unchanged, e.g. CURVE-style preferences stay as they are.
            preferredOrderEntryMode != OrderEntryMode.STOCK -> preferredOrderEntryMode
            else -> OrderEntryMode.TABLE
        }
    }

    override fun selectedPositionsManager(): SelectedPositionsManager = selectedPositionsManager

    override fun tearDown() {}
}
