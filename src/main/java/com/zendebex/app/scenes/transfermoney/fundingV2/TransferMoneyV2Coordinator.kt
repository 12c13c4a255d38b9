/*
 * Defines the routes that the version-two funding flow's coordinator can trigger. Root carries a
 * child fragment manager and an account id, and the other routes carry a transfer, a transaction
 * or alert text for their screen.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2

import androidx.fragment.app.FragmentManager

import com.cylania.tw.cashmanagement.ExternalTransaction
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation

interface TransferMoneyV2Coordinator : BaseCoordinator<TransferMoneyV2Coordinator.Route> {
    sealed class Route : Navigation.Route {
        data class Root(val childFragmentManager: FragmentManager, val accountId: String) : Route()
        object Dismiss : Route()
        data class ConfirmTransfer(val transfer: ExternalTransaction.Transfer) : Route()
        data class TransferDetails(val externalTransaction: ExternalTransaction) : Route()
        data class Alert(val alertType: AlertType, val title: String, val message: String) : Route()
    }
}
