/*
 * Routes watchlist navigation requests to the right screen. trigger picks one handler per Route.
 * Column configuration, quote details and trade go to the column-config and home coordinators. The
 * filter, manage and watchlist-selection dialogs and fragment dismissal go straight through the
 * app fragment manager. The fragment manager is fetched from its Provider at each use rather than
 * held, so every action works on whatever manager the provider yields at that moment.
 */
package com.zendebex.app.scenes.watchlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.cylania.trade.model.Security
import com.cylania.ui.manager.NestedWatchlistsManager
import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinator
import com.zendebex.app.scenes.columnconfig.FragmentResultColumnConfigBundleValues
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.quoteoverview.FragmentResultQuoteOverviewBundleValues
import com.zendebex.app.scenes.watchlist.WatchlistCoordinator.Route
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterFragment
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistDialogFragment
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistDialogFragment
import com.zendebex.app.scenes.watchlist.util.WatchlistUtils

import dagger.Reusable

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

/**
 * Dagger may hand the same instance to several callers. Every field is an injected val, so a
 * shared instance carries no state between callers.
 */
@Reusable
internal class WatchlistCoordinatorImpl @Inject constructor(
    @Named("appFragmentManager") private val supportFragmentManager: Provider<FragmentManager>,
    private val nestedWatchlistsManager: NestedWatchlistsManager,
    private val columnConfigCoordinator: ColumnConfigCoordinator,
    private val homeCoordinator: HomeCoordinator
) : WatchlistCoordinator {

    /**
     * Routes that carry data (quote details, trade, dismiss) are matched with is and their payload
     * is forwarded. The others are matched by equality and need no argument.
     */
    override fun trigger(route: Route) {
        when (route) {
            Route.ColumnConfiguration -> showColumnConfiguration()
            is Route.QuoteDetails -> showQuoteDetails(route.security)
            Route.Filter -> showFilter()
            Route.ManageWatchlist -> showManageWatchlist()
            Route.SelectWatchlist -> showWatchlistSelectionDialog()
            is Route.Trade -> homeCoordinator.trigger(HomeCoordinator.Route.Trade(route.context))
            is Route.Dismiss -> dismiss(route.fragment)
        }
    }

    private fun dismiss(fragment: Fragment) {
        // commitNow applies the removal synchronously, so the fragment is already gone from the
        // manager when trigger returns.
        supportFragmentManager.get().beginTransaction().remove(fragment).commitNow()
    }

    private fun showColumnConfiguration() {
        // Opens the column-config root route with the Watchlist result value as its argument.
        columnConfigCoordinator.trigger(ColumnConfigCoordinator.Route.Root(FragmentResultColumnConfigBundleValues.Watchlist))
    }

    private fun showFilter() {
        val fragmentManager = supportFragmentManager.get()
        // If the filter tag already holds a WatchlistFilterFragment, nothing happens, so repeated
        // triggers do not stack a second dialog. Any other lookup result, including a fragment of
        // another type under that tag, leads to a new dialog.
        fragmentManager.findFragmentByTag(WatchlistFilterFragment.TAG) as? WatchlistFilterFragment ?: run {
            supportFragmentManager.get()?.let {
                WatchlistFilterFragment().show(it, WatchlistFilterFragment.TAG)
            }
        }
    }
    private fun showManageWatchlist() {
        // Same guard as showFilter, keyed on the manage-dialog tag: a new dialog is shown only
        // when no ManageWatchlistDialogFragment is found under it.
        supportFragmentManager.get().findFragmentByTag(ManageWatchlistDialogFragment.TAG) as? ManageWatchlistDialogFragment ?: run {
            supportFragmentManager.get()?.let {
                ManageWatchlistDialogFragment().show(it, ManageWatchlistDialogFragment.TAG)
            }
        }
    }

    /**
     * Quote details open through the home coordinator with show set to true, typed as a quote
     * overview tagged with the Watchlist result value.
     */
    private fun showQuoteDetails(security: Security) {
        homeCoordinator.trigger(HomeCoordinator.Route.UnderlyingQuoteDetails(
            show = true,
            security = security,
            type = HomeCoordinator.QuoteDetailsBundlePairType.QuoteOverview(
                FragmentResultQuoteOverviewBundleValues.Watchlist
            )
        ))
    }

    private fun showWatchlistSelectionDialog() {
        // mapOf keeps insertion order, so the Public entry comes before the Personal entry in the
        // map handed to groupedWatchlists.
        val models = mapOf(
            "Public" to nestedWatchlistsManager.publicWatchlists,
            "Personal" to nestedWatchlistsManager.personalWatchlists
        )
        // Unlike the filter and manage dialogs, there is no tag lookup here. Each call shows a
        // fresh dialog under a null tag, passing the grouped models under the
        // NestedWatchlistModels key.
        NestedWatchlistDialogFragment.newInstance(
            "NestedWatchlistModels" to WatchlistUtils.groupedWatchlists(models)
        ).show(supportFragmentManager.get(), null)
    }
}
