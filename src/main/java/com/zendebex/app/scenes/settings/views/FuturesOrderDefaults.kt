/*
 * Renders a scrollable settings screen for futures order defaults, backed by a single
 * FuturesOrderSettingsState that supplies every displayed value and receives every edit. The
 * state's on and off methods are handed to LifecycleAware, and each control reads a state value
 * and sends user actions back through state methods. Below a header bar, a padded column holds two
 * quantity adjusters, a maximum-contracts selector and the bracket entry percent section. The
 * caller supplies only the navigation-up callback.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.LifecycleAware
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.settings.models.FuturesOrderSettingsState
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue
import com.zendebex.app.view.TopHeaderBar

@Composable
fun FuturesOrderDefaultSettings(
    settingsState: FuturesOrderSettingsState,
    onHomeUpClicked: () -> Unit
) {
    // Passes the same state object along with its on and off methods as references, so
    // LifecycleAware decides when each one runs.
    LifecycleAware(
        settingsState,
        settingsState::on,
        settingsState::off
    )

    // Captured here so the header's up handler can clear focus.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.appColors.colorBackgroundGeneralBody)
            .verticalScroll(rememberScrollState())
    ) {
        // Focus is cleared before the caller's handler runs, so any field still being edited loses
        // focus before the screen is left.
        TopHeaderBar(

            onHomeUpClicked = {
                focusManager.clearFocus()
                onHomeUpClicked()
            }, titleResource = R.string.settings_futures_order_defaults
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.appColors.colorBackgroundGeneralBody)
                .padding(horizontal = 7.dp, vertical = 5.dp)
        ) {
            HeaderSpacer()

            // The title is the default-quantity label followed by the contracts label in
            // parentheses. The plus and minus buttons pass the current value, the
            // FUTURES_DEFAULT_QUANTITY key and updateDefaultQuantity to the state. Typed text goes
            // to updateDefaultQuantityTextFieldValue, and closing the keyboard calls
            // updateDefaultQuantity, the same function the buttons pass along.
            QuantityAdjusterWithTitle(
                title = "${stringResource(id = R.string.settings_default_quantity)} (${stringResource(
                    id = R.string.settings_contracts
                )})",
                quantityValue = settingsState.defaultFutureQuantity.value.toTQuantityTextFieldValue(),
                onIncrease = { settingsState.increaseQuantityValue(settingsState.defaultFutureQuantity.value,"FUTURES_DEFAULT_QUANTITY", settingsState::updateDefaultQuantity) },
                onDecrease = { settingsState.decreaseQuantityValue(settingsState.defaultFutureQuantity.value,"FUTURES_DEFAULT_QUANTITY", settingsState::updateDefaultQuantity) },
                onUpdateValue = settingsState::updateDefaultQuantityTextFieldValue,
                onKeyboardClosed = settingsState::updateDefaultQuantity


            )

            QuantityItemSpacer()

            // Follows the same pattern as the default quantity adjuster. It uses the
            // quantityFutureIncrement value, the FUTURES_QUANTITY_INCREMENT key and
            // updateQuantityIncrement, and adds a subtitle.
            QuantityAdjusterWithTitle(
                title = "${stringResource(id = R.string.settings_quantity_increment)} (${stringResource(
                    id = R.string.settings_contracts
                )})",
                subtitle = stringResource(id = R.string.settings_quantity_increment_subtitle),
                quantityValue = settingsState.quantityFutureIncrement.value.toTQuantityTextFieldValue(),
                onUpdateValue = settingsState::updateQuantityIncrementTextFieldValue,
                onKeyboardClosed = settingsState::updateQuantityIncrement,
                onIncrease = { settingsState.increaseQuantityIncrementValue(settingsState.quantityFutureIncrement.value, "FUTURES_QUANTITY_INCREMENT", settingsState::updateQuantityIncrement) },
                onDecrease = { settingsState.decreaseQuantityIncrementValue(settingsState.quantityFutureIncrement.value, "FUTURES_QUANTITY_INCREMENT", settingsState::updateQuantityIncrement) }
            )

            QuantityItemSpacer()

            TitleAndSubtitle(titleResource = R.string.settings_maximum_order_quantity)

            HeaderSpacer()

            // The options come from maxFutureSharesList, the shown text is maxFutureShares, and
            // the picked item is passed to updateMaxShares.
            SettingsSelectableContainer(
                titleResource = R.string.settings_max_contracts,
                itemsList = settingsState.maxFutureSharesList,
                onSelect = { item -> settingsState.updateMaxShares(item) },
                displayText = settingsState.maxFutureShares.value
            )

            QuantityItemSpacer()
            // Receives the whole state object rather than single values.
            BracketEntryPercent(settingsState = settingsState)
            HeaderSpacer()
        }
    }
}
