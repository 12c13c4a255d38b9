/*
 * Relays changes to an order leg's security, action or quantity to a single onLegChanged callback.
 * Reassigning orderEntryLeg unsubscribes the old leg's three properties, subscribes the new leg's,
 * and then schedules the block so the listener can react to the swap itself. off() clears the leg
 * and tearDown() releases the updater.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntryLeg
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.extension.scheduleOnce

import tasty.runloop.RunLoop

class OrderEntryLegViewModel(
    private val runLoop: RunLoop
) : BoulangerieDelegate {

    var onLegChanged: (() -> Unit)? = null

    var orderEntryLeg: OrderEntryLeg? = null
        set(newValue) {
            val current = field;
            if (current != null) {
                legModelUpdater.off(
                    current.quantityProperty(),
                    current.securityProperty(),
                    current.actionProperty()
                )
            }
            field = newValue
            if (newValue != null) {
                legModelUpdater
                    .on(newValue.securityProperty())
                    .on(newValue.actionProperty())
                    .on(newValue.quantityProperty())
                    .schedule()
            }
        }

    private val legModelUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            // Does nothing until a listener has been assigned.
            onLegChanged?.invoke();
        })
    }

    override fun off() {
        orderEntryLeg = null
    }

    override fun tearDown() {
        legModelUpdater.tearDown()
    }
}
