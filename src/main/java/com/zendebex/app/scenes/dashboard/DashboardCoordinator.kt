/*
 * Declares the navigation destinations the dashboard can request, and exposes the home coordinator
 * that an implementation can hand routes on to.
 */
package com.zendebex.app.scenes.dashboard

import com.cylania.trade.model.Account
import com.cylania.trade.model.Security
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation
import com.zendebex.app.scenes.home.HomeCoordinator

interface DashboardCoordinator : BaseCoordinator<DashboardCoordinator.Route> {
    sealed class Route : Navigation.Route {
        /**
         * The account is nullable, and the implementation does nothing for a Funding route whose
         * account is null.
         */
        data class Funding(val account: Account?) : Route()
        object MoreArticles : Route()
        data class OpenUrl(val url: String) : Route()
        object Settings : Route()
        data class UnderlyingQuoteDetails(val security: Security) : Route()
    }

    val homeCoordinator: HomeCoordinator
}
