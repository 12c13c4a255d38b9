/*
 * Declares the navigation destinations the search scene can request: closing search, opening a
 * security's quote details, moving into a trade with a transition context, or opening a URL.
 */
package com.zendebex.app.scenes.search

import com.cylania.trade.model.Security
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation
import tasty.mobile.trade.TradeViewTransitionContext

interface SearchCoordinator : BaseCoordinator<SearchCoordinator.Route> {
    sealed class Route : Navigation.Route {
        object Dismiss : Route()
        data class UnderlyingQuoteDetails(val security: Security) : Route()
        data class TradeContext(val context: TradeViewTransitionContext) : Route()
        data class ShowWebView(val url: String) : Route()
    }
}
