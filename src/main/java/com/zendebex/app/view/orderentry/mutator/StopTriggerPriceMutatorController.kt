/*
 * Drives the stop trigger price control of order entry. Taps, typed text and market price updates
 * all write the order entry's stopTriggerPrice, and the control shows that price back through a
 * throttled updater. The updater is registered for stopTriggerPrice changes on the assigned order
 * entry, so a change becomes a formatted updatePriceText call on the run loop. Market price moves
 * reseed the trigger only while no existing order is being edited. tearDown releases the updater
 * after the base class.
 */
package com.zendebex.app.view.orderentry.mutator

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.cylania.util.QuotePriceFormatter

import javax.inject.Inject

import tasty.common.util.NumberUtil
import tasty.runloop.RunLoop

private const val TITLE = "stop trigger"

class StopTriggerPriceMutatorController @Inject internal constructor(orderEntryManager: OrderEntryManager,
                                                                     orderEntryPricingState: OrderEntryPricingState,
                                                                     orderEntryMutationHelper: OrderEntryMutationHelper,
                                                                     runLoop: RunLoop,
                                                                     private val priceStepHelper: OrderEntryPriceStepHelper)
    : OrderPriceMutatorController(orderEntryManager, orderEntryPricingState, orderEntryMutationHelper, runLoop) {

    /**
     * Created on first use. The throttle limits how often the price text is reformatted, and the
     * block does nothing while no order entry is set.
     */
    private val stopTriggerPriceUpdater by lazy {
        RunLoopUpdater(runLoop.throttle(33) {
            orderEntry?.run {
                val value = QuotePriceFormatter.format(stopTriggerPrice, orderEntry)
                updatePriceText(value)
            }
        })
    }

    override var controllerDelegate: MutatorControllerDelegate? = null
        set(value) {
            // Registers this controller with the new delegate and gives it the title. A null
            // delegate only clears the field.
            field = value
            value?.setControllerDelegate(this)
            field?.setTitleText(TITLE)
        }

    override fun marketPriceChanged(marketPrice: Double) {
        // An order being edited keeps its stored trigger price instead of following the market.
        if (!orderEntryManager.isEditOrder) {
            orderEntry?.stopTriggerPrice = marketPrice
        }
    }

    override fun orderTypeChanged(orderType: OrderType) {
        // A switch into a stop-like type reseeds the trigger from the last known market price.
        if (isStopLike) {
            marketPriceChanged(orderEntryPricingState.marketPrice)
        }
    }

    override fun onLeftTap() {
        orderEntry?.run {
            // Each tap moves the price down one step as priceStepHelper defines it. onRightTap
            // does the same upward.
            this.stopTriggerPrice = priceStepHelper.decrement(stopTriggerPrice)
        }
    }

    override fun onRightTap() {
         orderEntry?.run {
            this.stopTriggerPrice = priceStepHelper.increment(stopTriggerPrice)
         }
    }

    override fun onEditText(newText: String?) {
        val proposedPrice = QuotePriceFormatter.formatToDouble(newText, orderEntry)
        // Unparsable or insignificant input leaves the price unchanged. The refresh below still
        // runs, so the field is rewritten with the current formatted price.
        if (NumberUtil.isSignificant(proposedPrice)) {
            orderEntry?.stopTriggerPrice = proposedPrice
        }
        stopTriggerPriceUpdater.schedule()
    }

    override fun onActionEvent() {
        // Committing the field locks the limit price in the shared pricing state.
        orderEntryPricingState.isLimitPriceLocked = true
    }

    override var orderEntry: OrderEntry? = null
        get() = super.orderEntry
        set(value) {
            super.orderEntry = value

            val oldOrderEntry = orderEntry
            if (oldOrderEntry != null) {
                stopTriggerPriceUpdater.off(oldOrderEntry, OrderEntry.Property.stopTriggerPrice)
            }
            field = value
            val newOrderEntry = orderEntry
            if (newOrderEntry != null) {
                // Listening on the new entry keeps the text in step with later changes, and the
                // immediate schedule shows its current price at once.
                stopTriggerPriceUpdater.on(newOrderEntry, OrderEntry.Property.stopTriggerPrice)
                stopTriggerPriceUpdater.schedule()
            }
        }

    override fun tearDown() {
        super.tearDown()

        // Runs after the base teardown, so the updater is released last.
        stopTriggerPriceUpdater.tearDown()
    }
}
