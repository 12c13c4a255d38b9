/*
 * Renders the options-order defaults settings screen as a vertically scrolling column of rows
 * bound to an OptionsOrderSettingsState. Each row reads a value from the state for display and
 * sends edits back through the state's own methods. Typed text goes to a text-field update method.
 * The plus and minus buttons and closing the keyboard go to the committing update method for that
 * setting. Pressing the header's up button clears focus before handing control to the caller.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.zendebex.app.R
import com.zendebex.app.compose.LifecycleAware
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.settings.models.OptionsOrderSettingsState
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue
import com.zendebex.app.view.TopHeaderBar

@Composable
fun OptionsOrderDefaultSettings(settingsState: OptionsOrderSettingsState, onHomeUpClicked: () -> Unit) {
    // Passes the state's on and off methods to LifecycleAware, so the state is switched on and off
    // as this composable's lifecycle moves, rather than by the rows below.
    LifecycleAware(settingsState, settingsState::on, settingsState::off)
    val localFocusManager = LocalFocusManager.current
    val appTheme = AppTheme
    // rememberScrollState keeps the scroll position across recompositions; the whole page, header
    // included, scrolls as one column.
    Column(Modifier.fillMaxWidth()
            .background(color = appTheme.appColors.colorBackgroundGeneralBody)
            .verticalScroll(rememberScrollState())) {
        // Focus is cleared before onHomeUpClicked runs, so no text field keeps focus or an open
        // keyboard when the caller navigates away.
        TopHeaderBar(onHomeUpClicked = {
            localFocusManager.clearFocus()
            onHomeUpClicked.invoke()
        }, titleResource = R.string.settings_options_order_defaults)

        // The inner column repeats the outer background and adds 7dp side and 5dp vertical padding
        // around the setting rows, leaving the header bar unpadded.
        Column(Modifier.fillMaxWidth()
                .background(color = appTheme.appColors.colorBackgroundGeneralBody)
                .padding(start = 7.dp, end = 7.dp, top = 5.dp, bottom = 5.dp)) {
            HeaderSpacer()

            // The title joins two string resources: the setting name, then the contracts unit in
            // parentheses.
            val quantityTitle = "${stringResource(R.string.settings_default_quantity)} (${stringResource(R.string.settings_contracts)})"
            // The plus and minus lambdas read the current defaultOptionsQuantity and pass it with
            // the "OPTIONS_DEFAULT_QUANTITY" key. The state computes the new value and applies it
            // through updateDefaultQuantity, which is also the method run when the keyboard
            // closes.
            QuantityAdjusterWithTitle(
                    title = quantityTitle,
                    quantityValue = settingsState.defaultOptionsQuantity.value.toTQuantityTextFieldValue(),
                    onIncrease = {
                        settingsState.increaseQuantityValue(
                                settingsState.defaultOptionsQuantity.value,
                                "OPTIONS_DEFAULT_QUANTITY",
                                onUpdateValue = settingsState::updateDefaultQuantity)
                    },
                    onDecrease = {
                        settingsState.decreaseQuantityValue(settingsState.defaultOptionsQuantity.value,
                                "OPTIONS_DEFAULT_QUANTITY",
                                onUpdateValue = settingsState::updateDefaultQuantity)
                    },
                    onUpdateValue = settingsState::updateDefaultQuantityTextFieldValue,
                    onKeyboardClosed = settingsState::updateDefaultQuantity)

            QuantityItemSpacer()

            // quantity increment
            val quantityIncrementTitle = "${stringResource(R.string.settings_quantity_increment)} (${stringResource(R.string.settings_contracts)})"
            // Only the increment row shows a subtitle; the other adjusters leave subtitle at
            // its default.
            val quantityIncrementSubtitle = stringResource(R.string.settings_quantity_increment_subtitle)
            // Follows the default-quantity row but calls the increment-specific increase and
            // decrease methods with the "OPTIONS_QUANTITY_INCREMENT" key, committing through
            // updateQuantityIncrement.
            QuantityAdjusterWithTitle(
                    title = quantityIncrementTitle,
                    quantityValue = settingsState.quantityOptionsIncrement.value.toTQuantityTextFieldValue(),
                    onIncrease = {
                        settingsState.increaseQuantityIncrementValue(settingsState.quantityOptionsIncrement.value,
                                "OPTIONS_QUANTITY_INCREMENT",
                                onUpdateValue = settingsState::updateQuantityIncrement)
                    },
                    onDecrease = {
                        settingsState.decreaseQuantityIncrementValue(
                                settingsState.quantityOptionsIncrement.value,
                                "OPTIONS_QUANTITY_INCREMENT",
                                onUpdateValue = settingsState::updateQuantityIncrement)
                    },
                    onUpdateValue = settingsState::updateQuantityIncrementTextFieldValue,
                    subtitle = quantityIncrementSubtitle,
                    onKeyboardClosed = settingsState::updateQuantityIncrement)

            QuantityItemSpacer()

            TitleAndSubtitle(R.string.settings_maximum_order_quantity)
            HeaderSpacer()

            // The selectable list comes straight from the state. The shown text is the current
            // maxOptionsShares value, and choosing an item calls updateMaxShares.
            val maxOptionSharesList = settingsState.maxOptionsSharesList
            SettingsSelectableContainer(
                    titleResource = R.string.settings_max_contracts,
                    itemsList = maxOptionSharesList,
                    displayText = settingsState.maxOptionsShares.value,
                    onSelect = settingsState::updateMaxShares)

            QuantityItemSpacer()

            // Profit target uses the percent adjusters, which take no key string. It is the only
            // row here that sets keyboardType to Number; the other rows keep
            // QuantityAdjusterWithTitle's default.
            QuantityAdjusterWithTitle(
                    titleResource = R.string.settings_order_profit_target,
                    quantityValue = settingsState.optionOrderProfitTarget.value.toTQuantityTextFieldValue(),
                    onIncrease = {
                        settingsState.increaseOrderPercentValue(settingsState.optionOrderProfitTarget.value,
                                onUpdateValue = settingsState::updateOptionOrderProfitTarget)
                    },
                    onDecrease = {
                        settingsState.decreaseOrderPercentValue(settingsState.optionOrderProfitTarget.value,
                                onUpdateValue = settingsState::updateOptionOrderProfitTarget)
                    },
                    onUpdateValue = settingsState::updateOptionOrderProfitTargetValue,
                    keyboardType = KeyboardType.Number,
                    onKeyboardClosed = settingsState::updateOptionOrderProfitTarget)

            QuantityItemSpacer()

            // Bracket percent entry is delegated to BracketEntryPercent, which receives the same
            // state object as the rows above.
            BracketEntryPercent(settingsState = settingsState)

            // A closing HeaderSpacer leaves space below the last row inside the padded column.
            HeaderSpacer()
        }
    }
}
