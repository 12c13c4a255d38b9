/*
 * Defines what a futures roll screen needs from its delegate: the security, the source leg, and
 * the contracts rolled from and to. It also exposes the order entry and the margin dry-run
 * manager, along with commands that change quantity, limit price and action and that start
 * confirmation. Callbacks for limit cost and account changes let the implementer push updates back
 * to the caller.
 */
package com.zendebex.app.scenes.trade.underlying.rollfutures

import com.cylania.trade.model.Account
import com.cylania.trade.model.Action
import com.cylania.trade.model.Cost
import com.cylania.trade.model.CostEffect
import com.cylania.trade.model.FuturesContract
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderEntryLeg
import com.cylania.trade.model.Security
import com.cylania.tw.amargination.TwAmarginationDryRunManager
import com.zendebex.app.boulangerie.BoulangerieDelegate

import tasty.common.Quantity

interface RollFuturesBoulangerieDelegate: BoulangerieDelegate {
    fun security(): Security
    fun sourceLeg(): OrderEntryLeg
    fun sourceContract(): FuturesContract
    fun destinationContract(): FuturesContract
    /**
     * Nullable, like both account getters, so callers must handle an entry that has not been
     * created yet.
     */
    fun orderEntry(): OrderEntry?
    fun twAmarginationDryRunManager(): TwAmarginationDryRunManager
    fun costEffect(): CostEffect
    fun onLimitCostUpdated(updateLimitCostCallback: ((Cost?) -> Unit)?)
    fun createNewOrder(action: Action)
    fun beginConfirmation()
    fun currentAccount(): Account?
    fun updateQuantity(quantity: Quantity)
    fun adjustQuantityUp()
    fun adjustQuantityDown()
    fun incrementLimitPrice()
    fun decrementLimitPrice()
    /**
     * price defaults to null, so a caller can pass only costEffect by name.
     */
    fun setLimitCostByUser(price: Double? = null, costEffect: CostEffect?)
    fun isEdit(): Boolean
    fun associatedAccount(): Account?
    fun onAccountChange(callback: (Account?) -> (Unit))
}
