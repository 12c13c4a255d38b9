/*
 * Builds the general settings screen in Compose. A top bar stays fixed above a scrolling column
 * that holds the login and security, time zone and appearance sections. Each control reads its
 * value from an observable `.value` on the state holder and writes changes back through that
 * holder's update methods. The screen therefore redraws when those values change. The appearance
 * block is a separate function that receives plain values and callbacks instead of the state
 * object, and turning quick login on also posts a success alert through the caller's callback.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.settings.models.GeneralSettingsState
import com.zendebex.app.view.TopHeaderBar

/**
 * Shows dark and light theme previews only while the device theme is not being followed, then the
 * device-settings and compact-layout switches. It keeps no settings of its own and reports every
 * change through the three callbacks.
 */
@Composable
fun AppearanceSettingsVisualDisplay(
    isDarkModeSelected: Boolean,
    isUsingSystemDefault: Boolean,
    isCompactLayout: Boolean,
    itemSpacing: Dp,
    onThemeModeChanged: (ThemeMode) -> Unit,
    onSystemDefaultChanged: (Boolean) -> Unit,
    onCompactLayoutChanged: (Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When the device theme is followed, the previews and their trailing spacer leave
        // composition, so the two switches move up to the top.
        if (isUsingSystemDefault.not()) {

            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, top = 16.dp)
            ) {
                // Both previews get this one remembered flag, so a change made through either
                // preview is seen by the other. Because it is remembered inside this branch, it
                // starts again as false whenever the previews leave and re-enter composition.
                val showIndicator = remember { mutableStateOf(false) }

                // Selection comes from a single boolean, so only one preview is marked at a time.
                // For example, isDarkModeSelected = false marks Light and leaves Dark unmarked.
                AppearanceChartView(
                    themeMode = ThemeMode.Dark,
                    buySellIsReversed = showIndicator,
                    isSelected = isDarkModeSelected,
                    toggleDarkLightThemeCallback = onThemeModeChanged
                )

                Spacer(Modifier.width(10.dp))

                AppearanceChartView(
                    themeMode = ThemeMode.Light,
                    buySellIsReversed = showIndicator,
                    isSelected = isDarkModeSelected.not(),
                    toggleDarkLightThemeCallback = onThemeModeChanged
                )
            }

            // The caller's itemSpacing is used only here, after the previews, while the gap
            // between the two switches uses the fixed ItemSpacer.
            Spacer(Modifier.height(itemSpacing))
        }

        SettingsSwitchContainer(
            titleResource = R.string.settings_use_device_settings,
            switchState = isUsingSystemDefault,
            onSwitchChangedState = onSystemDefaultChanged
        )

        ItemSpacer()

        SettingsSwitchContainer(
            titleResource = R.string.settings_compact_layout,
            subtitleResource = R.string.settings_compact_layout_subtitle,
            switchState = isCompactLayout,
            onSwitchChangedState = onCompactLayoutChanged
        )
    }
}

@Composable
fun GeneralSettings(
    settingsState: GeneralSettingsState,
    postAlert: (AlertsEvent) -> Unit,
    onHomeUpClicked:() -> Unit,
) {
    // Remembered so the scroll position survives recomposition.
    val verticalScrollState = rememberScrollState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.appColors.colorBackgroundGeneralBody)
    ) {
        TopHeaderBar(
            titleResource = R.string.settings_general_settings,
            onHomeUpClicked = onHomeUpClicked
        )

        // Only this inner column scrolls, which keeps the header bar in the outer column visible
        // while the sections move.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(verticalScrollState)
                .padding(horizontal = 5.dp)
                .background(AppTheme.appColors.colorBackgroundGeneralBody)
        ) {
            // Read during composition and captured by the switch lambda, so the alert strings can
            // be looked up later when the switch is toggled.
            val context = LocalContext.current

            HeaderSpacer()

            // Login and security
            TitleAndSubtitle(R.string.settings_login_security)

            HeaderSpacer()

            // The setting is stored before the alert is posted. The alert goes out only when the
            // switch turns on, and turning quick login off posts nothing.
            SettingsSwitchContainer(
                titleResource = R.string.settings_quick_login,
                switchState = settingsState.isQuickLoginEnabled.value,
                onSwitchChangedState = {
                    settingsState.updateQuickLogin(it)

                    if (it) {
                        // Show alert that quick login is enabled.
                        postAlert(AlertsEvent(
                            type = AlertType.Success,
                            title = context.getString(R.string.settings_quick_login),
                            message = context.getString(R.string.settings_quick_login_alert_message)
                        ))
                    }
                }
            )

            ItemSpacer()

            // The row shows the current timeout text, and the item chosen from logoutItemsList is
            // passed as is to updateLogoutTimeout.
            SettingsSelectableContainer(
                titleResource = R.string.settings_logout_timeout,
                itemsList = settingsState.logoutItemsList,
                displayText = settingsState.logoutTimeout.value,
                onSelect = { item ->
                    settingsState.updateLogoutTimeout(item)
                }
            )

            HeaderSpacer()

            TitleAndSubtitle(R.string.settings_time_zone, R.string.settings_time_zone_subtitle)

            HeaderSpacer()

            SettingsSwitchContainer(
                titleResource = R.string.settings_display_new_york_time,
                switchState = settingsState.displayNewYorkTime.value,
                onSwitchChangedState = settingsState::updateDisplayNewYorkTimeZone,
            )

            HeaderSpacer()

            TitleAndSubtitle(R.string.settings_appearance)

            ItemSpacer()

            // The state values are unwrapped here, so the appearance block works only with plain
            // booleans and method references and never touches the state holder directly.
            AppearanceSettingsVisualDisplay(
                isDarkModeSelected = settingsState.darkThemeModeSelected.value,
                isUsingSystemDefault = settingsState.isUsingSystemDefaultThemeSetting.value,
                isCompactLayout = settingsState.isCompactLayout.value,
                itemSpacing = 15.dp,
                onThemeModeChanged = settingsState::updateThemeMode,
                onSystemDefaultChanged = settingsState::updateUseDefaultThemeMode,
                onCompactLayoutChanged = settingsState::updateIsCompactLayout,
            )

            ItemSpacer()
        }
    }
}
