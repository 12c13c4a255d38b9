/*
 * Drives a dropdown for choosing a bracket order's stop order type, and exposes Compose state for
 * whether the list is expanded, the shown label, the option labels and whether the control is
 * enabled. Setting orderEntry moves one run-loop updater from the old entry's order-type property
 * to the new one and schedules it, so currentValue follows the entry. on and off attach and detach
 * a second updater to the manager's selector-disabled property, and tearDown tears that updater
 * down. Choosing an option turns the label back into an OrderType constant and writes it to the
 * entry.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import androidx.compose.runtime.mutableStateOf

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce

import javax.inject.Inject

import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager

class BracketOrderTypeMutatorViewModel @Inject constructor(
        private val bracketOrderEntryManager: BracketOrderEntryManager,
        private val runLoop: RunLoop
) : BoulangerieDelegate, BoulangerieOnDelegate {

    var orderEntry: OrderEntry? = null
        set(value) {
            // The previous entry is detached first so its order-type changes no longer refresh the
            // label, and the new entry's updater is scheduled at once so the label shows its
            // current type without waiting for a change.
            field?.let {
                currentOrderTypeUpdater.off(it.orderTypeProperty())
            }
            field = value
            value?.let { currentOrderTypeUpdater.on(it.orderTypeProperty()).schedule() }
        }
    val expandState = mutableStateOf(false)
    /**
     * orderEntry is still null while this initializer runs, so the label starts as "" until an
     * entry is set.
     */
    val currentValue = mutableStateOf(orderEntry?.orderType?.getDropDownName() ?: "")
    /**
     * Computed once at construction, so later changes to the manager's stopOrderTypes are not
     * reflected.
     */
    val optionLists = bracketOrderEntryManager.stopOrderTypes.map { it.getDropDownName() }
    val enabledState = mutableStateOf(true)

    override fun off() {
        disableMutatorUpdater.off(bracketOrderEntryManager.stopOrderTypesSelectorDisabledProperty())
    }

    override fun on() {
        disableMutatorUpdater.on(bracketOrderEntryManager.stopOrderTypesSelectorDisabledProperty())
                .schedule()
    }

    override fun tearDown() {
        disableMutatorUpdater.tearDown()
    }

    val onDismiss: () -> Unit = {
        expandState.value = false
    }

    val onToggle: () -> Unit = {
        expandState.value = !expandState.value
    }

    /**
     * The label is uppercased and spaces become underscores, so a label "Stop Limit" would map to
     * STOP_LIMIT. This works only when a label matches its constant name after that change;
     * otherwise valueOf throws IllegalArgumentException.
     */
    val onSelect: (String) -> Unit = {
        orderEntry?.orderType = OrderType.valueOf(it.uppercase().replace(" ", "_"))
    }

    /**
     * Created on first use by on, off or tearDown. The scheduled block enables the selector
     * exactly when the manager does not report it disabled.
     */
    private val disableMutatorUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            enabledState.value = !bracketOrderEntryManager.isStopOrderTypeSelectorDisabled
        })
    }

    private val currentOrderTypeUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            currentValue.value = orderEntry?.orderType?.getDropDownName() ?: ""
        })
    }
}
