/*
 * Renders two stacked adjusters for a bracket order's profit target and stop loss, both reading
 * from and writing back through one shared BracketSettingsState. Each adjuster shows its current
 * value as text and steps it up or down through the state's percent helpers. Typed text goes to a
 * separate value setter.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.input.ImeAction
import com.zendebex.app.R
import com.zendebex.app.scenes.settings.models.BracketSettingsState
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue

@Composable
fun BracketEntryPercent(settingsState: BracketSettingsState) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each step lambda hands the helper the current value along with
        // updateBracketOrderProfitTarget, so the helper gets both its input and the place to send
        // its result.
        QuantityAdjusterWithTitle(
            R.string.settings_bracket_order_profit_target,
            settingsState.bracketOrderProfitTarget.value.toTQuantityTextFieldValue(),
            { settingsState.increaseOrderPercentValue(settingsState.bracketOrderProfitTarget.value, settingsState::updateBracketOrderProfitTarget) },
            { settingsState.decreaseOrderPercentValue(settingsState.bracketOrderProfitTarget.value, settingsState::updateBracketOrderProfitTarget) },
            settingsState::updateBracketOrderProfitTargetValue,
            onKeyboardClosed = settingsState::updateBracketOrderProfitTarget
        )
        QuantityItemSpacer()
        // Mirrors the profit target adjuster, but every value and setter it references belongs to
        // bracketOrderStopLoss.
        QuantityAdjusterWithTitle(
            R.string.settings_bracket_order_stop_loss,
            settingsState.bracketOrderStopLoss.value.toTQuantityTextFieldValue(),
            { settingsState.increaseOrderPercentValue(settingsState.bracketOrderStopLoss.value, settingsState::updateBracketOrderStopLoss) },
            { settingsState.decreaseOrderPercentValue(settingsState.bracketOrderStopLoss.value, settingsState::updateBracketOrderStopLoss) },
            settingsState::updateBracketOrderStopLossValue,
            onKeyboardClosed = settingsState::updateBracketOrderStopLoss
        )
    }
}
