/*
 * Tracks the selected account and the approved ACH relationship for the transfer-money screens,
 * and builds the menu entries that move between routes. Setting accountId resolves the account
 * from the session and hands it to the cash-management manager; the web-view URL lambda reads the
 * same account. on() attaches a run-loop updater to the manager's activeAchRelationship property,
 * requests a fetch and starts the history view model. off() and tearDown() undo this. Menu entries
 * navigate through safeNavigate, which returns to the root screen when a route is missing from the
 * graph or navigation throws.
 */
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
        popBackStack(TransferMoneyV2NavigationPath.Root.path, false)
    }
) {
    // findNode is checked first so an unknown route reaches onError instead of navigate; the
    // default onError pops back to Root and keeps Root on the stack.
    try {
        val destination = graph.findNode(route)
        if (destination != null) {
            navigate(route)
        } else {
            onError()
        }
    } catch (e: Exception) {
        onError()
    }
}

class TransferMoneyV2ViewModel @Inject constructor(
	override val coordinator: TransferMoneyV2Coordinator,
	val historyViewModel: FundingHistoryViewModel,
	private val webViewService: WebViewService,
	private val appTwSession: AppTwSession,
	private val cashManagementManager: CashManagementManager,
	private val runLoop: RunLoop
) : RoutableViewModel<TransferMoneyV2Coordinator.Route>(),
	BoulangerieOnDelegate,
	BoulangerieDelegate {

	private var account: TwAccount? = null

	var onCurrentBankAccountAvailableUpdated: ((Boolean, String) -> Unit)? = null
	/**
	 * Compose state, so composables reading it recompose when the updater replaces it; null means
	 * no approved relationship is known.
	 */
	var achRelationship: AchRelationship? by mutableStateOf(null)

	private val activeAchRelationshipUpdater: RunLoopUpdater by lazy {
		// The updater is created on its first use; each run reads the manager's current
		// relationship, so a missing or unapproved one resets the value to null.
		RunLoopUpdater.wrap(runLoop.scheduleOnce {
			val relationship = cashManagementManager.activeAchRelationship
			achRelationship = if (relationship != null && relationship.isApproved) {
				// only an approved ACH relationship is kept
				relationship
			} else null
		})
	}

	val dismiss: () -> Unit = { trigger(TransferMoneyV2Coordinator.Route.Dismiss) }
	/**
	 * account is read when the lambda is invoked, not when it is created, so the URL uses the
	 * account accountId last resolved, or null.
	 */
	val getWebViewUrlPath: (TransferMethod, TransferDirection) -> String = { method, direction ->
		webViewService.getFundingUrl(method, direction, account)
	}

	var accountId: String? = null
		set(value) {
			field = value
			// This local shadows the account field. It stays null when the id is null, not found,
			// or maps to something other than a TwAccount, and that null is still passed on, which
			// clears the manager's selection.
			var account: TwAccount? = null

			value?.let {
				val maybeAccount = appTwSession.accounts.findByKey(it)
				if (maybeAccount is TwAccount) {
					account = maybeAccount
				}
			}

			setAccount(account)
		}

	/**
	 * Keeps the field and the manager's selected account in step; the accountId setter is its only
	 * caller.
	 */
	private fun setAccount(value: TwAccount?) {
		account = value
		cashManagementManager.setSelectedAccount(value)
	}

	override fun off() {
		// Detaches from the same manager and property that on() attached to, then stops the
		// history view model.
		activeAchRelationshipUpdater.off(cashManagementManager, CashManagementManager.Property.activeAchRelationship)
		historyViewModel.off()
	}

	override fun on() {
		// The updater is attached before fetchActiveAchRelationship, so a property change caused
		// by the fetch reaches it; schedule() queues the block so it also reads the value already
		// held.
		activeAchRelationshipUpdater.on(
			cashManagementManager,
			CashManagementManager.Property.activeAchRelationship
		).schedule()

		cashManagementManager.fetchActiveAchRelationship()

		historyViewModel.on()
	}

	override fun onCleared() {
		super.onCleared()
		tearDown()
	}

	override fun tearDown() {
		// Assigning null runs the setter, which clears the manager's selected account along with
		// the field.
		accountId = null
		// Because the updater is lazy, this creates it first if on() and off() were never called.
		activeAchRelationshipUpdater.tearDown()
		historyViewModel.safeTearDown()
	}

	companion object {
		/**
		 * Built once with the companion; each entry opens a top-level route through safeNavigate,
		 * using the NavController the caller passes to onClick.
		 */
		val rootMenuItems: List<FundingNavigationItemModel> = listOf(
			FundingNavigationItemModel(
				iconRes = R.drawable.ic_deposit,
				titleRes = R.string.deposit,
				subtitleRes = R.string.funding_deposit_subtitle,
				onClick = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.Deposit.path) }
			),
			FundingNavigationItemModel(
				iconRes = R.drawable.ic_withdraw,
				titleRes = R.string.withdraw,
				subtitleRes = R.string.funding_withdraw_subtitle,
				onClick = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.Withdraw.path) }
			),
			FundingNavigationItemModel(
				iconRes = R.drawable.ic_history,
				titleRes = R.string.funding_history,
				subtitleRes = R.string.funding_history_subtitle,
				onClick = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.History.path) }
			),
			FundingNavigationItemModel(
				iconRes = R.drawable.ic_crypto,
				titleRes = R.string.funding_transfer_crypto,
				subtitleRes = R.string.funding_transfer_crypto_subtitle,
				onClick = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.Crypto.path) }
			)
		)

		/**
		 * Only the bank entry sets showRecommendBadge; the other entries leave it at its default.
		 */
		private fun createDepositMenuList() = listOf(
			FundingNavigationItemModel(
				iconRes = R.drawable.ic_ipo_bank,
				titleRes = R.string.funding_bank,
				subtitleRes = R.string.deposit_bank_subtitle,
				onClick = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.DepositChildrenPath.BankTransfer.path) },
				showRecommendBadge = true
			),
			FundingNavigationItemModel(
				iconRes = R.drawable.ic_wire_transfer,
				titleRes = R.string.funding_wire,
				subtitleRes = R.string.deposit_wire_subtitle,
				onClick = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.DepositChildrenPath.WireTransfer.path) }
			),
			FundingNavigationItemModel(
				iconRes = R.drawable.ic_cheque,
				titleRes = R.string.funding_check,
				subtitleRes = R.string.deposit_check_subtitle,
				onClick = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.DepositChildrenPath.Check.path) }
			)
		)

		/**
		 * Has the same three methods as the deposit list, with withdraw subtitles and
		 * WithdrawChildrenPath routes; again only the bank entry carries the badge.
		 */
		private fun createWithdrawMenuList() = listOf(
			FundingNavigationItemModel(
				iconRes = R.drawable.ic_ipo_bank,
				titleRes = R.string.funding_bank,
				subtitleRes = R.string.withdraw_bank_subtitle,
				onClick = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.WithdrawChildrenPath.BankTransfer.path) },
				showRecommendBadge = true
			),
			FundingNavigationItemModel(
				iconRes = R.drawable.ic_wire_transfer,
				titleRes = R.string.funding_wire,
				subtitleRes = R.string.withdraw_wire_subtitle,
				onClick = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.WithdrawChildrenPath.WireTransfer.path) }
			),
			FundingNavigationItemModel(
				iconRes = R.drawable.ic_cheque,
				titleRes = R.string.funding_check,
				subtitleRes = R.string.withdraw_check_subtitle,
				onClick = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.WithdrawChildrenPath.Check.path) }
			)
		)

		/**
		 * The toggle is queried on every call, not cached, so a change shows the next time a menu
		 * is built.
		 */
		private fun isUsdcV2Enabled(): Boolean {
			return FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.USDC_V2_ENABLED)
		}

		fun getDepositMenuItems(): List<FundingNavigationItemModel> {
			// Each call builds a fresh list. With the toggle on, stablecoin is appended last,
			// giving bank, wire, check, stablecoin (4 items); otherwise there are 3.
			val menuList = createDepositMenuList().toMutableList()
			if (isUsdcV2Enabled()) {
				menuList.add(
					FundingNavigationItemModel(
						iconRes = R.drawable.ic_stablecoin,
						titleRes = R.string.funding_stablecoin,
						subtitleRes = R.string.deposit_stablecoin_subtitle,
						onClick = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.DepositChildrenPath.StableCoin.path) }
					)
				)
			}

			return menuList
		}

		fun getWithdrawMenuItems(): List<FundingNavigationItemModel> {
			// Mirrors getDepositMenuItems: 3 entries, or 4 with the stablecoin withdraw route
			// appended when the toggle is on.
			val menuList = createWithdrawMenuList().toMutableList()
			if (isUsdcV2Enabled()) {
				menuList.add(
					FundingNavigationItemModel(
						iconRes = R.drawable.ic_stablecoin,
						titleRes = R.string.funding_stablecoin,
						subtitleRes = R.string.withdraw_stablecoin_subtitle,
						onClick = { navController -> navController.safeNavigate(TransferMoneyV2NavigationPath.WithdrawChildrenPath.StableCoin.path) }
					)
				)
			}

			return menuList
		}
	}
}
