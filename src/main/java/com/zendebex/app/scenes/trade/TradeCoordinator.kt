/*
 * Declares the navigation contract for the trade scene: a closed set of routes, each extending
 * Navigation.Route, that a BaseCoordinator typed to Route works with. It also holds a nullable
 * transition context that implementers read and replace.
 */
package com.zendebex.app.scenes.trade

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cylania.trade.model.Security
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation
import com.zendebex.app.scenes.columnconfig.FragmentResultColumnConfigBundleValues
import com.zendebex.app.scenes.home.HomeCoordinator
import tasty.mobile.trade.TradeViewTransitionContext

interface TradeCoordinator : BaseCoordinator<TradeCoordinator.Route> {

    /**
     * Sealed, so every trade destination is listed here and a `when` over Route can be exhaustive
     * without an else branch.
     */
    sealed class Route : Navigation.Route {
        object Stock : Route()
        object Search : Route()
        /**
         * Toggle objects carry no state, unlike the Boolean-flagged routes that state show or hide
         * outright.
         */
        object SearchToggle : Route()
        data class StrategySelector(val isVisible: Boolean) : Route()
        object StrategySelectorToggle : Route()
        data class AddToWatchlist(val security: Security) : Route()
        data class SideMenu(val show: Boolean) : Route()
        data class ExpandUnderlyingOrderForm(val show: Boolean) : Route()
        object LandscapeNavigationSideMenu : Route()
        data class BracketOrder(val show: Boolean) : Route()
        /**
         * isRollFutures defaults to false, so callers need only pass show and isCrypto.
         */
        data class ShowCostsAndCharges(
            val show: Boolean,
            val isCrypto: Boolean,
            val isRollFutures: Boolean = false
        ) : Route()
        /**
         * resetOrder defaults to false, leaving the current order alone unless asked.
         */
        data class TradeContext(val context: TradeViewTransitionContext, val resetOrder: Boolean = false) : Route()
        object KeyInfoDocsWebView: Route()
        object CommissionsAndFeesWebView: Route()
        data class Options(val args: Bundle? = null): Route()
        data class ZeroHashDialog(val show: Boolean): Route()
        data class DepositMoney(val accountId: String) : Route()
        data class Dismiss(val fragment: Fragment) : Route()
        data class ColumnConfiguration(val entryValue: FragmentResultColumnConfigBundleValues) : Route()
        /**
         * security and type default to null, so a route can be built from show alone.
         */
        data class UnderlyingQuoteDetails(
            val show: Boolean,
            val security: Security? = null,
            val type: HomeCoordinator.QuoteDetailsBundlePairType? = null,
        ) : Route()
    }

    /**
     * Nullable, so readers must handle having no context.
     */
    var tradeViewTransitionContext: TradeViewTransitionContext?

}
