/*
 * Drives the side menu's account list and its buttons, turning each tap into a route passed to the
 * coordinator. The lifecycle callbacks set the order of work: onStart takes the view's adapter and
 * asks for FX credentials. onResume attaches the adapter, subscribes the updater to the current
 * account and the included accounts, and installs the tap callback. onPause unsubscribes and
 * detaches the adapter, and onStop drops it. Each refresh builds row models from the included
 * accounts, adds a Forex row when the FX toggle is on and a token is held, and then routes the
 * remembered selection again.
 */
package com.zendebex.app.scenes.sidemenu

import androidx.lifecycle.LifecycleOwner

import com.cylania.net.AppSession
import com.cylania.permission.PlatformConfigurationFlag
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Account
import com.cylania.tw.model.TastyFxCredentials
import com.cylania.tw.model.TwAccount
import com.cylania.tw.model.TwBrokerOfRecord
import com.cylania.tw.net.AppTwSession
import com.cylania.ui.manager.SelectedAccountsManager
import com.cylania.util.WrappedRequestState
import com.zendebex.app.extension.toColorId
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl

import java.util.Date

import javax.inject.Inject

import tasty.mobile.session.SessionFacade
import tasty.runloop.RunLoop
import tasty.ui.account.SequencedAccountShapeUtil

class SideMenuControllerImpl @Inject constructor(
    private val coordinator: SideMenuCoordinator,
    private val appTwSession: AppTwSession,
    private val appSession: AppSession,
    private val selectedAccountsManager: SelectedAccountsManager,
    private val configurationManager: PlatformConfigurationManager,
    private val sessionFacade: SessionFacade,
    runLoop: RunLoop
) : SideMenuController {

    /**
     * Set only between onStart and onStop; the null-safe calls make any refresh outside that
     * window a no-op.
     */
    private var adapter: SideMenuAccountsAdapter? = null

    /**
     * The account last chosen here or through onAccountSelected, kept across refreshes so that
     * restoring it does not jump back to the session's current account.
     */
    private var selectedAccountId: String? = null

    /**
     * A single scheduled task rebuilds the list, which then selects the account; without a current
     * account (after logout) nothing is routed.
     */
    private val accountsUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce {
        updateAccounts()
    })

    private val allAccounts: List<Account>
        get() = appTwSession.accounts

    /**
     * Filled only by an authenticated credentials response and cleared on any other response; a
     * non-empty value is what adds the FX row during a refresh.
     */
    private var fxAccountToken = ""

    private var fxClientToken = ""

    private val hasFxAccount: Boolean
        get() = fxAccountToken.isNotEmpty()

    /**
     * The courses button needs both the platform flag and the feature toggle to be on.
     */
    override val shouldShowCoursesButton: Boolean
        get() = isDisplayCourses && FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.COURSES)

    override val shouldShowFxButton: Boolean
        get() = FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.FX_ENABLED)

    private val visibleAccounts: List<Account>
        get() = selectedAccountsManager.includedAccounts

    private val isDisplayCourses: Boolean
        get() = configurationManager.isEnabled(PlatformConfigurationFlag.DISPLAY_COURSES)

    /**
     * False when the broker of record is null or is not a TwBrokerOfRecord.
     */
    override val isIG: Boolean
        get() = (configurationManager.getBrokerOfRecord() as? TwBrokerOfRecord)?.isIg == true

    override fun onAccountSelected(accountId: String) {
        // An empty id is not stored; the remembered account, or else the default one, is routed
        // again instead.
        if (accountId.isNotEmpty()) {
            selectedAccountId = accountId
            adapter?.setSelectedAccount(accountId)
        } else {
            restoreSelectedAccount()
        }
    }

    override fun onCoursesClicked() {
        coordinator.trigger(SideMenuCoordinator.Route.Courses)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        accountsUpdater.tearDown()
    }

    override fun onFxClicked() {
        coordinator.trigger(SideMenuCoordinator.Route.Fx)
    }

    override fun onHelpClicked() {
        coordinator.trigger(SideMenuCoordinator.Route.CustomerSupportHelp)
    }

    override fun onLogoutClicked() {
        coordinator.trigger(SideMenuCoordinator.Route.Logout)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        // Unsubscribes the two sources that onResume subscribed, so a paused menu is not rebuilt.
        accountsUpdater
            .off(appTwSession.currentAccountProperty())
            .off(selectedAccountsManager.includedAccounts)

        (owner as? SideMenuView)?.apply {
            accountsRecyclerView()?.adapter = null
        } ?: return
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        (owner as? SideMenuView)?.let {
            val recyclerView = it.accountsRecyclerView()

            // schedule() queues one rebuild straight away instead of waiting for either source to
            // change.
            accountsUpdater
                .on(appTwSession.currentAccountProperty())
                .on(selectedAccountsManager.includedAccounts)
                .schedule()

            recyclerView?.adapter = adapter
            adapter?.session = appSession
            setupAccountSelectedListener()
        } ?: return
    }

    override fun onSettingsClicked() {
        coordinator.trigger(SideMenuCoordinator.Route.Settings)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // Null when the owner is not a SideMenuView, and every later adapter call then does
        // nothing.
        adapter = (owner as? SideMenuView)?.sideMenuAccountsAdapter

        setTastyFxCredentials()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        adapter = null
    }

    override fun onTapToTradeClicked(accountId: String) {
        coordinator.trigger(SideMenuCoordinator.Route.CloseSideMenu(accountId))
    }

    override fun onTradeFxClicked(accountId: String) {
        coordinator.trigger(SideMenuCoordinator.Route.CloseSideMenu(accountId))
    }

    override fun onTransferMoneyClicked(accountId: String) {
        coordinator.trigger(SideMenuCoordinator.Route.TransferMoney(accountId))
    }

    private fun restoreSelectedAccount() {
        // A remembered id is routed again; the session's current account becomes the default only
        // when nothing is remembered.
        selectedAccountId?.let { routeSelectedAccount(it) }
        if (selectedAccountId == null) {
            selectDefaultAccount()
        }
    }

    private fun routeSelectedAccount(accountId: String) {
        // The all-accounts row opens the overview; any other row opens a summary, which is marked
        // as FX only for the FX row.
        if (accountId == ACCOUNT_ID_FOR_ALL_ACCOUNTS_ITEM) {
            coordinator.trigger(SideMenuCoordinator.Route.AccountsOverview)
        } else {
            coordinator.trigger(
                SideMenuCoordinator.Route.AccountSummary(
                    accountId,
                    accountId == ACCOUNT_ID_FOR_TASTY_FX_ITEM
                )
            )
        }
    }

    private fun selectDefaultAccount() {
        // Without a current account, for example after logout, the selection stays null and
        // nothing is routed.
        val currentAccount = appTwSession.currentAccount

        if (currentAccount != null) {
            selectedAccountId = currentAccount.accountId
            routeSelectedAccount(currentAccount.accountId)
        }
    }

    private fun setupAccountSelectedListener() {
        // A tap both remembers and routes, whereas onAccountSelected only remembers the account
        // and highlights it.
        adapter?.onAccountSelectedCallback = { accountId ->
            selectedAccountId = accountId
            routeSelectedAccount(accountId)
        }
    }

    private fun updateAccounts() {
        // With no current account the list is not rebuilt, so the adapter keeps its earlier rows.
        val currentAccount = appTwSession.currentAccount ?: return
        // A new list, so appending the FX row leaves the manager's list unchanged.
        val visibleAccounts = visibleAccounts.toMutableList()
        if (FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.FX_ENABLED) && hasFxAccount) {
            // FX Account model
            val fxAccount = TwAccount("tFX").apply {
                this.setAccountType("Forex")
                // Borrows the first visible account's opening date, and falls back to now when the
                // list is empty or that date is null.
                openedAt = if (visibleAccounts.isNotEmpty()) visibleAccounts.first().openedAt ?: Date() else Date()
            }

            visibleAccounts.add(fxAccount)
        }

        val accountModels = visibleAccounts.map {
            val accountColor =
                if (it.accountId == ACCOUNT_ID_FOR_TASTY_FX_ITEM) {
                    ACCOUNT_COLOR_FOR_TASTY_FX_ITEM
                } else {
                    // Colour is derived against every session account, not only the visible ones.
                    SequencedAccountShapeUtil.mapAccountToColor(it, allAccounts).toColorId()
                }

            SideMenuAccountModel(
                accountId = it.accountId,
                accountLabel = it.accountId.take(8),
                color = accountColor,
                icon = SequencedAccountShapeUtil.mapAccountTypeToFontIcon(it),
                isTrading = currentAccount.accountId == it.accountId,
                isFxAccount = it.accountId == ACCOUNT_ID_FOR_TASTY_FX_ITEM,
                account = it
            )
        }

        adapter?.updateAccounts(accountModels)

        // Restoring the selection after every refresh keeps any earlier manual choice, and falls
        // back to the session's current account when none is remembered.
        restoreSelectedAccount()
    }

    fun setTastyFxCredentials() {
        if (!FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.FX_ENABLED)) {
            return
        }

        // A successful result refreshes at once, so the FX row appears without waiting for a
        // source change. A failure only clears the tokens, so a row already shown stays until the
        // next refresh.
        sessionFacade.fetchTastyFxCredentials().addCompleteListener {
            // The result is null if the state is not a WrappedRequestState or its value is not
            // credentials, and a null result fails the status check.
            val credentials = (it as? WrappedRequestState<*>)?.value as? TastyFxCredentials
            if (!it.isError && credentials?.authenticationStatus == TastyFxCredentials.AuthenticationStatus.AUTHENTICATED) {
                fxAccountToken = credentials.accountSecurityToken
                fxClientToken  = credentials.clientSecurityToken
                updateAccounts()
            } else {
                fxAccountToken = ""
                fxClientToken  = ""
            }
        }
    }
}
