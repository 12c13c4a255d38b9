/*
 * Turns search routes into actions. Quote-details and trade routes are forwarded to the home
 * coordinator. A web-view route opens its URL from the activity that the provider supplies.
 * Dismissal clears the home view model's search-visibility flag, so search keeps no navigation
 * state of its own.
 */
package com.zendebex.app.scenes.search

import androidx.appcompat.app.AppCompatActivity
import com.cylania.trade.model.Security
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeViewModel
import com.zendebex.app.scenes.quoteoverview.FragmentResultQuoteOverviewBundleValues
import com.zendebex.app.util.launchUrl
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

class SearchCoordinatorImpl @Inject constructor(
        @Named("appActivity")
        private val appActivityProvider: Provider<AppCompatActivity>,
        private val homeViewModel: HomeViewModel,
        private val homeCoordinator: HomeCoordinator
) : SearchCoordinator {

    /**
     * Routes are matched by type in an if/else chain, so a route type not listed here does
     * nothing.
     */
    override fun trigger(route: SearchCoordinator.Route) {
        if (route is SearchCoordinator.Route.UnderlyingQuoteDetails) {
            showUnderlyingQuoteDetails(route.security)
        } else if (route is SearchCoordinator.Route.TradeContext) {
            homeCoordinator.trigger(HomeCoordinator.Route.Trade(route.context))
        } else if (route is SearchCoordinator.Route.ShowWebView) {
            showWebView(route.url)
        } else if (route is SearchCoordinator.Route.Dismiss) {
            dismiss()
        }
    }

    /**
     * Dismissal writes false to the home view model's visibility state instead of making a
     * navigation call.
     */
    private fun dismiss() {
        homeViewModel.isSymbolSearchVisibleState.value = false
    }

    private fun showUnderlyingQuoteDetails(security: Security) {
        // show is true and the type is tagged Search so the quote overview can tell it was
        // opened from search.
        homeCoordinator.trigger(HomeCoordinator.Route.UnderlyingQuoteDetails(
                show = true,
                security = security,
                type = HomeCoordinator.QuoteDetailsBundlePairType.QuoteOverview(FragmentResultQuoteOverviewBundleValues.Search)
        ))
    }

    /**
     * The activity is fetched from the provider when the route fires, not when the coordinator is
     * constructed.
     */
    private fun showWebView(url: String) {
        appActivityProvider.get().launchUrl(url)
    }
}
