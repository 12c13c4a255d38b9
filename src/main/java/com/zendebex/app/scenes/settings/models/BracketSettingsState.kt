/*
 * Keeps the bracket-order profit-target and stop-loss percents as editable Compose text, seeded
 * from and saved back to BracketOrderPreferences. Typed text goes straight into the state;
 * committing a value passes it through testParamValue, then clamps it and stores it as a Percent.
 * When a value isn't stored, an updater copies the stored preference back into the text. Call on()
 * to attach the updaters, off() to detach them and tearDown() to release them.
 */
package com.zendebex.app.scenes.settings.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.cylania.preference.trading.BracketOrderPreferences
import com.cylania.runloop.RunLoopUpdater
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.util.TradeSettingsCommons
import tasty.common.Percent
import tasty.runloop.RunLoop

open class BracketSettingsState (
    private val runLoop: RunLoop,
    private val bracketOrderPreferences: BracketOrderPreferences
) : TradeSettingsCommons, BoulangerieOnDelegate, BoulangerieDelegate {

    /**
     * Read once at construction; the texts only change again through an updater or the update
     * methods.
     */
    private val _bracketOrderProfitTarget: MutableState<String> = mutableStateOf(bracketOrderPreferences.profitTargetPercentField().value.toString())
    private val _bracketOrderStopLoss: MutableState<String> = mutableStateOf(bracketOrderPreferences.stopLossPercentField().value.toString())
    val bracketOrderProfitTarget: State<String> = _bracketOrderProfitTarget
    val bracketOrderStopLoss: State<String> = _bracketOrderStopLoss

    // Refreshes the displayed text from the stored preference value.
    private val bracketOrderProfitTargetUpdater: RunLoopUpdater by lazy {
        runLoopUpdater {
            _bracketOrderProfitTarget.value = bracketOrderPreferences.profitTargetPercentField().value.toString()
        }
    }

    private val bracketOrderStopLossUpdater: RunLoopUpdater by lazy {
        runLoopUpdater {
            _bracketOrderStopLoss.value = bracketOrderPreferences.stopLossPercentField().value.toString()
        }
    }

    /**
     * The task runs later on the run loop via scheduleOnce, not inline, so the state is written
     * from the run loop.
     */
    fun runLoopUpdater(task: () -> Unit): RunLoopUpdater {
        return RunLoopUpdater(runLoop.scheduleOnce { task.invoke() })
    }

    override fun off() {
        bracketOrderProfitTargetUpdater.off(bracketOrderPreferences.profitTargetPercentField().valueProperty())
        bracketOrderStopLossUpdater.off(bracketOrderPreferences.stopLossPercentField().valueProperty())
    }

    override fun on() {
        // Attaches the updater to the value property, then schedules one refresh so the text
        // catches up without waiting for a change.
        bracketOrderProfitTargetUpdater.on(bracketOrderPreferences.profitTargetPercentField().valueProperty()).schedule()
        bracketOrderStopLossUpdater.on(bracketOrderPreferences.stopLossPercentField().valueProperty()).schedule()
    }

    override fun tearDown() {
        safeTearDown(bracketOrderProfitTargetUpdater, bracketOrderStopLossUpdater)
    }

    // -- Bracket Order --
    fun updateBracketOrderProfitTarget(value: String) {
        // Both outer callbacks reschedule the refresh, so the field falls back to the stored
        // value.
        testParamValue(value, true, {
            bracketOrderProfitTargetUpdater.schedule()
        }, {
            // Clamped before storing, so the preference never takes the raw typed number.
            val clamp = clampPercentValue(it)
            bracketOrderPreferences.setProfitTargetPercent(Percent.fromPercentage(clamp))
        }, {
            bracketOrderProfitTargetUpdater.schedule()
        })
    }

    fun updateBracketOrderProfitTargetValue(value: String) {
        // Changes only the shown text; the preference stays as it is until
        // updateBracketOrderProfitTarget commits it.
        _bracketOrderProfitTarget.value = value
    }

    fun updateBracketOrderStopLoss(value: String) {
        testParamValue(value, true, {
            bracketOrderStopLossUpdater.schedule()
        }, {
            val clamp = clampPercentValue(it)
            bracketOrderPreferences.setStopLossPercent(Percent.fromPercentage(clamp))
        }, {
            bracketOrderStopLossUpdater.schedule()
        })
    }

    /**
     * Like the profit-target text, this leaves the stored stop loss unchanged.
     */
    fun updateBracketOrderStopLossValue(value: String) {
        _bracketOrderStopLoss.value = value
    }
}
