/*
 * Adapts roll-expiration menu items for display: the list is assigned from outside, and each
 * helper maps one item to its label, an active flag, a debit flag or a formatted limit price,
 * while dismiss asks the coordinator to close the roll-expirations route.
 */
package com.zendebex.app.scenes.positions.manage.rollExpirations

import com.cylania.trade.model.OptionExpirationType
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.positions.manage.ManagePositionsCoordinator
import javax.inject.Inject
import tasty.ui.position.ManagePositionActionMenuFactory

class RollExpirationsViewModel @Inject constructor(
    override val coordinator: ManagePositionsCoordinator
): RoutableViewModel<ManagePositionsCoordinator.Route>() {

    /**
     * Stays null until a caller assigns it; nothing in this class fills it.
     */
    var expirationItems: List<ManagePositionActionMenuFactory.RollExpirationMenuItem>? = null

    fun dateText(item: ManagePositionActionMenuFactory.RollExpirationMenuItem): String {
        return item.text
    }

    fun isActiveDate(item: ManagePositionActionMenuFactory.RollExpirationMenuItem): Boolean {
        // Only weekly expirations count as inactive; every other expiration type returns true.
        return item.expirationType != OptionExpirationType.WEEKLY
    }

    fun isDebit(item: ManagePositionActionMenuFactory.RollExpirationMenuItem): Boolean {
        return item.orderEntry.costEffect.isDebit
    }

    fun priceText(item: ManagePositionActionMenuFactory.RollExpirationMenuItem): String {
        val orderEntry = item.orderEntry
        // The whole order entry is passed along with its limit price as formatting context.
        return QuotePriceFormatter.format(orderEntry.limitPrice, orderEntry)
    }

    fun dismiss() {
        trigger(ManagePositionsCoordinator.Route.DismissRollExpirations)
    }

}
