/*
 * Drives a time-in-force dropdown for one step of a bracket order by mirroring order-entry
 * properties into Compose state. While on() is active, the options list follows the manager's
 * options property for this step, and off() detaches it. Assigning orderEntry moves the
 * current-value listener from the old entry to the new one and schedules a refresh. A selected
 * name is parsed back into a TimeInForce and written to the entry.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import com.cylania.runloop.RunLoopUpdater
import androidx.compose.runtime.mutableStateOf

import com.cylania.boule.ReadOnlyProperty
import com.cylania.text.TextBundle
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.TimeInForce
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce

import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager

class BracketTifDropDownViewModel(
    private val bracketOrderEntryManager: BracketOrderEntryManager,
    private val runLoop: RunLoop,
    private val step: BracketOrderType
) : BoulangerieOnDelegate, BoulangerieDelegate {

    interface Factory {
        fun create(step: BracketOrderType): BracketTifDropDownViewModel
    }

    val expandState = mutableStateOf(false)
    var orderEntry: OrderEntry? = null
        set (value) {
            // Detach from the previous entry first so its changes stop overwriting currentValue
            // once it is replaced.
            field?.let { orderEntry ->
                currentTifUpdater.off(orderEntry.timeInForceProperty())
            }
            field = value
            value?.let { orderEntry ->
                currentTifUpdater.on(orderEntry.timeInForceProperty()).schedule()
            }
        }
    /**
     * orderEntry is still null at construction, so this starts as an empty string until the
     * updater runs.
     */
    val currentValue= mutableStateOf(orderEntry?.timeInForce?.getDropDownName() ?: "")

    val optionLists = mutableStateOf(listOf<String>())

    val onDismiss = {
        expandState.value = false
    }

    val onToggle = {
        expandState.value = !expandState.value
    }

    /**
     * With no entry assigned, a selection is a no-op.
     */
    val onSelect = { newValue: String ->
        orderEntry?.timeInForce = TimeInForce.parse(newValue)
    }

    private val currentTifUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            currentValue.value = orderEntry?.timeInForce?.getDropDownName() ?: ""
        })
    }

    /**
     * A runloop updater that will update the optionLists variable
     */
    private val tifOptionsUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            optionLists.value = step.getTifProperty(bracketOrderEntryManager).get()?.map { it.getDropDownName() } ?: emptyList()
        })
    }

    override fun off() {
        tifOptionsUpdater.off(step.getTifProperty(bracketOrderEntryManager))
    }

    /**
     * Scheduling right away fills optionLists without waiting for the property to change.
     */
    override fun on() {
        tifOptionsUpdater.on(step.getTifProperty(bracketOrderEntryManager)).schedule()
    }

    override fun tearDown() {
        tifOptionsUpdater.tearDown()
    }
}

/**
 * Picks the options property matching the step, covering Trigger, Profit and StopLoss.
 */
private fun BracketOrderType.getTifProperty(bracketOrderEntryManager: BracketOrderEntryManager): ReadOnlyProperty<List<TimeInForce>> = when (this) {
    BracketOrderType.Trigger -> bracketOrderEntryManager.triggerTimeInForceOptionsProperty()
    BracketOrderType.Profit -> bracketOrderEntryManager.closeAtProfitTimeInForceOptionsProperty()
    BracketOrderType.StopLoss ->  bracketOrderEntryManager.stopLossTimeInForceOptionsProperty()
}

/**
 * Both the option list and the current value use these names, so onSelect parses exactly the
 * strings the dropdown shows.
 */
private fun TimeInForce.getDropDownName(): String = TextBundle.ORDER_ENTRY.getNestedText(this)
