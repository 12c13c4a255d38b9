/*
 * Turns the close-order menu items that a caller assigns to menuItems into the model for an
 * order-type picker. Choosing an item performs its order and then leaves the close-position
 * screen.
 */
package com.zendebex.app.scenes.positions.manage.closePosition

import com.cylania.trade.model.SecurityEntry
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.positions.manage.ManagePositionsCoordinator
import com.zendebex.app.scenes.positions.manage.selectOrderType.SelectOrderTypeItemModel
import com.zendebex.app.scenes.positions.manage.selectOrderType.SelectOrderTypeModel
import javax.inject.Inject
import tasty.ui.position.ManagePositionActionMenuFactory

class ClosePositionViewModel @Inject
constructor(override val coordinator: ManagePositionsCoordinator) : RoutableViewModel<ManagePositionsCoordinator.Route>() {
    // Stays null until a caller assigns it. While it is null, selectOrderTypeModels yields a model
    // with no items.
    var menuItems: List<ManagePositionActionMenuFactory.CloseOrderEntryMenuItem>? = null

    fun dismiss() {
        trigger(ManagePositionsCoordinator.Route.DismissClosePosition)
    }

    // Rebuilt on every read from the current menuItems. Each row keeps only the SecurityEntry legs
    // of its order entry. Its action dismisses once the performed order completes, whatever the
    // result.
    val selectOrderTypeModels: SelectOrderTypeModel
        get() {
            val items = menuItems?.map { item ->
                SelectOrderTypeItemModel(item.text, item.orderEntryResult.orderEntry.legs.filterIsInstance<SecurityEntry>()) {
                    item.perform().addCompleteListener { dismiss() }
                }
            }.orEmpty()

            return SelectOrderTypeModel(items)
        }
}
