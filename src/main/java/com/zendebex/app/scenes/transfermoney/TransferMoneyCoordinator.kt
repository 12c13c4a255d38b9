/*
 * Defines the navigation contract for the money-transfer flow: a coordinator typed by a closed set
 * of routes, each naming a screen or a back-stack action and carrying the data that step needs.
 */
package com.zendebex.app.scenes.transfermoney

import androidx.fragment.app.FragmentManager

import com.cylania.tw.cashmanagement.ExternalTransaction
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation

interface TransferMoneyCoordinator : BaseCoordinator<TransferMoneyCoordinator.Route> {
    /**
     * Route is sealed, so a when over it can be exhaustive, and a new route forces every
     * exhaustive handler to cover it.
     */
    sealed class Route : Navigation.Route {
        data class Root(val childFragmentManager: FragmentManager, val accountId: String) : Route()

        object Overview : Route()

        object Pop : Route()

        object PopToRoot : Route()

        data class Alert(val alertType: AlertType, val title: String, val message: String) : Route()

        data class DepositWithdraw(val isDeposit: Boolean) : Route()

        data class ConfirmTransfer(val transfer: ExternalTransaction.Transfer) : Route()

        object DepositUsingStablecoin : Route()

        data class TransferDetails(val externalTransaction: ExternalTransaction) : Route()

        object Dismiss : Route()
    }
}
