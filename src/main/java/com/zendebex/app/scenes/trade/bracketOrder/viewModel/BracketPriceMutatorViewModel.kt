/*
 * Exposes one price field of a bracket order as a UI stepper model, choosing which
 * BracketOrderEntryManager price helper to edit from the step and isStopPrice. The model's text
 * starts from the helper's text and is kept in sync by an updater that on() attaches to the
 * helper's text property and off() detaches. Taps and steps go straight to the helper or the
 * delegate.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import androidx.compose.runtime.mutableStateOf

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderStepperMutatorModel

import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager
import tasty.ui.orderentry.complex.bracket.BracketPriceStepHelper

class BracketPriceMutatorViewModel(
    private val runLoop: RunLoop,
    private val bracketOrderEntryManager: BracketOrderEntryManager,
    private val isStopPrice: Boolean,
    private val step: BracketOrderType
) : BoulangerieDelegate, BoulangerieOnDelegate {

    var delegate: BracketPriceMutatorDelegate? = null
    /**
     * Built during construction; this works because label and priceHelper are getters without
     * backing fields, evaluated on each access.
     */
    val model = getDataModel()

    /**
     * Created lazily on the first on() or off(); its scheduled task copies the helper's latest
     * text into the model's value state.
     */
    private val priceTextUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            model.value.value = priceHelper.text
        })
    }

    private fun getDataModel(): BracketOrderStepperMutatorModel {
        return BracketOrderStepperMutatorModel(
            label = label,
            showLockIcon = step == BracketOrderType.Trigger && !isStopPrice,
            value = mutableStateOf(priceHelper.text),
            onValueClick = {
                bracketOrderEntryManager.inputMode = BracketOrderEntryManager.InputMode.PRICE
                delegate?.onInputClicked(step, isStopPrice.not())
            },
            onIncrement = { priceHelper.increment(false) },
            onDecrement = { priceHelper.decrement(false) }
        )
    }

    /**
     * For example, a StopLoss stop field reads "Stop Trigger", while any other step with
     * isStopPrice true, Profit included, reads "Stop Price".
     */
    private val label: String get() {
        return if (isStopPrice) {
            if (step == BracketOrderType.StopLoss) "Stop Trigger" else "Stop Price"
        } else {
            when (step) {
                BracketOrderType.Trigger -> "Limit Price"
                BracketOrderType.Profit -> "Close Limit Price"
                BracketOrderType.StopLoss -> "Stop Limit"
            }
        }
    }

    /**
     * Resolved again on every access; Profit maps to the same helper whatever isStopPrice is.
     */
    val priceHelper: BracketPriceStepHelper get() = when (step) {
        BracketOrderType.Trigger -> {
            if (isStopPrice) {
                bracketOrderEntryManager.triggerOrderStopTrigger
            } else {
                bracketOrderEntryManager.triggerOrderLimitPrice
            }
        }
        BracketOrderType.Profit -> bracketOrderEntryManager.closeAtProfitOrderLimitPrice
        BracketOrderType.StopLoss -> {
            if (isStopPrice) {
                bracketOrderEntryManager.stopLossOrderStopTrigger
            } else {
                bracketOrderEntryManager.stopLossOrderLimitPrice
            }
        }
    }

    override fun off() {
        priceTextUpdater.off(priceHelper.textProperty())
    }

    override fun on() {
        // Calls schedule() after attaching so the model picks up text that changed while it was
        // off.
        priceTextUpdater.on(priceHelper.textProperty()).schedule()
    }

    // The trigger limit price is not editable for market-like orders
    fun setEnabled(orderEntry: OrderEntry) {
        // Only the Trigger limit price is disabled: Trigger with isStopPrice false and a
        // market-like order type gives false, and every other combination gives true.
        model.isEnabled.value = !(step == BracketOrderType.Trigger
                && !isStopPrice
                && OrderType.isMarketLike(orderEntry.orderType))
    }

    override fun tearDown() {
        priceTextUpdater.tearDown()
    }

    interface Factory {
        fun create(
            isStopPrice: Boolean,
            step: BracketOrderType
        ): BracketPriceMutatorViewModel
    }
}
