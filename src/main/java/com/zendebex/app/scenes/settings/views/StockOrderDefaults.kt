/*
 * Renders the scrollable stock order defaults screen and binds every control to the
 * StockOrderSettingsState passed in by the caller. Two quantity adjusters read the state's default
 * quantity and increment values. Their plus and minus taps go through the state's increase and
 * decrease helpers together with the matching update function. A selectable list sets the maximum
 * shares, and the bracket percent section receives the whole state. Tapping blank space or
 * navigating up clears keyboard focus first.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.LifecycleAware
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.settings.models.StockOrderSettingsState
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue
import com.zendebex.app.view.TopHeaderBar

@Composable
fun StockOrderDefaultSettings(
    settingsState: StockOrderSettingsState,
    onHomeUpClicked: () -> Unit
) {
    // Passes the state with its on and off method references to LifecycleAware, so this screen
    // does not call them directly.
    LifecycleAware(settingsState, settingsState::on, settingsState::off)

    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.appColors.colorBackgroundGeneralBody)
            .verticalScroll(rememberScrollState())
            .pointerInput(Unit) {
                // A tap anywhere in the outer column clears focus, which takes focus away from an
                // open quantity field.
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            }
    ) {
        // Focus is cleared before the caller's onHomeUpClicked runs, so no field still holds focus
        // when the screen is left.
        TopHeaderBar(onHomeUpClicked = {
            focusManager.clearFocus()
            onHomeUpClicked()
        }, titleResource = R.string.settings_stock_order_defaults)

        Column(
            Modifier
                .fillMaxWidth()
                .background(AppTheme.appColors.colorBackgroundGeneralBody)
                .padding(horizontal = 7.dp, vertical = 5.dp)
        ) {
            HeaderSpacer()

            val defaultQuantityText = stringResource(id = R.string.settings_default_quantity)
            val sharesText = stringResource(id = R.string.settings_shares)
            // Builds the title as the quantity label followed by the shares label in parentheses.
            val defaultQuantityFormatted = "$defaultQuantityText ($sharesText)"

            // Typed text goes to updateDefaultQuantityTextFieldValue, and updateDefaultQuantity
            // runs when the keyboard closes. Increase and decrease are given the current
            // defaultStockQuantity value and pass their result to updateDefaultQuantity. Both
            // paths therefore end in the same update method.
            QuantityAdjusterWithTitle(
                title = defaultQuantityFormatted,
                quantityValue = settingsState.defaultStockQuantity.value.toTQuantityTextFieldValue(),
                onIncrease = {
                    settingsState.increaseQuantityValue(
                        settingsState.defaultStockQuantity.value,
                        onUpdateValue = settingsState::updateDefaultQuantity
                    )
                },
                onDecrease = {
                    settingsState.decreaseQuantityValue(
                        settingsState.defaultStockQuantity.value,
                        onUpdateValue = settingsState::updateDefaultQuantity
                    )
                },
                onUpdateValue = settingsState::updateDefaultQuantityTextFieldValue,
                onKeyboardClosed = settingsState::updateDefaultQuantity
            )
            QuantityItemSpacer()

            val quantityIncrementText = stringResource(id = R.string.settings_quantity_increment)
            // Looks up the shares resource again instead of reusing sharesText; both give the same
            // text.
            val qtyIncrementFormatted =
                "$quantityIncrementText (${stringResource(id = R.string.settings_shares)})"
            val quantityIncrementSubtitle =
                stringResource(id = R.string.settings_quantity_increment_subtitle)

            // Uses the same wiring as the default quantity adjuster, but reads
            // quantityStockIncrement, updates through the increment methods and adds a subtitle.
            QuantityAdjusterWithTitle(
                title = qtyIncrementFormatted,
                quantityValue = settingsState.quantityStockIncrement.value.toTQuantityTextFieldValue(),
                onIncrease = {
                    settingsState.increaseQuantityValue(
                        settingsState.quantityStockIncrement.value,
                        onUpdateValue = settingsState::updateQuantityIncrement
                    )
                },
                onDecrease = {
                    settingsState.decreaseQuantityValue(
                        settingsState.quantityStockIncrement.value,
                        onUpdateValue = settingsState::updateQuantityIncrement
                    )
                },
                onUpdateValue = settingsState::updateQuantityIncrementTextFieldValue,
                subtitle = quantityIncrementSubtitle,
                onKeyboardClosed = settingsState::updateQuantityIncrement
            )
            QuantityItemSpacer()

            TitleAndSubtitle(titleResource = R.string.settings_maximum_order_quantity)
            HeaderSpacer()

            // The options come from maxSharesList, and the shown text is the current
            // maxStockShares value. Picking an item passes it unchanged to updateMaxShares.
            SettingsSelectableContainer(
                titleResource = R.string.settings_max_shares,
                itemsList = settingsState.maxSharesList,
                onSelect = { item ->
                    settingsState.updateMaxShares(
                        item
                    )
                },
                displayText = settingsState.maxStockShares.value
            )
            QuantityItemSpacer()

            // Receives the whole state object rather than single values and callbacks like the
            // sections above.
            BracketEntryPercent(
                settingsState = settingsState
            )
            HeaderSpacer()
        }
    }
}
