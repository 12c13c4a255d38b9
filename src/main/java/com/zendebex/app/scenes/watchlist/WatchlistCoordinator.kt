/*
 * Routes a watchlist coordinator navigates to: four parameterless screens as singleton objects,
 * plus routes that carry the security to show, the fragment to dismiss or the trade transition
 * context.
 */
package com.zendebex.app.scenes.watchlist

import androidx.fragment.app.Fragment
import com.cylania.trade.model.Security
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation
import tasty.mobile.trade.TradeViewTransitionContext

interface WatchlistCoordinator : BaseCoordinator<WatchlistCoordinator.Route> {

    /**
     * Sealed, so a when over Route can cover every case without an else branch.
     */
    sealed class Route : Navigation.Route {
        object ColumnConfiguration: Route()
        object Filter           : Route()
        object SelectWatchlist  : Route()
        object ManageWatchlist  : Route()
        data class QuoteDetails (
                val security: Security): Route()
        data class Dismiss(val fragment: Fragment): Route()
        data class Trade(val context: TradeViewTransitionContext): Route()
    }
}
