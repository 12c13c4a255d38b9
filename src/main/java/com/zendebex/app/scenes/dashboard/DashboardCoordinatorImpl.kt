/*
 * Maps each dashboard route to an action. Funding, settings and quote-detail routes are forwarded
 * to the home coordinator as home routes, the article list is shown as a fragment, and URLs are
 * launched from the activity. The activity comes from a provider, so the fragment manager and the
 * URL launch use whichever activity the provider returns at call time, not one captured at
 * construction.
 */
package com.zendebex.app.scenes.dashboard

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.cylania.trade.model.Account
import com.cylania.trade.model.Security
import com.zendebex.app.scenes.dashboard.topNews.TopNewsFragment
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeNavigationItem
import com.zendebex.app.scenes.quoteoverview.FragmentResultQuoteOverviewBundleValues
import com.zendebex.app.util.launchUrl

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

class DashboardCoordinatorImpl @Inject constructor(
    @Named("appActivity") private val appActivityProvider: Provider<AppCompatActivity>,
    override val homeCoordinator: HomeCoordinator
) : DashboardCoordinator {
    /**
     * Resolved through the provider on every access, so no FragmentManager reference is kept
     * between calls.
     */
    private val supportFragmentManager: FragmentManager
        get() = appActivityProvider.get().supportFragmentManager

    override fun trigger(route: DashboardCoordinator.Route) {
        when (route) {
            is DashboardCoordinator.Route.UnderlyingQuoteDetails -> showUnderlyingQuoteDetails(
                security = route.security
            )
            is DashboardCoordinator.Route.Funding -> showFunding(account = route.account)
            is DashboardCoordinator.Route.Settings -> showSettings()
            is DashboardCoordinator.Route.MoreArticles -> showMoreArticles()
            is DashboardCoordinator.Route.OpenUrl -> openUrl(route.url)
        }
    }

    private fun openUrl(url: String) {
        appActivityProvider.get().launchUrl(url)
    }

    private fun showFunding(account: Account?) {
        // With a null account nothing happens, so a Funding route needs an account before it leads
        // to the transfer-money screen for that accountId.
        account?.let {
            homeCoordinator.trigger(
                route = HomeCoordinator.Route.TransferMoney(
                    accountId = it.accountId
                )
            )
        }
    }

    private fun showMoreArticles() {
        // A new fragment instance is created on each call and shown under TopNewsFragment.TAG.
        TopNewsFragment().show(
            supportFragmentManager,
            TopNewsFragment.TAG
        )
    }

    private fun showSettings() {
        homeCoordinator.trigger(
            route = HomeCoordinator.Route.SelectedNavigationItem(
                tab = HomeNavigationItem.SETTINGS
            )
        )
    }

    private fun showUnderlyingQuoteDetails(security: Security) {
        // Sets show to true and tags the request with the Dashboard quote-overview value, so the
        // home coordinator receives the security together with the dashboard as its source.
        homeCoordinator.trigger(
            route = HomeCoordinator.Route.UnderlyingQuoteDetails(
                show = true,
                security = security,
                type = HomeCoordinator.QuoteDetailsBundlePairType.QuoteOverview(
                    value = FragmentResultQuoteOverviewBundleValues.Dashboard
                )
            )
        )
    }
}
