/*
 * Holds the action items listed by the roll-strikes view and turns its dismiss requests into the
 * coordinator's DismissRollStrikes route through trigger.
 */
package com.zendebex.app.scenes.positions.manage.rollStrikes

import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.positions.manage.ManagePositionsCoordinator
import javax.inject.Inject
import tasty.ui.util.BouleMenuActionItem

class RollStrikesViewModel @Inject constructor(
    override val coordinator: ManagePositionsCoordinator
): RoutableViewModel<ManagePositionsCoordinator.Route>() {

    /**
     * Stays null until a caller assigns it; the view renders null as no buttons.
     */
    var actionItems: List<BouleMenuActionItem>? = null

    fun dismiss(){
        trigger(ManagePositionsCoordinator.Route.DismissRollStrikes)
    }

}
