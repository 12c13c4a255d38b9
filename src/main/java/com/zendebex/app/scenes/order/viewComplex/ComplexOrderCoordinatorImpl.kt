/*
 * Carries out complex order routes against the app's fragment manager. Root shows a new overview
 * dialog fragment under a fixed tag, with the order number in its arguments. Dismiss looks that
 * fragment up by the same tag, dismisses it if present, and can then hand off to the home
 * coordinator.
 */
package com.zendebex.app.scenes.order.viewComplex

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.zendebex.app.scenes.home.HomeCoordinator
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

@Reusable
class ComplexOrderCoordinatorImpl @Inject constructor(
    @Named("appFragmentManager") private val supportFragmentManager: Provider<FragmentManager>,
    private val homeCoordinator: HomeCoordinator
) : ComplexOrderCoordinator {

    /**
     * Returns null when no fragment holds the tag or it has another type, so dismiss then does
     * nothing to the screen.
     */
    private fun getRootFragment(): ComplexOrderOverviewFragment? {
        return supportFragmentManager.get().findFragmentByTag(ComplexOrderOverviewFragment.TAG) as? ComplexOrderOverviewFragment
    }

    override fun trigger(route: ComplexOrderCoordinator.Route) {
        when (route) {
            is ComplexOrderCoordinator.Route.Root -> {
                navigateToComplexOrderOverview(route.orderNumber)
            }
            is ComplexOrderCoordinator.Route.Dismiss -> {
                dismiss(route.dismissQuoteDetails)
            }
        }
    }

    private fun dismiss(dismissQuoteDetails: Boolean) {
        getRootFragment()?.dismiss()

        // Runs even when no overview fragment was found to dismiss.
        if (dismissQuoteDetails) {
            homeCoordinator.trigger(HomeCoordinator.Route.UnderlyingQuoteDetails(false))
        }
    }

    private fun navigateToComplexOrderOverview(orderNumber: String) {
        ComplexOrderOverviewFragment.newInstance(
            bundleOf(
                "OrderNumber" to orderNumber
            )
        ).show(supportFragmentManager.get(), ComplexOrderOverviewFragment.TAG)
    }
}
