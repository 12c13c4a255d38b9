/*
 * Turns transfer-money Route requests into fragment steps inside one root dialog fragment. The
 * Root route shows that dialog and stores the component that later steps use to inject each screen
 * they push. Screens are swapped in the root's child fragment manager, which is looked up again on
 * every access, so steps do nothing when no root is present. The shared confirmation, details and
 * account holders are filled before their screens are pushed, and dismiss clears all of them along
 * with the component.
 */
package com.zendebex.app.scenes.transfermoney

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cylania.tw.cashmanagement.ExternalTransaction
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.extension.findChildFragment
import com.zendebex.app.navigation.showUniqueDialogFragment
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator.Route
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationFragment
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositWithdrawalFragment
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsFragment
import com.zendebex.app.scenes.transfermoney.overview.TransferMoneyOverviewFragment
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewDialogFragment
import com.zendebex.app.view.alerts.AlertsUtil
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

@Reusable
class TransferMoneyCoordinatorImpl @Inject constructor(
  @Named("appFragmentManager") private val supportFragmentManager: Provider<FragmentManager>,
  private val confirmationState: TransferMoneyState.Confirmation,
  private val detailsState: TransferMoneyState.Details,
  private val accountState: TransferMoneyState.Account
) : TransferMoneyCoordinator {
  /**
   * Set only by the Root route and cleared by dismiss; while it is null, screens are still pushed
   * but never injected.
   */
  private var moneyMovementComponent: TransferMoneyComponent? = null

  override fun trigger(route: Route) {
    when (route) {
      is Route.Root -> showRoot(route.accountId, route.childFragmentManager)
      is Route.Overview -> showOverview()
      is Route.DepositUsingStablecoin -> showDepositUsingStablecoin()
      is Route.DepositWithdraw -> showDepositWithdraw(route.isDeposit)
      is Route.ConfirmTransfer -> showConfirmTransfer(route.transfer)
      is Route.TransferDetails -> showTransferDetails(route.externalTransaction)
      is Route.Alert -> showAlert(route.alertType, route.title, route.message)
      is Route.Pop -> pop()
      is Route.PopToRoot -> popToRoot()
      is Route.Dismiss -> dismiss()
    }
  }

  /**
   * Clears the shared holders and the component even when no root fragment is found, so a later
   * Root route starts from empty state.
   */
  private fun dismiss() {
    rootFragment?.dismiss()
    confirmationState.transferTransaction = null
    detailsState.externalTransaction = null
    accountState.id = null
    moneyMovementComponent = null
  }

  private val childFragmentManager: FragmentManager?
    get() = rootFragment?.childFragmentManager

  /**
   * Found by class in the app fragment manager on every read, through the Provider, so it follows
   * the current dialog instead of a cached one.
   */
  private val rootFragment: TransferMoneyFragment?
    get() = supportFragmentManager
      .get()
      .findChildFragment(TransferMoneyFragment::class.java)

  /**
   * False rather than an error when there is no root, because the null-safe chain yields null.
   */
  private fun isRoot() =
    childFragmentManager?.fragments?.firstOrNull() is TransferMoneyOverviewFragment

  /**
   * Each screen replaces the content container and is added to the back stack under its own tag;
   * popToRoot later searches for the overview by that name.
   */
  private fun navigateTo(fragment: Fragment, tag: String) {
    childFragmentManager
      ?.beginTransaction()
      ?.replace(R.id.contentView, fragment, tag)
      ?.addToBackStack(tag)
      ?.commitAllowingStateLoss()
  }

  /**
   * At the overview there is nothing left to pop, so going back closes the whole flow.
   */
  private fun pop() {
    if (isRoot()) dismiss() else childFragmentManager?.popBackStack()
  }

  /**
   * Flag 0 pops every entry above the one named by the overview tag but keeps that entry, which
   * leaves the overview showing.
   */
  private fun popToRoot() {
    if (isRoot()) dismiss() else childFragmentManager?.popBackStack(TransferMoneyOverviewFragment.TAG, 0)
  }

  /**
   * Falls back to the global alert presenter when no root fragment is showing.
   */
  private fun showAlert(alertType: AlertType, title: String, message: String) =
    AlertsEvent(alertType, title, message).let { alertsEvent ->
      rootFragment?.postAlert(alertsEvent) ?: AlertsUtil.present(alertsEvent)
    }

  private fun showConfirmTransfer(transfer: ExternalTransaction.Transfer) =
    TransferMoneyConfirmationFragment.newInstance().let {
      // The holder is filled before the push and the injection, so the value is already set when
      // the fragment receives its dependencies.
      confirmationState.transferTransaction = transfer
      navigateTo(it, TransferMoneyConfirmationFragment.TAG)
      moneyMovementComponent?.inject(it)
    }

  private fun showDepositUsingStablecoin() {
    // Shown as a dialog over the root; the !! throws if no root fragment is present.
    ZeroHashWebViewDialogFragment
      .newInstance()
      .show(childFragmentManager!!, ZeroHashWebViewDialogFragment.TAG)
  }

  private fun showDepositWithdraw(isDeposit: Boolean) =
    TransferMoneyDepositWithdrawalFragment.newInstance(isDeposit).let {
      navigateTo(it, TransferMoneyDepositWithdrawalFragment.TAG)
      moneyMovementComponent?.inject(it)
    }

  private fun showOverview() =
    TransferMoneyOverviewFragment.newInstance().let {
      navigateTo(it, TransferMoneyOverviewFragment.TAG)
      moneyMovementComponent?.inject(it)
    }

  /**
   * The last lambda stores the component built for accountId, which the other show steps use for
   * injection; the same id is passed into the fragment's arguments bundle.
   */
  private fun showRoot(accountId: String, childFragmentManager: FragmentManager) =
    showUniqueDialogFragment(childFragmentManager, TransferMoneyFragment.TAG,
      { TransferMoneyFragment.newInstance(it) },
      { bundleOf("AccountId" to accountId) },
      { moneyMovementComponent = transferMoneyComponent(accountId) })

  private fun showTransferDetails(externalTransaction: ExternalTransaction) =
    TransferMoneyDetailsFragment.newInstance().let {
      detailsState.externalTransaction = externalTransaction
      navigateTo(it, TransferMoneyDetailsFragment.TAG)
      moneyMovementComponent?.inject(it)
    }
}
