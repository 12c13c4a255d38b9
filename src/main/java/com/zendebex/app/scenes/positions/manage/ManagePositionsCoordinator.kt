/*
 * Defines the navigation routes that a coordinator handles while a position is being managed:
 * opening and dismissing the roll-expiration, roll-strike, close and close-at-profit screens, plus
 * a custom position group screen. Routes that open a screen carry the menu items or input helper
 * it shows, while dismiss routes are payload-free singletons.
 */
package com.zendebex.app.scenes.positions.manage

import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation
import tasty.ui.position.ManagePositionActionMenuFactory
import tasty.ui.util.BouleMenuActionItem
import tasty.ui.util.PercentStepperHelper

interface ManagePositionsCoordinator : BaseCoordinator<ManagePositionsCoordinator.Route> {
    sealed class Route : Navigation.Route {
        data class RollExpirations(val menuItems: List<ManagePositionActionMenuFactory.RollExpirationMenuItem>) : Route()
        object DismissRollExpirations : Route()
        data class RollStrikes(val actionItems: List<BouleMenuActionItem>) : Route()
        object DismissRollStrikes : Route()
        data class ClosePosition(val menuItems: List<ManagePositionActionMenuFactory.CloseOrderEntryMenuItem>) : Route()
        object DismissClosePosition : Route()
        object CustomPositionGroup : Route()
        /**
         * Close-at-profit has two entry routes. This one carries a list of items to choose from,
         * and the next carries a single item. Both pass along the percent input helper.
         */
        data class CloseAtProfitWithSelection(val menuItems: List<ManagePositionActionMenuFactory.CloseAtProfitOrderEntryMenuItem>,
                                              val inputHelper: PercentStepperHelper.Base) : Route()
        data class CloseAtProfitWithSubmit(
                val item: ManagePositionActionMenuFactory.SingleCloseAtPercentMenuItem,
                val inputHelper: PercentStepperHelper.Base) : Route()
        object DismissClosePositionAtProfit : Route()
    }
}
