/*
 * Defines the closed set of routes the side menu controller passes to trigger; the routes for a
 * single account carry its id.
 */
package com.zendebex.app.scenes.sidemenu

import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation

interface SideMenuCoordinator :
    BaseCoordinator<SideMenuCoordinator.Route> {
    sealed class Route : Navigation.Route {
        object AccountsOverview : Route()
        /**
         * isFxAccount defaults to false, so only the controller's FX row sets it.
         */
        data class AccountSummary(val accountId: String, val isFxAccount: Boolean = false) : Route()
        data class CloseSideMenu(val accountId: String) : Route()
        object Courses : Route()
        object Fx : Route()
        object Logout : Route()
        data class TransferMoney(val accountId: String) : Route()
        object CustomerSupportHelp : Route()
        object Settings : Route()
    }
}
