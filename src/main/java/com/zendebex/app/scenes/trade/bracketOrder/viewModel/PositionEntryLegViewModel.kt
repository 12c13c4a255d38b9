/*
 * Uses the same pattern as the order-leg view model, but for a position entry, watching only its
 * quantity property. Setting positionEntry moves that subscription to the new entry and schedules
 * onLegChanged; setting it to null, as off() does, only detaches.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.PositionEntry
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.extension.scheduleOnce

import tasty.runloop.RunLoop

class PositionEntryLegViewModel(
    private val runLoop: RunLoop
) : BoulangerieDelegate {

    var onLegChanged: (() -> Unit)? = null

    var positionEntry: PositionEntry? = null
        set(newValue) {
            val current = field;
            if (current != null) {
                legModelUpdater.off(current.quantityProperty())
            }
            field = newValue
            // schedule() is requested right after binding, so the listener can react to a new
            // entry before its quantity ever changes.
            if (newValue != null) {
                legModelUpdater.on(newValue.quantityProperty()).schedule()
            }
        }

    private val legModelUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            onLegChanged?.invoke();
        })
    }

    override fun off() {
        positionEntry = null
    }

    override fun tearDown() {
        legModelUpdater.tearDown()
    }
}
