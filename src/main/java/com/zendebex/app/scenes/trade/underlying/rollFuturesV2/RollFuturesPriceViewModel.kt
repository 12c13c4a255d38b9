/*
 * Drives the futures-roll limit price input by turning compose state into a NumericInputModel
 * whose callbacks write through FuturesRollEntryManager or the shared entry state. Two run-loop
 * updaters read the limit cost and price-lock properties back into field visibility, lock flag and
 * displayed text. The nested mid/nat model shares the same entry state. on() attaches all of them
 * and runs each updater once, and off() and tearDown() detach and release them.
 */
package com.zendebex.app.scenes.trade.underlying.rollFuturesV2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Cost
import com.cylania.trade.model.CostEffect
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue
import javax.inject.Inject
import tasty.runloop.RunLoop
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager

class RollFuturesPriceViewModel
@Inject
constructor(
    private val runLoop: RunLoop,
    private val midNatViewModelFactory: MidNatViewModel.Factory,
    private val futuresRollEntryManager: FuturesRollEntryManager
) : BoulangerieDelegate, BoulangerieOnDelegate {

    private val futuresRollEntryState = futuresRollEntryManager.entryState

    // Captured once at construction and used for parsing and formatting the price; on() derives
    // its own entry only to set the decimal separator.
    private val orderEntry = futuresRollEntryState.toOrderEntry()

    private val showLimitPriceField = mutableStateOf(false)

    private val isPriceLocked = mutableStateOf(false)

    // Shows "-" until limitCostUpdater first writes a formatted price.
    private val limitPriceTextFieldValue = "-".toTQuantityTextFieldValue()

    // Built with the same entry state so its mid and natural pricing acts on the price this field
    // edits.
    val midNatViewModel: MidNatViewModel by lazy {
        midNatViewModelFactory.create(
            showClearLockButtons = false,
            pricingEntryState = futuresRollEntryState,
            isUnderlyingV2 = true
        )
    }

    fun limitPriceModel(): NumericInputModel {
        return NumericInputModel(
            numericValue = limitPriceTextFieldValue,
            onIncrease = {
                futuresRollEntryManager.incrementLimitPrice()
            },
            onDecrease = {
                futuresRollEntryState.priceStepConfig?.let { priceStepConfig ->
                    val lowestPrice = priceStepConfig.lowestPrice
                    // Decrements only while the limit is strictly above the lowest price step:
                    // with lowest 0.25, a limit of 0.50 steps down, 0.25 stays; nothing happens
                    // without a step config.
                    futuresRollEntryState.limitCost?.let { limitCost ->
                        if (lowestPrice < limitCost.value) {
                            futuresRollEntryManager.decrementLimitPrice()
                        }
                    }
                }
            },
            onTextFieldValueUpdated = {
                limitPriceTextFieldValue.setTextFieldValue(it)
            },
            onValueSet = { it ->
                val decimalValue =
                    futuresRollEntryState.priceFormatter.toDouble(
                        it,
                        orderEntry?.underlyingSecurity
                    )
                futuresRollEntryState.priceStepConfig?.let { priceStepConfig ->
                    val lowestStep = priceStepConfig.lowestPrice
                    // A typed value below the lowest price is not applied; an accepted one keeps
                    // the current cost effect.
                    if (lowestStep <= decimalValue) {
                        futuresRollEntryManager.setLimitCostByUser(
                            decimalValue,
                            futuresRollEntryState.limitCost.effect
                        )
                    }
                    // Reformats from the stored limit cost, so a rejected entry reverts to the
                    // current price instead of staying as typed.
                    futuresRollEntryState.limitCost?.let { cost ->
                        val formattedPrice = QuotePriceFormatter.format(cost.value, orderEntry)
                        limitPriceTextFieldValue.setTextFieldValue(
                            TextFieldValue(formattedPrice)
                        )
                    }
                }
            },
            showField = showLimitPriceField.value,
            isPriceLocked = isPriceLocked.value,
            onTogglePriceLock = onPriceLockToggled
        )
    }

    // true sets the lock outright, while false flips the stored state through togglePriceLocked
    // rather than writing false.
    private val onPriceLockToggled: (Boolean) -> Unit = {
        if (it) {
            futuresRollEntryState.setPriceLocked(true)
        } else {
            futuresRollEntryState.togglePriceLocked()
        }
    }

    private val limitCostUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            futuresRollEntryState.limitCost.let { cost ->
                (cost ?: Cost.ZERO).also { limitCost ->
                    showLimitPriceField.value = (limitCost.effect ?: CostEffect.NO_COST) != CostEffect.NO_COST
                    val formattedPrice = QuotePriceFormatter.format(limitCost.value, orderEntry)
                    limitPriceTextFieldValue.setTextFieldValue(TextFieldValue(formattedPrice))
                }
            }
        })
    }

    private val priceLockedUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            isPriceLocked.value = futuresRollEntryState.isPriceLocked
        })
    }

    override fun off() {
        midNatViewModel.off()
        limitCostUpdater.off(futuresRollEntryState.limitCostProperty())
        priceLockedUpdater.off(futuresRollEntryState.priceLockedProperty())
    }

    override fun on() {
        midNatViewModel.on()
        // schedule() runs each updater once now, so state and text are filled without waiting for
        // a property change.
        limitCostUpdater.on(futuresRollEntryState.limitCostProperty()).schedule()
        priceLockedUpdater.on(futuresRollEntryState.priceLockedProperty()).schedule()
        val orderEntry = futuresRollEntryState.toOrderEntry()
        limitPriceTextFieldValue.setDecimalSeparator(
            QuotePriceFormatter.getPriceFormatter(orderEntry?.underlyingSecurity).decimalSeparator
        )
    }

    override fun tearDown() {
        safeTearDown(midNatViewModel, limitCostUpdater, priceLockedUpdater)
    }
}
