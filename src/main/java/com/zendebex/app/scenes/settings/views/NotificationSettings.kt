/*
 * Renders the notification settings screen: a fixed header bar above a scrollable column of
 * switches and sound pickers, all backed by one NotificationSettingsState. The push switch reads a
 * flow collected as state, while the sound switch and the pickers read state values directly. Each
 * user action calls an update or parseAndSet method on the state, and the changed values flow back
 * through recomposition. The sound-enabled value is read by the sound switch and also gates all
 * four pickers.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.LifecycleAware
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.settings.models.NotificationSettingsState
import com.zendebex.app.util.settingutils.isNotificationEnabled
import com.zendebex.app.view.TopHeaderBar

@Composable
fun NotificationSettings(
    settingsState: NotificationSettingsState,
    onHomeUpClicked: () -> Unit
) {
    // Remembered so the scroll position survives the recompositions that each settings change
    // triggers.
    val scrollState = rememberScrollState()
    // Runs on every composition and hands LifecycleAware the state object plus bound references to
    // its on and off methods.
    LifecycleAware(settingsState, settingsState::on, settingsState::off)

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(color = AppTheme.appColors.colorBackgroundGeneralBody)
    ) {

        TopHeaderBar(
            onHomeUpClicked = onHomeUpClicked,
            titleResource = R.string.settings_notification_settings
        )

        // Only this inner column scrolls, so the header bar above it stays in place while the
        // settings list moves.
        Column(modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(scrollState)
            .background(color = AppTheme.appColors.colorBackgroundGeneralBody)
            .padding(
                horizontal = 7.dp,
                vertical = 5.dp
            )) {
            // Until the flow emits, fall back to the system notification permission
            val pushNotificationEnabled = settingsState.enablePushNotification.collectAsState(
                initial = isNotificationEnabled()
            )
            HeaderSpacer()
            // The switch shows the collected flow value, and toggling it only calls
            // updateEnablePushNotifications with the new boolean.
            SettingsSwitchContainer(
                titleResource = R.string.settings_enable_push_notifications,
                switchState = pushNotificationEnabled.value,
                onSwitchChangedState = { settingsState.updateEnablePushNotifications(it) }
            )

            ItemSpacer()

            // Uses positional arguments for title, state and callback; the isSoundEnabled value
            // read here is the same one that enables or disables the pickers below.
            SettingsSwitchContainer(
                R.string.settings_enable_sounds,
                settingsState.isSoundEnabled.value,
                { settingsState.updateEnableSounds(it) }
            )

            HeaderSpacer()

            TitleAndSubtitle(
                titleResource = R.string.settings_sound,
                subtitleResource = R.string.settings_sound_subtitle
            )

            HeaderSpacer()

            // Each picker shows the displayName of the current selection, or null when no sound is
            // set, and passes the chosen item to the matching parseAndSet method.
            SettingsSelectableContainer(
                titleResource = R.string.settings_market_open,
                itemsList = settingsState.marketOpenList,
                onSelect = { item -> settingsState.parseAndSetMarketOpenSound(item) },
                displayText = settingsState.marketOpen.value?.displayName,
                isEnabled = settingsState.isSoundEnabled.value
            )
            ItemSpacer()
            SettingsSelectableContainer(
                titleResource = R.string.settings_market_close,
                itemsList = settingsState.marketCloseList,
                onSelect = { item -> settingsState.parseAndSetMarketCloseSound(item) },
                displayText = settingsState.marketClose.value?.displayName,
                isEnabled = settingsState.isSoundEnabled.value
            )
            ItemSpacer()
            SettingsSelectableContainer(
                titleResource = R.string.settings_order_filled,
                itemsList = settingsState.orderFilledList,
                onSelect = { item -> settingsState.parseAndSetOrderFilledSound(item) },
                displayText = settingsState.orderFilled.value?.displayName,
                isEnabled = settingsState.isSoundEnabled.value
            )
            ItemSpacer()
            SettingsSelectableContainer(
                titleResource = R.string.settings_quote_alert,
                itemsList = settingsState.quoteAlertList,
                onSelect = { item -> settingsState.parseAndSetQuoteAlertSound(item) },
                displayText = settingsState.quoteAlert.value?.displayName,
                isEnabled = settingsState.isSoundEnabled.value
            )
            // The trailing spacer keeps the last picker from sitting flush against the bottom
            // edge.
            ItemSpacer()
        }
    }
}
