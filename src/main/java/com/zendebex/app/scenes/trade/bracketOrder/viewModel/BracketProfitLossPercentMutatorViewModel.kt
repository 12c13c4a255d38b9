/*
 * Shows and edits a bracket order's profit or stop-loss percent as a stepper field. One model
 * holds the displayed text, and its callbacks switch the entry manager to percent input before
 * changing the value through the matching percent stepper. Only percentValueUpdater rewrites the
 * displayed text, by reading the manager's percent and formatting it on the run loop. on()
 * registers that updater for the step's percent property and schedules a refresh, off()
 * unregisters it, and tearDown() disposes it.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import androidx.compose.runtime.mutableStateOf

import com.cylania.runloop.RunLoopUpdater
import com.cylania.util.NumberFormatUtil
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderStepperMutatorModel

import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager
import tasty.ui.util.PercentStepperHelper

/**
 * Only Profit and StopLoss steps have a stepper; with a Trigger step, any stepper callback throws
 * IllegalStateException.
 */
class BracketProfitLossPercentMutatorViewModel(
    private val bracketOrderEntryManager: BracketOrderEntryManager,
    private val runLoop: RunLoop,
    private val step: BracketOrderType
): BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * dataModel builds a fresh model on every read, so this property keeps the single instance
     * that the callbacks and the updater write to.
     */
    val model = dataModel

    /**
     * Created on first use by on(), off(), tearDown() or a keyboard close; a null percent from
     * getPercentValue goes to the formatter unchanged.
     */
    private val percentValueUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            model.value.value = NumberFormatUtil.percentWithFraction2(step.getPercentValue(bracketOrderEntryManager))
        })
    }

    private val stepperHelper: PercentStepperHelper
        get() {
            return when (step) {
                BracketOrderType.Profit -> {
                    bracketOrderEntryManager.maxProfitPercentStepper
                }
                BracketOrderType.StopLoss -> {
                    bracketOrderEntryManager.stopLostPercentStepper
                }
                else -> throw IllegalStateException("Invalid Step")
            }
        }

    private val dataModel: BracketOrderStepperMutatorModel
        get() {
            val label = step.getLabel()

            return BracketOrderStepperMutatorModel(
                    label = label,
                    showLockIcon = false,
                    value = mutableStateOf(""),
                    onValueClick = { setToPercentMode() },
                    onIncrement = {
                        setToPercentMode()
                        stepperHelper.increment()
                    },
                    onDecrement = {
                        setToPercentMode()
                        stepperHelper.decrement()
                    },
                    onKeyboardClosed = {
                        // Strip the percent sign before handing the text to the stepper
                        val percentText = it.replace("%", "")

                        stepperHelper.handleUserInput(percentText)
                        percentValueUpdater.schedule()
                    },
                    isPercent = true
            )
        }

    private fun setToPercentMode() {
        bracketOrderEntryManager.inputMode = BracketOrderEntryManager.InputMode.PERCENT
    }


    override fun off() {
        percentValueUpdater.off(bracketOrderEntryManager, step.getPercentKey())
    }

    /**
     * Scheduling right after registering fills the field at once instead of leaving the initial
     * empty string.
     */
    override fun on() {
        percentValueUpdater.on(bracketOrderEntryManager, step.getPercentKey()).schedule()
    }


    override fun tearDown() {
        percentValueUpdater.tearDown()
    }

    interface Factory {
        fun create(step: BracketOrderType): BracketProfitLossPercentMutatorViewModel
    }
}
