/*
 * Connects a bracket order's price leg to a numeric input field that shows either a dollar price
 * from the price step helper or a percentage from the percent stepper helper. Setting the input
 * mode picks the decimal separator and schedules three run-loop updaters. Two of them copy helper
 * text into the shared text field value, and the third refreshes the stepper enabled flags. on()
 * subscribes the updaters to helper properties and runs them once, off() unsubscribes them, and
 * tearDown() disposes them.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.viewModel

import com.cylania.runloop.RunLoopUpdater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager
import tasty.ui.orderentry.complex.bracket.BracketPriceStepHelper
import tasty.ui.util.PercentStepperHelper

class BracketPriceViewModel @AssistedInject constructor(
    private val manager: BracketOrderEntryManager,
    private val runLoop: RunLoop,
    @Assisted internal val priceHelper: BracketPriceStepHelper,
    @Assisted internal val percentageHelper: PercentStepperHelper
) : BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * While null, the text updaters and input callbacks do nothing, and the stepper flags follow
     * the percent helper's flags.
     */
    var priceInputType: BracketOrderEntryManager.InputMode? = null
        set(value) {
            field = value
            // The separator is applied before the updaters run, so their next write uses the new
            // mode's separator: a dot for percent, otherwise the source security's price formatter
            // separator.
            textFieldValue.setDecimalSeparator(decimalSeparator)
            // All three are rescheduled because a mode change alters both the text shown and the
            // rule that sets the steppers.
            priceTextFieldUpdater.schedule()
            percentageTextFieldUpdater.schedule()
            priceStepperEnabledUpdater.schedule()
        }

    /**
     * A single value is shared by both modes, and each write is tagged with the mode it belongs
     * to.
     */
    internal val textFieldValue = "".toTQuantityTextFieldValue()

    private val priceTextFieldUpdater by lazy(LazyThreadSafetyMode.NONE) {
        RunLoopUpdater(runLoop.scheduleOnce {
            if (priceInputType == BracketOrderEntryManager.InputMode.PRICE) {
                // The "$" prefix is one of the uneditable characters listed in the model below.
                // For example, helper text "12.50" becomes "$12.50" with the cursor at index 6,
                // the end of the text.
                val newValue = "$" + priceHelper.text
                textFieldValue.setTextFieldValue(
                    TextFieldValue(newValue, TextRange(newValue.length)),
                    BracketOrderEntryManager.InputMode.PRICE
                )
            }
        })
    }

    private val percentageTextFieldUpdater by lazy(LazyThreadSafetyMode.NONE) {
        RunLoopUpdater(runLoop.scheduleOnce {
            if (priceInputType == BracketOrderEntryManager.InputMode.PERCENT) {
                // The percent string is written unchanged, with no prefix added.
                val newValue = percentageHelper.inputPercentString
                textFieldValue.setTextFieldValue(
                    TextFieldValue(newValue, TextRange(newValue.length)),
                    BracketOrderEntryManager.InputMode.PERCENT
                )
            }
        })
    }

    /**
     * These are Compose state objects, so readers of the flags see changes made later on the run
     * loop.
     */
    private val decreaseEnabledState = mutableStateOf(false)
    private val increaseEnabledState = mutableStateOf(false)

    // In price mode the steppers are always enabled; in percent mode the helper decides
    private val priceStepperEnabledUpdater by lazy(LazyThreadSafetyMode.NONE) {
        RunLoopUpdater(runLoop.scheduleOnce {
            decreaseEnabled = if (priceInputType == BracketOrderEntryManager.InputMode.PRICE) {
                true
            } else {
                percentageHelper.isDecreaseEnabled
            }
            increaseEnabled = if (priceInputType == BracketOrderEntryManager.InputMode.PRICE) {
                true
            } else {
                percentageHelper.isIncreaseEnabled
            }
        })
    }

    private var decreaseEnabled: Boolean
        get() = decreaseEnabledState.value
        set(value) {
            decreaseEnabledState.value = value
        }

    private var increaseEnabled: Boolean
        get() = increaseEnabledState.value
        set(value) {
            increaseEnabledState.value = value
        }

    private val decimalSeparator: String
        get() = if (priceInputType == BracketOrderEntryManager.InputMode.PERCENT) {
            "."
        } else {
            QuotePriceFormatter.getPriceFormatter(manager.sourceSecurity).decimalSeparator
        }

    /**
     * A new model is built on every read and captures the flag values current at that moment, so
     * it must be read again after the flags change.
     */
    val viewModel: NumericInputModel
        get() = NumericInputModel(
            numericValue = textFieldValue,
            onIncrease = {
                when (priceInputType) {
                    BracketOrderEntryManager.InputMode.PRICE -> priceHelper.increment(false)
                    BracketOrderEntryManager.InputMode.PERCENT -> percentageHelper.increment()
                    else -> Unit
                }
            },
            onDecrease = {
                when (priceInputType) {
                    BracketOrderEntryManager.InputMode.PRICE -> priceHelper.decrement(false)
                    BracketOrderEntryManager.InputMode.PERCENT -> percentageHelper.decrement()
                    else -> Unit
                }
            },
            onTextFieldValueUpdated = { tQuantityTextFieldValue ->
                priceInputType?.let {
                    // Typed edits are only stored here; the helpers see the value when onValueSet
                    // fires.
                    textFieldValue.setTextFieldValue(tQuantityTextFieldValue, it)
                }
            },
            onValueSet = { tQuantityTextFieldValue ->
                when (priceInputType) {
                    BracketOrderEntryManager.InputMode.PRICE -> {
                        priceHelper.updatePriceFromInput(tQuantityTextFieldValue)
                        // The field is then rewritten from the helper's own text, so the helper's
                        // version replaces the raw input.
                        priceTextFieldUpdater.schedule()
                    }
                    BracketOrderEntryManager.InputMode.PERCENT -> {
                        percentageHelper.handleUserInput(tQuantityTextFieldValue)
                        // The field is likewise rewritten from the helper's percent string.
                        percentageTextFieldUpdater.schedule()
                    }
                    else -> Unit
                }
            },
            decreaseEnabled = decreaseEnabled,
            increaseEnabled = increaseEnabled,
            uneditableChars = setOf('$', '%')
        )

    override fun off() {
        // Each updater detaches from the same properties it subscribed to in on().
        priceTextFieldUpdater.off(priceHelper.textProperty())
        percentageTextFieldUpdater.off(percentageHelper.inputPercentStringProperty())
        // This updater listens only to the percent helper, because in price mode both flags are
        // fixed at true.
        priceStepperEnabledUpdater.off(percentageHelper.decreaseEnabledProperty())
            .off(percentageHelper.increaseEnabledProperty())
    }

    override fun on() {
        // Each updater is scheduled after subscribing, so the field and flags are filled once even
        // before any property changes.
        priceTextFieldUpdater.on(priceHelper.textProperty()).schedule()
        percentageTextFieldUpdater.on(percentageHelper.inputPercentStringProperty()).schedule()
        priceStepperEnabledUpdater
            .on(percentageHelper.decreaseEnabledProperty())
            .on(percentageHelper.increaseEnabledProperty())
            .schedule()
    }

    override fun tearDown() {
        safeTearDown(
            priceTextFieldUpdater,
            percentageTextFieldUpdater,
            priceStepperEnabledUpdater
        )
    }

    /**
     * Dagger supplies the manager and run loop, and callers pass in the two helpers.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            priceHelper: BracketPriceStepHelper, percentageHelper: PercentStepperHelper
        ): BracketPriceViewModel
    }
}
