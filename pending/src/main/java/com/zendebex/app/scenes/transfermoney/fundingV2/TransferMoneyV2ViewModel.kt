package com.zendebex.app.scenes.transfermoney.fundingV2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.navigation.NavController

import com.cylania.runloop.RunLoopUpdater
import com.cylania.tw.cashmanagement.AchRelationship
import com.cylania.tw.cashmanagement.CashManagementManager
import com.cylania.tw.cashmanagement.TransferDirection
import com.cylania.tw.cashmanagement.TransferMethod
import com.cylania.tw.model.TwAccount
import com.cylania.tw.net.AppTwSession
import com.cylania.tw.service.WebViewService
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.transfermoney.fundingV2.model.FundingNavigationItemModel
import com.zendebex.app.scenes.transfermoney.fundingV2.viewModels.FundingHistoryViewModel
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl

import javax.inject.Inject

import tasty.runloop.RunLoop

// Navigates only when the route exists in the graph; otherwise falls back to onError
private fun NavController.safeNavigate(
    route: String,
    onError: () -> Unit = {
        c0(TransferMoneyV2NavigationPath.Root.path, false)
    }
) {
    // Any exception during lookup or navigation also goes to onError, so a bad route never throws
    // out of here.
    try {
        val destination = I().I(route)
        if (destination != null) {
            U(route)
        } else {
            onError()
        }
    } catch (e: Exception) {
        onError()
    }
}

class TransferMoneyV2ViewModel @Inject constructor(
	private val coordinator: TransferMoneyV2Coordinator,
	val historyViewModel: FundingHistoryViewModel,
	private val webViewService: WebViewService,
	private val appTwSession: AppTwSession,
	private val cashManagementManager: CashManagementManager,
	private val runLoop: RunLoop
) : RoutableViewModel<TransferMoneyV2Coordinator.Route>(),
	BoulangerieOnDelegate,
	BoulangerieDelegate {

	private var account: TwAccount? = null

	/**
	 * Carries a Boolean and a String to whoever sets it.
	 */
	var onCurrentBankAccountAvailableUpdated: ((Boolean, String) -> Unit)? = null
	var achRelationship: AchRelationship? by mutableStateOf(null)

	/**
	 * Lazy, so the run loop is only touched the first time on(), off() or tearDown() needs the
	 * updater. A pending or rejected relationship is treated the same as none, so achRelationship
	 * stays null until approval.
	 */
	private val activeAchRelationshipUpdater: RunLoopUpdater by lazy {
		runLoop.scheduleOnce {
			val relationship = cashManagementManager.activeAchRelationship
			achRelationship = if (relationship != null && relationship.isApproved) {
				// only an approved ACH relationship is kept
				relationship
			} else null
		}
	}

	val dismiss: () -> Unit = { trigger(TransferMoneyV2Coordinator.Route.Dismiss) }
	/**
	 * Reads account when invoked, not when the lambda is built, so the URL follows the most recent
	 * accountId.
	 */
	val getWebViewUrlPath: (TransferMethod, TransferDirection) -> String = { method, direction ->
		webViewService.getFundingUrl(method, direction, account)
	}

	override fun getCoordinator(): TransferMoneyV2Coordinator = coordinator

	var accountId: String? = null
		set(value) {
			field = value
			// Shadows the property of the same name; the lookup result lands here first and
			// reaches the field only through setAccount. A null id, an unknown key, or a found
			// value that is not a TwAccount all end as null, which also clears the selection on
			// cashManagementManager.
			var account: TwAccount? = null

			value?.let {
				val maybeAccount = appTwSession.accounts.findByKey(it)
				if (maybeAccount is TwAccount) {
					account = maybeAccount
				}
			}

			setAccount(account)
		}

	private fun setAccount(value: TwAccount?) {
		account = value
		cashManagementManager.setSelectedAccount(account = value)
	}

	override fun off() {
		// Detaches the updater from the same manager and property that on() registered, so a later
		// activeAchRelationship change no longer reaches this view model.
		activeAchRelationshipUpdater.off(cashManagementManager, CashManagementManager.Property.activeAchRelationship)
		historyViewModel.off()
	}

	override fun on() {
		// The updater is registered before the fetch below and is also scheduled right away, so
		// the current relationship is applied even if the fetch result arrives before or without a
		// change notification.
		activeAchRelationshipUpdater.on(
			cashManagementManager,
			CashManagementManager.Property.activeAchRelationship
		).schedule()

		// Asks the manager to refresh the active relationship; the answer comes back through
		// activeAchRelationshipUpdater, not through a return value.
		cashManagementManager.fetchActiveAchRelationship()

		historyViewModel.on()
	}

	/**
	 * Runs tearDown after the base class cleanup, so the account selection and the updater are
	 * released when the view model is cleared.
	 */
	override fun onCleared() {
		super.onCleared()
		tearDown()
	}

	override fun tearDown() {
		// Setting accountId to null runs its setter, which also clears the selected account on
		// cashManagementManager before the updater is torn down.
		accountId = null
		activeAchRelationshipUpdater.tearDown()
		historyViewModel.safeTearDown()
	}

	companion object {
		/**
		 * Built once with the companion object and shared by every instance; unlike the deposit
		 * and withdraw lists it does not depend on any feature toggle.
		 */
		val rootMenuItems: List<FundingNavigationItemModel> = listOf(
			FundingNavigationItemModel(
				iconResId = R.drawable.ic_deposit,
				textResId = R.string.deposit,
				descriptionResId = R.string.funding_deposit_subtitle,
				navigationPath = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.Deposit.path) }
			),
			FundingNavigationItemModel(
				iconResId = R.drawable.ic_withdraw,
				textResId = R.string.withdraw,
				descriptionResId = R.string.funding_withdraw_subtitle,
				navigationPath = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.Withdraw.path) }
			),
			FundingNavigationItemModel(
				iconResId = R.drawable.ic_history,
				textResId = R.string.funding_history,
				descriptionResId = R.string.funding_history_subtitle,
				navigationPath = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.History.path) }
			),
			FundingNavigationItemModel(
				iconResId = R.drawable.ic_crypto,
				textResId = R.string.funding_transfer_crypto,
				descriptionResId = R.string.funding_transfer_crypto_subtitle,
				navigationPath = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.Crypto.path) }
			)
		)

		/**
		 * Only the bank entry sets showArrow; the other entries leave it at its default.
		 */
		private fun createDepositMenuList() = listOf(
			FundingNavigationItemModel(
				iconResId = R.drawable.ic_ipo_bank,
				textResId = R.string.funding_bank,
				descriptionResId = R.string.deposit_bank_subtitle,
				navigationPath = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.DepositChildrenPath.BankTransfer.path) },
				showArrow = true
			),
			FundingNavigationItemModel(
				iconResId = R.drawable.ic_wire_transfer,
				textResId = R.string.funding_wire,
				descriptionResId = R.string.deposit_wire_subtitle,
				navigationPath = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.DepositChildrenPath.WireTransfer.path) }
			),
			FundingNavigationItemModel(
				iconResId = R.drawable.ic_cheque,
				textResId = R.string.funding_check,
				descriptionResId = R.string.deposit_check_subtitle,
				navigationPath = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.DepositChildrenPath.Check.path) }
			)
		)

		private fun createWithdrawMenuList() = listOf(
			FundingNavigationItemModel(
				iconResId = R.drawable.ic_ipo_bank,
				textResId = R.string.funding_bank,
				descriptionResId = R.string.withdraw_bank_subtitle,
				navigationPath = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.WithdrawChildrenPath.BankTransfer.path) },
				showArrow = true
			),
			FundingNavigationItemModel(
				iconResId = R.drawable.ic_wire_transfer,
				textResId = R.string.funding_wire,
				descriptionResId = R.string.withdraw_wire_subtitle,
				navigationPath = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.WithdrawChildrenPath.WireTransfer.path) }
			),
			FundingNavigationItemModel(
				iconResId = R.drawable.ic_cheque,
				textResId = R.string.funding_check,
				descriptionResId = R.string.withdraw_check_subtitle,
				navigationPath = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.WithdrawChildrenPath.Check.path) }
			)
		)

		private fun isUsdcV2Enabled(): Boolean {
			return FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.USDC_V2_ENABLED)
		}

		/**
		 * Builds a fresh list on each call and checks the USDC_V2_ENABLED toggle each time, so a
		 * toggle change shows on the next call. The stablecoin entry, when present, is always
		 * last.
		 */
		fun getDepositMenuItems(): List<FundingNavigationItemModel> {
			val menuList = createDepositMenuList().toMutableList()
			if (isUsdcV2Enabled()) {
				menuList.add(
					FundingNavigationItemModel(
						iconResId = R.drawable.ic_stablecoin,
						textResId = R.string.funding_stablecoin,
						descriptionResId = R.string.deposit_stablecoin_subtitle,
						navigationPath = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.DepositChildrenPath.StableCoin.path) }
					)
				)
			}

			return menuList
		}

		/**
		 * Same rules as getDepositMenuItems, using the withdraw paths and subtitles.
		 */
		fun getWithdrawMenuItems(): List<FundingNavigationItemModel> {
			val menuList = createWithdrawMenuList().toMutableList()
			if (isUsdcV2Enabled()) {
				menuList.add(
					FundingNavigationItemModel(
						iconResId = R.drawable.ic_stablecoin,
						textResId = R.string.funding_stablecoin,
						descriptionResId = R.string.withdraw_stablecoin_subtitle,
						navigationPath = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.WithdrawChildrenPath.StableCoin.path) }
					)
				)
			}

			return menuList
		}
	}
}
