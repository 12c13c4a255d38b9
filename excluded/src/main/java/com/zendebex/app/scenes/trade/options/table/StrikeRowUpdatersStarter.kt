/*
 * Lazily starts a strike row's four RunLoopUpdaters (orders-or-positions, ITM, ITM line and last
 * price) through the owning OptionsTableStrikeRowDelegateImpl. Each updater is held in a
 * Ref.ObjectRef slot passed in by the caller, so the caller and this invoker share the same
 * reference. A slot that is already non-null is left alone, so repeated invocation creates each
 * updater at most once while its slot stays set.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.MutableState
import com.cylania.runloop.RunLoopUpdater
import kotlin.jvm.internal.Ref
import tasty.ui.orderentry.table.ProTableStrikeEntry

internal class StrikeRowUpdatersStarter(
    private val ordersOrPositionsUpdater: Ref.ObjectRef<RunLoopUpdater?>,
    private val owner: OptionsTableStrikeRowDelegateImpl,
    private val strikeEntry: ProTableStrikeEntry,
    private val holder: OrdersOrPositionsStateHolder,
    private val itmUpdater: Ref.ObjectRef<RunLoopUpdater?>,
    private val putStrikeItmState: MutableState<Any>,
    private val callStrikeItmState: MutableState<Any>,
    private val itmLineUpdater: Ref.ObjectRef<RunLoopUpdater?>,
    private val index: Int,
    private val itmState: MutableState<Any>,
    private val lastPriceUpdater: Ref.ObjectRef<RunLoopUpdater?>,
    private val lastPriceState: MutableState<Any>,
) : () -> Unit {
    // Creates each row updater only if it has not been set up yet
    override fun invoke() {
        if (ordersOrPositionsUpdater.element == null) {
            ordersOrPositionsUpdater.element =
                owner.setupOrdersOrPositionsUpdater(strikeEntry, holder)
        }
        // A single updater receives both the put and the call ITM states together with the strike
        // entry.
        if (itmUpdater.element == null) {
            itmUpdater.element = owner.setupItmUpdater(
                putStrikeItmState,
                callStrikeItmState,
                strikeEntry
            )
        }
        if (itmLineUpdater.element == null) {
            itmLineUpdater.element = owner.setupItmLineUpdater(index, itmState, strikeEntry)
        }
        // The last-price updater is keyed by the row index and its state only; unlike the others,
        // it is not given the strike entry.
        if (lastPriceUpdater.element == null) {
            lastPriceUpdater.element = owner.setupLastPriceUpdater(index, lastPriceState)
        }
    }
}
