/*
 * Turns each positions-screen route into a navigation action. The action either opens or closes a
 * dialog fragment, or is passed to the home or column-config coordinator. Every call gets a fresh
 * FragmentManager from the provider, and dialogs are found again by their tag. New dialogs are
 * shown on the manager exposed by the PositionsFragment found in the app fragment tree, so a
 * PositionsFragment must be attached before the show routes are triggered.
 */
package com.zendebex.app.scenes.positions

import androidx.fragment.app.FragmentManager
import com.cylania.trade.model.Account
import com.cylania.trade.model.Security
import com.zendebex.app.extension.findChildFragment
import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinator
import com.zendebex.app.scenes.columnconfig.FragmentResultColumnConfigBundleValues
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.positions.capitalRequirements.CapReqFragment
import com.zendebex.app.scenes.positions.filter.PositionsFilterFragment
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

@Reusable
class PositionsCoordinatorImpl @Inject constructor(
    @Named("appFragmentManager") private val supportFragmentManager: Provider<FragmentManager>,
    private val columnConfigCoordinator: ColumnConfigCoordinator,
    private val homeCoordinator: HomeCoordinator
) : PositionsCoordinator {
    /**
     * The when is the expression body of trigger, so it must handle every Route case; adding a
     * Route subtype without a branch here stops compilation.
     */
    override fun trigger(route: PositionsCoordinator.Route) = when (route) {
        is PositionsCoordinator.Route.QuoteDetails -> showQuoteDetails(route.security, route.type)
        PositionsCoordinator.Route.ColumnConfiguration -> showColumnConfiguration()
        PositionsCoordinator.Route.Filter -> showFilter()
        PositionsCoordinator.Route.DismissFilter -> dismissFilter()
        PositionsCoordinator.Route.CapitalRequirements -> showCapitalRequirements()
        PositionsCoordinator.Route.DismissCapitalRequirements -> dismissCapitalRequirements()
        is PositionsCoordinator.Route.Trade -> homeCoordinator.trigger(HomeCoordinator.Route.Trade(route.context))
        is PositionsCoordinator.Route.Funding -> showFunding(route.account)
    }

    private fun dismissCapitalRequirements() {
        // If no fragment carries the tag, or it is not a CapReqFragment, the safe cast yields null
        // and the dismiss request does nothing.
        val capReqFragment = supportFragmentManager.get().findFragmentByTag(CapReqFragment.TAG) as? CapReqFragment
        capReqFragment?.dismiss()
    }

    private fun dismissFilter() {
        val filterFragment = supportFragmentManager.get().findFragmentByTag(PositionsFilterFragment.TAG) as? PositionsFilterFragment
        filterFragment?.dismiss()
    }

    /**
     * This is looked up again on each access rather than cached. The hard cast throws if
     * findChildFragment finds no PositionsFragment, so only call it while that fragment is in the
     * tree.
     */
    private val rootFragment: PositionsFragment
        get() = supportFragmentManager
                .get()
                .findChildFragment(PositionsFragment::class.java) as PositionsFragment

    private fun showCapitalRequirements() {
        // fragmentManager() is the hosting activity's supportFragmentManager, which is null once
        // the fragment has no activity; in that case nothing is shown.
        rootFragment.fragmentManager()?.let {
            CapReqFragment().show(it, CapReqFragment.TAG)
        }
    }

    private fun showColumnConfiguration() =
        columnConfigCoordinator.trigger(
            ColumnConfigCoordinator.Route.Root(
                FragmentResultColumnConfigBundleValues.Positions
            )
        )

    private fun showFilter() {
        val positionsFilterFragment =
            supportFragmentManager.get().findFragmentByTag(PositionsFilterFragment.TAG) as? PositionsFilterFragment
        // A filter dialog that is already present is left alone, so repeated Filter routes never
        // stack a second copy under the same tag.
        if (positionsFilterFragment != null) return
        rootFragment.fragmentManager()?.let {
            PositionsFilterFragment().show(it, PositionsFilterFragment.TAG)
        }
    }

    private fun showQuoteDetails(
        security: Security,
        type: HomeCoordinator.QuoteDetailsBundlePairType? = null
    ) = homeCoordinator.trigger(
        HomeCoordinator.Route.UnderlyingQuoteDetails(
            show = true,
            security = security,
            type = type,
        )
    )

    /**
     * A null account fires no transfer route; otherwise only its accountId is passed on.
     */
    private fun showFunding(account: Account?) {
        account?.let { homeCoordinator.trigger(HomeCoordinator.Route.TransferMoney(it.accountId)) }
    }
}
