/*
 * Builds the navigation graph for the settings area: a NavHost that opens on the header list and
 * holds one route per settings section, with each screen reading its state from the shared
 * SettingsViewModel. Section screens return by popping the back stack, while the root screen
 * leaves settings entirely through finishSettings. Which notification screen gets registered
 * depends on showNotificationsV2 when the graph is built. The trade settings routes are added to
 * the same graph and controller by tradeSettingsNavigationComponent.
 */
package com.zendebex.app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.scenes.settings.models.SettingsViewModel
import com.zendebex.app.scenes.settings.views.AboutSettings
import com.zendebex.app.scenes.settings.views.AccountSettings
import com.zendebex.app.scenes.settings.views.ChartSettings
import com.zendebex.app.scenes.settings.views.GeneralSettings
import com.zendebex.app.scenes.settings.views.NotificationSettings
import com.zendebex.app.scenes.settings.views.NotificationSettingsV2View
import com.zendebex.app.scenes.settings.views.PrivacyPolicy
import com.zendebex.app.scenes.settings.views.SettingsRootTableParentContainer
import com.zendebex.app.util.settingutils.SettingsNavigationPathUtils

@Composable
fun SettingsNavigationComponent(
    settingsViewModel: SettingsViewModel,
    postAlert: (AlertsEvent) -> Unit,
    finishSettings: () -> Unit
) {
    // rememberNavController keeps one controller across recompositions, so the back stack survives
    // and every route below navigates through the same instance.
    val navController = rememberNavController()
    val startDestination = SettingsNavigationPathUtils.HeaderRootView.path

    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {

        composable(SettingsNavigationPathUtils.HeaderRootView.path) {
            // The root passes the route string of the tapped row straight to navigate, so that
            // string must equal one of the paths registered in this graph or no destination will
            // match.
            SettingsRootTableParentContainer(
                onHomeUpClicked = { finishSettings() },
                onClick = { navController.navigate(it) },
                settingsViewModel.showNotificationsV2
            )
        }

        composable(SettingsNavigationPathUtils.GeneralSettingsNavigationPath.path) {
            GeneralSettings(
                settingsState = settingsViewModel.generalSettingsState,
                postAlert = postAlert,
                onHomeUpClicked = {
                    navController.popBackStack()
                })
        }

        composable(SettingsNavigationPathUtils.AccountsSettingsNavigationPath.path) {
            AccountSettings(
                state = settingsViewModel.accountSettingsState,
                postAlert = postAlert,
                popToTop = {
                    navController.popBackStack()
                }
            )
        }

        // Only one of the two notification routes exists in the graph at a time. The same flag is
        // also handed to the root list, so the root and the graph agree on which version is in
        // use.
        if (settingsViewModel.showNotificationsV2) {
            composable(SettingsNavigationPathUtils.NotificationSettingsV2NavigationPath.path) {
                NotificationSettingsV2View(
                    settingsState = settingsViewModel.notificationSettingsState,
                    postAlert = postAlert,
                    onHomeUpClicked = {
                        navController.popBackStack()
                    }
                )
            }
        } else {
            composable(SettingsNavigationPathUtils.NotificationSettingsNavigationPath.path) {
                NotificationSettings(
                    settingsState = settingsViewModel.notificationSettingsState,
                    onHomeUpClicked = {
                        navController.popBackStack()
                    })
            }
        }

        composable(SettingsNavigationPathUtils.ChartsSettingsNavigationPath.path) {
            ChartSettings(
                settingsState = settingsViewModel.chartSettingsState,
                onHomeUpClicked = {
                    navController.popBackStack()
                })
        }

        // Privacy policy is reached by pushing its route from About, so popping from that screen
        // lands back on About rather than on the root.
        composable(SettingsNavigationPathUtils.AboutSettingsNavigationPath.path) {
            AboutSettings(
                settingsState = settingsViewModel.aboutSettings,
                onPrivacyPolicyClicked = { navController.navigate(SettingsNavigationPathUtils.PrivacyPolicyNavigationPath.path) },
                onHomeUpClicked = { navController.popBackStack() }
            )
        }
        composable(SettingsNavigationPathUtils.PrivacyPolicyNavigationPath.path) {
            PrivacyPolicy { navController.popBackStack() }
        }

        // This call runs inside the NavHost builder, so its routes join this graph and share this
        // controller.
        tradeSettingsNavigationComponent(navController, settingsViewModel)

    }
}
