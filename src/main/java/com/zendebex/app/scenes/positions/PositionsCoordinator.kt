/*
 * Lists the navigation destinations the positions screen can request through a coordinator's
 * trigger call. Objects stand for destinations that need no data, and data classes carry what the
 * destination needs, such as a trade context, a security or an account.
 */
package com.zendebex.app.scenes.positions

import com.cylania.trade.model.Account
import com.cylania.trade.model.Security
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation
import com.zendebex.app.scenes.home.HomeCoordinator

import tasty.mobile.trade.TradeViewTransitionContext

interface PositionsCoordinator : BaseCoordinator<PositionsCoordinator.Route> {
    sealed class Route : Navigation.Route {
        object Filter : Route()
        object DismissFilter : Route()
        object ColumnConfiguration : Route()

        data class Trade(val context: TradeViewTransitionContext) : Route()
        /**
         * The bundle type defaults to null when none is given.
         */
        data class QuoteDetails(
            val security: Security,
            val type: HomeCoordinator.QuoteDetailsBundlePairType? = null,
        ) : Route()

        /**
         * Nullable; the controller passes the header's current account, which may be absent.
         */
        data class Funding(val account: Account?) : Route()
        object CapitalRequirements : Route()
        object DismissCapitalRequirements : Route()
    }
}
