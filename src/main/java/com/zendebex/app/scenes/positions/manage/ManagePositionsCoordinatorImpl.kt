/*
 * Routes manage-position requests to dialog screens hosted inside HomeFragment's child fragment
 * manager. trigger maps each Route either to a show method or to a dismiss method. A show method
 * creates the fragment, shows it under that fragment's TAG, and then registers an
 * onInjectionComplete callback that copies the route's data into the fragment's view model. A
 * dismiss method later finds the dialog again by the same TAG. Both show and dismiss therefore
 * depend on using the same child fragment manager and the same tag.
 */
package com.zendebex.app.scenes.positions.manage

import androidx.fragment.app.FragmentManager

import com.zendebex.app.extension.findChildFragment
import com.zendebex.app.scenes.home.HomeFragment
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitFragment
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionFragment
import com.zendebex.app.scenes.positions.manage.customgroup.CustomPositionGroupFragment
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsFragment
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesFragment

import dagger.Reusable

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import tasty.ui.position.ManagePositionActionMenuFactory
import tasty.ui.util.BouleMenuActionItem
import tasty.ui.util.PercentStepperHelper

@Reusable
class ManagePositionsCoordinatorImpl @Inject constructor(
    @Named("appFragmentManager") private val supportFragmentManager: Provider<FragmentManager>
) : ManagePositionsCoordinator {

    /**
     * Routes that carry data pass their lists and helpers straight to the matching show method;
     * object routes with no payload call the no-argument show and dismiss methods.
     */
    override fun trigger(route: ManagePositionsCoordinator.Route) {
        when (route) {
            is ManagePositionsCoordinator.Route.ClosePosition -> showClosePosition(route.menuItems)
            ManagePositionsCoordinator.Route.CustomPositionGroup -> showCustomPositionGroup()
            is ManagePositionsCoordinator.Route.CloseAtProfitWithSubmit -> showCloseAtProfitWithSubmit(route.item, route.inputHelper)
            is ManagePositionsCoordinator.Route.CloseAtProfitWithSelection -> showCloseAtProfitWithSelection(
                route.menuItems, route.inputHelper
            )
            is ManagePositionsCoordinator.Route.RollExpirations -> showRollExpirations(route.menuItems)
            is ManagePositionsCoordinator.Route.RollStrikes -> showRollStrikes(route.actionItems)
            ManagePositionsCoordinator.Route.DismissClosePosition -> dismissClosePosition()
            ManagePositionsCoordinator.Route.DismissClosePositionAtProfit -> dismissClosePositionAtProfit()
            ManagePositionsCoordinator.Route.DismissRollExpirations -> dismissRollExpirations()
            ManagePositionsCoordinator.Route.DismissRollStrikes -> dismissRollStrikes()
        }
    }

    /**
     * Uses the same tag as showClosePosition. If no dialog is showing, or the tag holds another
     * type, the safe cast yields null and nothing happens.
     */
    private fun dismissClosePosition() {
        getChildFragmentManager().findFragmentByTag(ClosePositionFragment.TAG)
            ?.let { it as? ClosePositionFragment }?.dismiss()
    }

    /**
     * Both close-at-profit variants are shown under ClosePositionAtProfitFragment.TAG, so this
     * closes whichever one is open.
     */
    private fun dismissClosePositionAtProfit() {
        getChildFragmentManager().findFragmentByTag(ClosePositionAtProfitFragment.TAG)
            ?.let { it as? ClosePositionAtProfitFragment }?.dismiss()
    }

    private fun dismissRollExpirations() {
        getChildFragmentManager().findFragmentByTag(RollExpirationsFragment.TAG)
            ?.let { it as? RollExpirationsFragment }?.dismiss()
    }

    private fun dismissRollStrikes() {
        getChildFragmentManager().findFragmentByTag(RollStrikesFragment.TAG)
            ?.let { it as? RollStrikesFragment }?.dismiss()
    }

    /**
     * Every dialog is added to HomeFragment's child manager rather than the app manager, so tag
     * lookups here only find dialogs shown by this class.
     */
    private fun getChildFragmentManager() = this.getRootFragment().childFragmentManager

    /**
     * The Provider is read again on each call instead of once at construction. The hard cast
     * throws if findChildFragment does not yield a HomeFragment, so every route requires the home
     * screen to be present.
     */
    private fun getRootFragment() =
        supportFragmentManager.get().findChildFragment(HomeFragment::class.java) as HomeFragment

    private fun showCloseAtProfitWithSelection(
        menuItems: List<ManagePositionActionMenuFactory.CloseAtProfitOrderEntryMenuItem>,
        inputHelper: PercentStepperHelper.Base
    ) {
        val fragment = ClosePositionAtProfitFragment.newInstance()
        fragment.show(getChildFragmentManager(), ClosePositionAtProfitFragment.TAG)

        // The view model is filled only once the fragment reports that injection has finished. The
        // callback is assigned after show, which works only while the committed transaction has
        // not yet reached injection.
        fragment.onInjectionComplete = {
            fragment.viewModel.menuItems = menuItems
            fragment.viewModel.inputHelper = inputHelper
        }
    }

    private fun showCloseAtProfitWithSubmit(
        item: ManagePositionActionMenuFactory.SingleCloseAtPercentMenuItem,
        inputHelper: PercentStepperHelper.Base
    ) {
        val fragment = ClosePositionAtProfitFragment.newInstance()
        fragment.show(getChildFragmentManager(), ClosePositionAtProfitFragment.TAG)

        // Follows the same flow as the selection variant, but sets a single
        // SingleCloseAtPercentMenuItem on menuItem instead of a list on menuItems.
        fragment.onInjectionComplete = {
            fragment.viewModel.menuItem = item
            fragment.viewModel.inputHelper = inputHelper
        }
    }

    private fun showClosePosition(menuItems: List<ManagePositionActionMenuFactory.CloseOrderEntryMenuItem>) {
        val fragment = ClosePositionFragment.newInstance()
        fragment.show(getChildFragmentManager(), ClosePositionFragment.TAG)

        // Passes the close-order entries to the view model after injection, using the same
        // ordering as the other show methods.
        fragment.onInjectionComplete = {
            fragment.viewModel.menuItems = menuItems
        }
    }

    /**
     * This dialog gets no view model data and no callback, and no Route here dismisses it.
     */
    private fun showCustomPositionGroup() {
        CustomPositionGroupFragment.newInstance()
            .show(getChildFragmentManager(), CustomPositionGroupFragment.TAG)
    }

    private fun showRollExpirations(menuItems: List<ManagePositionActionMenuFactory.RollExpirationMenuItem>) {
        val fragment = RollExpirationsFragment.newInstance()
        fragment.show(getChildFragmentManager(), RollExpirationsFragment.TAG)

        // Rolling expirations receives its menu items through the view model's expirationItems
        // field.
        fragment.onInjectionComplete = {
            fragment.viewModel.expirationItems = menuItems
        }
    }

    private fun showRollStrikes(actionItems: List<BouleMenuActionItem>) {
        val fragment = RollStrikesFragment.newInstance()
        fragment.show(getChildFragmentManager(), RollStrikesFragment.TAG)

        // Unlike the other dialogs, rolling strikes takes generic BouleMenuActionItem entries
        // rather than a factory-specific menu item type.
        fragment.onInjectionComplete = {
            fragment.viewModel.actionItems = actionItems
        }
    }
}
