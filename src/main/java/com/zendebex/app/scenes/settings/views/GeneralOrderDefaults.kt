/*
 * Builds the general order defaults settings screen in Jetpack Compose from a
 * GeneralOrderSettingsState, with a fixed top header above a scrolling column of settings rows.
 * Each row reads its current value from the state object, and hands back a method reference from
 * that object as its change callback. The screen keeps no state of its own beyond the scroll
 * position. The state's on and off methods are tied to the screen's lifecycle through
 * LifecycleAware, and the header's back action goes to onHomeUpClicked.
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
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.LifecycleAware
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.settings.models.GeneralOrderSettingsState
import com.zendebex.app.view.TopHeaderBar

@Composable
fun GeneralOrderDefaultSettings(settingsState:GeneralOrderSettingsState,
                         onHomeUpClicked:()->Unit) {
    // Passes the state's on and off methods as LifecycleAware's onCreate and onDestroy callbacks,
    // with settingsState as the first argument; the work they start or stop belongs to the state
    // class.
    LifecycleAware(settingsState,
        onCreate = settingsState::on,
            onDestroy = settingsState::off)

    // Both the outer and inner columns use this one color, so the padded scroll area matches the
    // area around the header.
    val backgroundColor = AppTheme.appColors.colorBackgroundGeneralBody

    Column(modifier = Modifier.fillMaxWidth()
            .background(backgroundColor))
    {
        // The scroll state is remembered across recompositions but applied only to the inner
        // column, so the header stays pinned while the rows scroll.
        val scrollState = rememberScrollState()
        TopHeaderBar(onHomeUpClicked, titleResource =R.string.settings_general_order_defaults)

        // Padding comes before verticalScroll in the chain, so it surrounds the scrolling viewport
        // rather than scrolling with the content.
        Column(modifier = Modifier.fillMaxWidth()
                .background(backgroundColor)
                .padding(horizontal = 7.dp, vertical = 5.dp)
                .verticalScroll(scrollState))
        {
            // Each selectable row below takes its options from a list, shows the state's current
            // value and calls the matching update method on a pick.
            HeaderSpacer()

            TitleAndSubtitle(titleResource = R.string.settings_order_preferences)
            HeaderSpacer()

            //single leg default price
            SettingsSelectableContainer(
                titleResource = R.string.settings_single_leg_default_price,
                itemsList = settingsState.singleLegDefaultPriceList,
                displayText = settingsState.singleLegDefaultPrice.value,
                onSelect = settingsState::updateSingleLegDefaultPrice)

            ItemSpacer()

            //order type
            SettingsSelectableContainer(
                titleResource = R.string.settings_order_type,
                itemsList = settingsState.orderTypeList,
                displayText = settingsState.orderType.value,
                onSelect = settingsState::updateOrderType)

            ItemSpacer()

            //time in force
            SettingsSelectableContainer(
                titleResource = R.string.settings_time_in_force,
                itemsList = settingsState.timeInForceList,
                displayText = settingsState.timeInForce.value,
                onSelect = settingsState::updateTimeInForce)

            ItemSpacer()

            //bracket order time in force
            SettingsSelectableContainer(
                titleResource = R.string.settings_bracket_order_time_in_force,
                itemsList = settingsState.bracketOrderTimeInForceList,
                displayText = settingsState.bracketOrderTimeInForce.value,
                onSelect = settingsState::updateBracketOrderTimeInForce)

            // The last three rows are switches, each bound to a boolean from the state and to its
            // own update method.
            ItemSpacer()

            //ignore position size
            SettingsSwitchContainer(
                titleResource = R.string.settings_ignore_position_size,
                switchState = settingsState.ignorePositionSize.value,
                onSwitchChangedState = settingsState::updateIgnorePositionSize,
                subtitleResource = R.string.settings_ignore_position_size_subtitle)

            ItemSpacer()

            //duplicate trade
            SettingsSwitchContainer(
                titleResource = R.string.settings_duplicate_trade,
                switchState = settingsState.duplicateTrade.value,
                onSwitchChangedState = settingsState::updateDuplicateTrade,
                subtitleResource = R.string.settings_duplicate_trade_subtitle)

            ItemSpacer()

            //futures notional multiplier
            SettingsSwitchContainer(
                titleResource = R.string.settings_futures_notional_multiplier,
                switchState = settingsState.futuresNotionalMultiplier.value,
                onSwitchChangedState = settingsState::updateFuturesNotionalMultiplier,
                subtitleResource = R.string.settings_futures_notional_multiplier_subtitle)

            // Adds space after the final switch so it does not sit flush against the bottom edge
            // of the scrolled content.
            HeaderSpacer()
        }
    }
}
