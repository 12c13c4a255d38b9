/*
 * Builds a nested trade settings navigation graph with a hub screen and four sub-screens for
 * general, stock, options and futures order defaults. Every destination reads its state from the
 * one SettingsViewModel passed in, so the hub and each sub-screen read the same view-model
 * properties. The hub hands any path it gets to navController.navigate, while each sub-screen can
 * only go back with navigateUp.
 */
package com.zendebex.app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.zendebex.app.scenes.settings.models.SettingsViewModel
import com.zendebex.app.scenes.settings.views.FuturesOrderDefaultSettings
import com.zendebex.app.scenes.settings.views.GeneralOrderDefaultSettings
import com.zendebex.app.scenes.settings.views.OptionsOrderDefaultSettings
import com.zendebex.app.scenes.settings.views.StockOrderDefaultSettings
import com.zendebex.app.scenes.settings.views.TradeSettings
import com.zendebex.app.util.settingutils.SettingsNavigationPathUtils

/**
 * Every destination lambda captures the navController and view model passed here, so all five
 * screens share those instances.
 */
fun NavGraphBuilder.tradeSettingsNavigationComponent(
    navController: NavHostController,
    settingsViewModel: SettingsViewModel,
) {
    // Navigating to this route opens startDestination, the hub, rather than any order sub-screen.
    navigation(
        route = SettingsNavigationPathUtils.TradeSettingsNavigationPath.path,
        startDestination = SettingsNavigationPathUtils.TradeScreenSettingsNavigationPath.path,
    ) {
        // The hub receives all four order states as well as its own trade settings state.
        composable(SettingsNavigationPathUtils.TradeScreenSettingsNavigationPath.path) {
            // onNavigateToSubScreen passes the path unchanged to navigate, so it must match a
            // route registered in this host, such as the four sub-screen routes below, or navigate
            // throws.
            TradeSettings(
                settingsState = settingsViewModel.tradeSettingsState,
                generalOrderState = settingsViewModel.generalOrderSettingsState,
                stockOrderState = settingsViewModel.stockOrderSettingsState,
                optionsOrderState = settingsViewModel.optionsOrderSettingsState,
                futuresOrderState = settingsViewModel.futuresOrderSettingsState,
                onHomeUpClicked = {
                    navController.navigateUp()
                },
                onNavigateToSubScreen = { path ->
                    navController.navigate(path)
                }
            )
        }

        // Each sub-screen gets only its own order state, and navigateUp pops it back to whatever
        // opened it, usually the hub.
        composable(SettingsNavigationPathUtils.GeneralOrderDefaultSettings.path) {
            GeneralOrderDefaultSettings(
                settingsState = settingsViewModel.generalOrderSettingsState,
                onHomeUpClicked = {
                    navController.navigateUp()
                }
            )
        }

        composable(SettingsNavigationPathUtils.StockOrderDefaultSettings.path) {
            StockOrderDefaultSettings(
                settingsState = settingsViewModel.stockOrderSettingsState,
                onHomeUpClicked = {
                    navController.navigateUp()
                }
            )
        }

        composable(SettingsNavigationPathUtils.OptionsOrderDefaultSettings.path) {
            OptionsOrderDefaultSettings(
                settingsState = settingsViewModel.optionsOrderSettingsState,
                onHomeUpClicked = {
                    navController.navigateUp()
                }
            )
        }

        composable(SettingsNavigationPathUtils.FuturesOrderDefaultSettings.path) {
            FuturesOrderDefaultSettings(
                settingsState = settingsViewModel.futuresOrderSettingsState,
                onHomeUpClicked = {
                    navController.navigateUp()
                }
            )
        }
    }
}
