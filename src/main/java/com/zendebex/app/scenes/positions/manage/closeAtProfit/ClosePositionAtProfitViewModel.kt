/*
 * A view model for closing a position at a profit percentage. It copies a percent stepper helper's
 * input text and its increase and decrease availability into Compose state, and submits a chosen
 * close order. Callers assign inputHelper and the menu items, then on() subscribes run-loop
 * updaters to the helper's properties, off() unsubscribes them and tearDown() releases them. Typed
 * text reaches the helper only on submit or when the keyboard is dismissed.
 */
package com.zendebex.app.scenes.positions.manage.closeAtProfit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cylania.trade.model.SecurityEntry
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.positions.manage.ManagePositionsCoordinator
import com.zendebex.app.scenes.positions.manage.selectOrderType.SelectOrderTypeItemModel
import com.zendebex.app.scenes.positions.manage.selectOrderType.SelectOrderTypeModel

import javax.inject.Inject

import tasty.runloop.RunLoop
import tasty.ui.position.ManagePositionActionMenuFactory
import tasty.ui.util.BouleMenuActionItem
import tasty.ui.util.PercentStepperHelper

class ClosePositionAtProfitViewModel @Inject constructor(
    override val coordinator: ManagePositionsCoordinator,
    private val runLoop: RunLoop
) : RoutableViewModel<ManagePositionsCoordinator.Route>(), BoulangerieOnDelegate, BoulangerieDelegate {

    var inputHelper: PercentStepperHelper.Base? = null
    var menuItem: ManagePositionActionMenuFactory.SingleCloseAtPercentMenuItem? = null
    var menuItems: List<ManagePositionActionMenuFactory.CloseAtProfitOrderEntryMenuItem>? = null

    /**
     * inputHelper is still null when this initializer runs, so the field starts as an empty
     * string.
     */
    val inputPercent: MutableState<String> = mutableStateOf(inputHelper?.inputPercentString.orEmpty())

    val isDecreaseEnabled = mutableStateOf(true)
    val isIncreaseEnabled = mutableStateOf(true)

    /**
     * Strips "%" so the field shows bare digits, e.g. "25%" becomes "25". A null helper yields an
     * empty string.
     */
    private val inputPercentUpdater by lazy { runLoop.scheduleOnce(task = {
        inputPercent.value = inputHelper?.inputPercentString?.replace("%", "").orEmpty()
    })}

    /**
     * A missing helper disables the button, unlike the initial true.
     */
    private val decreaseButtonUpdater by lazy { runLoop.scheduleOnce(task = {
        isDecreaseEnabled.value = inputHelper?.isDecreaseEnabled ?: false
    })}

    private val increaseButtonUpdater by lazy { runLoop.scheduleOnce(task = {
        isIncreaseEnabled.value = inputHelper?.isIncreaseEnabled ?: false
    })}

    /**
     * Hands the typed text to the helper, then refreshes the field so it shows the helper's
     * resulting value.
     */
    private fun setInputPercent() {
        inputHelper?.handleUserInput(inputPercent.value)
        inputPercentUpdater.schedule()
    }

    /**
     * Rebuilt on every read. Null menuItems gives an empty model, and each entry submits its own
     * menu item.
     */
    val selectOrderTypeModels: SelectOrderTypeModel get() = SelectOrderTypeModel(menuItems?.map {
        SelectOrderTypeItemModel(
            it.text,
            it.orderEntryResult.orderEntry.legs.filterIsInstance<SecurityEntry>()) {
            submit(it)
        }
    }.orEmpty())

    /**
     * The typed percent is committed before the order runs. Without an argument it falls back to
     * menuItem, and if both are null nothing runs and nothing dismisses.
     */
    fun submit(orderEntryMenuItem: BouleMenuActionItem? = null) {
        setInputPercent()
        // Dismiss once the order request has completed
        (orderEntryMenuItem ?: menuItem)?.perform()?.addCompleteListener { dismiss() }
    }

    fun decrement() = inputHelper?.decrement()
    fun increment() = inputHelper?.increment()
    fun dismiss() { trigger(ManagePositionsCoordinator.Route.DismissClosePositionAtProfit) }

    /**
     * Updates only the displayed text; the helper sees it later through setInputPercent.
     */
    fun onInputPercentSet(value: String) {
        inputPercent.value = value
    }

    fun onKeyboardDismissed() { setInputPercent() }

    /**
     * Calling off() first keeps repeated on() calls from stacking subscriptions. Each schedule()
     * syncs the current values at once.
     */
    override fun on() {
        off()
        inputHelper?.let {
            decreaseButtonUpdater.on(it, PercentStepperHelper.Property.decreaseEnabled).schedule()
            increaseButtonUpdater.on(it, PercentStepperHelper.Property.increaseEnabled).schedule()
            inputPercentUpdater.on(it.inputPercentProperty()).schedule()
        }
    }

    /**
     * Unsubscribes from whatever inputHelper holds now, so it should be the same helper that on()
     * subscribed to.
     */
    override fun off() {
        inputHelper?.let {
            decreaseButtonUpdater.off(it, PercentStepperHelper.Property.decreaseEnabled)
            increaseButtonUpdater.off(it, PercentStepperHelper.Property.increaseEnabled)
            inputPercentUpdater.off(it.inputPercentProperty()).schedule()
        }
    }

    /**
     * These lazy updaters are created here if nothing touched them before.
     */
    override fun tearDown() {
        decreaseButtonUpdater.tearDown()
        increaseButtonUpdater.tearDown()
        inputPercentUpdater.tearDown()
    }
}
