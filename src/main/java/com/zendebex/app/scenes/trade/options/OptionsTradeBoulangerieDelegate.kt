/*
 * Declares what options-trade screens ask of the shared data layer: whether the underlying is a
 * futures product, the current order entry, the preferred option entry mode and the
 * selected-positions manager.
 */
package com.zendebex.app.scenes.trade.options

import com.cylania.orderEntry.model.OrderEntryMode
import com.cylania.trade.model.OrderEntry
import com.zendebex.app.boulangerie.BoulangerieDelegate
import tasty.ui.position.SelectedPositionsManager

interface OptionsTradeBoulangerieDelegate : BoulangerieDelegate {
    fun isUnderlyingFutures(): Boolean
    fun orderEntry(): OrderEntry?
    fun preferredOptionTradeMode(): OrderEntryMode
    fun selectedPositionsManager(): SelectedPositionsManager
}
