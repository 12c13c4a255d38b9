/*
 * Forwards pairs-trading open and edit requests to a target callbacks object that can be set or
 * swapped after construction, so callers can hold this instance before the real handler exists.
 */
package com.zendebex.app.scenes.order.orderstatus

import com.cylania.trade.model.ComplexOrderEntry
import com.cylania.trade.model.ComplexOrderStatus
import com.cylania.util.RequestState
import tasty.ui.orderentry.complex.ComplexOrderManagerUiCallbacks

/**
 * Passes calls on to [complexOrderManagerUiCallbacks] when one is set; returns null otherwise.
 */
class AndroidComplexOrderManagerUiCallbacksImpl :
    AndroidComplexOrderManagerUiCallbacks {

    /**
     * Starts null, so both pairs-trading calls return null until a target is assigned; reassigning
     * it redirects later calls.
     */
    override var complexOrderManagerUiCallbacks: ComplexOrderManagerUiCallbacks? = null

    override fun openNewPairsTrading(complexOrderEntry: ComplexOrderEntry?): RequestState? {
        return complexOrderManagerUiCallbacks?.openNewPairsTrading(complexOrderEntry)
    }

    override fun openEditPairsTrading(complexOrderEntry: ComplexOrderStatus?): RequestState? {
        return complexOrderManagerUiCallbacks?.openEditPairsTrading(complexOrderEntry)
    }

    override fun showBracketOrderView(): RequestState {
        TODO("Not yet implemented")
    }
}
