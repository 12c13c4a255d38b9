/*
 * Turns transfer-money Route requests into actions through one private handler per case. Root
 * opens the TransferMoneyV2Fragment dialog. Alert is sent through that fragment when it is found.
 * ConfirmTransfer and TransferDetails show nothing here; they only store their transaction in
 * injected shared state. Dismiss closes the dialog and resets that shared state, so values set by
 * earlier routes do not carry into a later flow.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import com.cylania.tw.cashmanagement.ExternalTransaction
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.extension.findChildFragment
import com.zendebex.app.navigation.showUniqueDialogFragment
import com.zendebex.app.scenes.transfermoney.TransferMoneyState
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2Coordinator.Route
import com.zendebex.app.view.alerts.AlertsUtil

import dagger.Reusable

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

@Reusable
class TransferMoneyV2CoordinatorImpl @Inject constructor(
    @param:Named("appFragmentManager") private val supportFragmentManager: Provider<FragmentManager>,
    private val confirmationState: TransferMoneyState.Confirmation,
    private val detailsState: TransferMoneyState.Details,
    private val accountState: TransferMoneyState.Account,
) : TransferMoneyV2Coordinator {
    override fun trigger(route: Route) {
        when (route) {
            is Route.Root -> showRoot(route.accountId, route.childFragmentManager)
            is Route.ConfirmTransfer -> showConfirmTransfer(route.transfer)
            is Route.TransferDetails -> showTransferDetails(route.externalTransaction)
            is Route.Alert -> showAlert(route.alertType, route.title, route.message)
            is Route.Dismiss -> dismiss()
        }
    }

    private fun dismiss() {
        val fragment = rootFragment
        fragment?.dismiss()

        // These resets run even when no fragment was found, so the shared state is cleared whether
        // or not a dialog was open.
        confirmationState.transferTransaction = null
        detailsState.externalTransaction = null
        accountState.id = null
    }

    /**
     * Resolved through the Provider on every access, so it reflects the fragments present at call
     * time. It is null when no TransferMoneyV2Fragment is found.
     */
    private val rootFragment: TransferMoneyV2Fragment?
        get() = supportFragmentManager.get().findChildFragment(TransferMoneyV2Fragment::class.java)

    private fun showAlert(alertType: AlertType, title: String, message: String) {
        val alertsEvent = AlertsEvent(alertType, title, message)
        // The fallback runs whenever the safe call yields null, for example when the dialog is not
        // found, so the alert still appears through AlertsUtil.
        rootFragment?.postAlert(alertsEvent) ?: AlertsUtil.present(alertsEvent)
    }

    private fun showConfirmTransfer(externalTransaction: ExternalTransaction.Transfer) {
        confirmationState.transferTransaction = externalTransaction
    }

    private fun showRoot(accountId: String, childFragmentManager: FragmentManager) {
        // The bundle stores accountId under the AccountId enum name, which is the key the
        // fragment's onAttach reads back. The trailing lambda does nothing with the created
        // fragment.
        showUniqueDialogFragment(
            childFragmentManager,
            TransferMoneyV2Fragment.TAG,
            { args -> TransferMoneyV2Fragment.newInstance(args) },
            { bundleOf(TransferMoneyV2Fragment.Companion.BundleKeys.AccountId.name to accountId) },
            { _: TransferMoneyV2Fragment -> }
        )
    }

    private fun showTransferDetails(externalTransaction: ExternalTransaction) {
        detailsState.externalTransaction = externalTransaction
    }
}
