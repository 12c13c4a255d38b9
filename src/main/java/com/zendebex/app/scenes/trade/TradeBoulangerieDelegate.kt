/*
 * Defines the contract a trade screen uses to reach order-entry state, on top of the lifecycle
 * methods it inherits. Two methods register callbacks for strategy changes. The rest query or
 * command the current order entry, the underlying quote and security, the selected positions and
 * the confirmation state.
 */
package com.zendebex.app.scenes.trade

import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.Security
import com.cylania.trade.model.UnderlyingQuote
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import tasty.ui.position.SelectedPositionsManager

interface TradeBoulangerieDelegate : BoulangerieDelegate, BoulangerieOnDelegate {

    fun onDisableStrategySelectionUpdated(callback: (Boolean) -> Unit)
    fun onStrategyPlayUpdated(callback: (OrderEntry?) -> Unit)
    fun isOptionChainPresent(): Boolean
    fun updateExpirationRanges()
    fun underlyingQuote(): UnderlyingQuote?
    fun underlyingSecurity(): Security?
    fun startStockOrder()
    fun selectedPositionsManager(): SelectedPositionsManager?
    fun orderEntry(): OrderEntry?
    fun setOrderFormConfirmationState(isConfirmation: Boolean)
    fun resetStates()

}
