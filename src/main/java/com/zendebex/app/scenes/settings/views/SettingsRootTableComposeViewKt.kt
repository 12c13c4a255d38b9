/*
 * Builds the settings root screen: a header bar above a scrollable column of six category rows,
 * each of which passes a navigation path string to the caller's onClick. The caller decides what
 * to do with that string, so this screen holds no navigation state of its own beyond its scroll
 * position. The notification row picks between two paths using the showNotificationsV2 flag. A
 * second composable places the settings navigation component inside a Scaffold and applies the
 * scaffold's inner padding to it.
 */
@file:JvmName("SettingsRootTableComposeViewKt")

package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.navigation.SettingsNavigationComponent
import com.zendebex.app.scenes.settings.models.SettingsViewModel
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.settingutils.SettingsNavigationPathUtils
import com.zendebex.app.view.TopHeaderBar

@Composable
public fun SettingsRootTableParentContainer(
   onHomeUpClicked: () -> Unit,
   onClick: (String) -> Unit,
   showNotificationsV2: Boolean = false
) {
   // The scroll state is remembered, so the list keeps its scroll position when the composable
   // recomposes.
   val scrollState = rememberScrollState()
   Column {
      // The empty rightContent lambda leaves the right side of the header with nothing in it.
      TopHeaderBar(onHomeUpClicked, R.string.settings, R.string.settings_title_label, rightContent = {})
      // The test tag lets UI tests find the list, and verticalScroll lets the rows scroll when
      // they are taller than the screen.
      Column(
         modifier = Modifier
            .testTag(TestTagConstants.SettingsRootTable.container.tag)
            .verticalScroll(scrollState)
      ) {
         // Each row has a spacer before it and a Divider after it, so a new row should follow the
         // same pattern to keep the spacing even.
         ItemSpacer()
         SettingsRootTableItem(
            R.string.settings_title_general,
            R.string.settings_subtitle_general,
            { onClick(SettingsNavigationPathUtils.GeneralSettingsNavigationPath.path) },
            R.drawable.settings_general
         )
         Divider()
         ItemSpacer()
         SettingsRootTableItem(
            R.string.settings_title_account,
            R.string.settings_subtitle_account,
            { onClick(SettingsNavigationPathUtils.AccountsSettingsNavigationPath.path) },
            R.drawable.settings_accounts
         )
         Divider()
         ItemSpacer()
         SettingsRootTableItem(
            R.string.settings_title_trade,
            R.string.settings_subtitle_trade,
            { onClick(SettingsNavigationPathUtils.TradeSettingsNavigationPath.path) },
            R.drawable.settings_trade
         )
         Divider()
         ItemSpacer()
         SettingsRootTableItem(
            R.string.settings_title_charts,
            R.string.settings_subtitle_charts,
            { onClick(SettingsNavigationPathUtils.ChartsSettingsNavigationPath.path) },
            R.drawable.settings_charts
         )
         Divider()
         ItemSpacer()
         SettingsRootTableItem(
            R.string.settings_title_notification,
            R.string.settings_subtitle_notification,
            {
               // The newer notification settings screen is opened only when enabled
               onClick(
                  if (showNotificationsV2) {
                     SettingsNavigationPathUtils.NotificationSettingsV2NavigationPath.path
                  } else {
                     SettingsNavigationPathUtils.NotificationSettingsNavigationPath.path
                  }
               )
            },
            R.drawable.settings_notifications
         )
         Divider()
         ItemSpacer()
         SettingsRootTableItem(
            R.string.settings_title_about,
            R.string.settings_subtitle_about,
            { onClick(SettingsNavigationPathUtils.AboutSettingsNavigationPath.path) },
            R.drawable.settings_about
         )
         Divider()
      }
   }
}

@Composable
public fun ScaffoldWithAppBar(
   settingsViewModel: SettingsViewModel,
   postAlert: (AlertsEvent) -> Unit,
   finishSettings: () -> Unit
) {
   // The scaffold's inner padding is applied to the column, which fills the full width.
   Scaffold { it: PaddingValues ->
      Column(modifier = Modifier.padding(it).fillMaxWidth()) {
         // The view model, alert callback and finish callback are passed on to the navigation
         // component unchanged.
         SettingsNavigationComponent(settingsViewModel, postAlert, finishSettings)
      }
   }
}
