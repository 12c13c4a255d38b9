/*
 * Drives the accounts overview screen from the lifecycle of the view that owns it. onResume
 * attaches the shared adapter, configures it and schedules accountsUpdater, whose single run
 * rebuilds the rows through updateAccounts. onPause detaches the updater and the adapter, and
 * onDestroy tears the updater down. Button callbacks map taps onto SideMenuCoordinator routes.
 */
package com.zendebex.app.scenes.sidemenu.accounts.overview

import androidx.lifecycle.LifecycleOwner
import com.cylania.net.AppSession
import com.cylania.permission.PlatformConfigurationFlag
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.runloop.RunLoopUpdater
import com.cylania.tw.model.TwBrokerOfRecord
import com.cylania.tw.net.AppTwSession
import com.cylania.ui.manager.SelectedAccountsManager
import com.zendebex.app.extension.toColorId
import com.zendebex.app.scenes.sidemenu.SideMenuCoordinator
import com.zendebex.app.scenes.sidemenu.SideMenuCoordinator.Route
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl
import javax.inject.Inject
import tasty.mobile.preference.LocalPreferences
import tasty.runloop.RunLoop
import tasty.ui.account.SequencedAccountShapeUtil

class AccountsOverviewControllerImpl @Inject constructor(
    private val sideMenuCoordinator: SideMenuCoordinator,
    runLoop: RunLoop,
    private val appSession: AppSession,
    private val appTwSession: AppTwSession,
    private val selectedAccountsManager: SelectedAccountsManager,
    private val localPreferences: LocalPreferences,
    private val configurationManager: PlatformConfigurationManager
) : AccountsOverviewController {

    private val adapter = AccountsOverviewAdapter()

    /**
     * Created lazily from runLoop on first use, which happens in onResume; the scheduled block is
     * updateAccounts.
     */
    private val accountsUpdater by lazy { RunLoopUpdater.wrap(runLoop.scheduleOnce { updateAccounts() }) }

    /**
     * True only when the platform flag and the COURSES feature toggle are both on.
     */
    override val shouldShowCoursesButton get() = isDisplayCourses && FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.COURSES)
    /**
     * Any broker of record that is not a TwBrokerOfRecord yields false, as does a null one.
     */
    override val isIG: Boolean get() = (configurationManager.brokerOfRecord as? TwBrokerOfRecord)?.isIg() == true
    private val allAccounts get() = appTwSession.accounts
    private val visibleAccounts get() = selectedAccountsManager.includedAccounts
    private val isDisplayCourses get() = configurationManager.isEnabled(
        PlatformConfigurationFlag.DISPLAY_COURSES
    )

    /**
     * The controller acts only when the owner also implements AccountsOverviewView; any other
     * owner is ignored.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        (owner as? AccountsOverviewView)?.setButtonListeners()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        (owner as? AccountsOverviewView)?.run {
            // Does nothing if the view has not been created, because no recycler view is found
            // then.
            accountsOverviewRecyclerView()?.let { accountsOverviewRecyclerView ->
                bindUsername(localPreferences.lastUsername)

                // Ties the updater to the included accounts and schedules a run; onPause passes
                // the same collection to off.
                accountsUpdater.on(selectedAccountsManager.includedAccounts).schedule()

                with(accountsOverviewRecyclerView) {
                    isNestedScrollingEnabled = false
                    adapter = this@AccountsOverviewControllerImpl.adapter
                }
                // The isIG value is copied here at each resume, so a change in broker takes effect
                // on the next resume.
                adapter.apply {
                    this.appSession = this@AccountsOverviewControllerImpl.appSession
                    this.isIG = this@AccountsOverviewControllerImpl.isIG
                    // A tapped row opens the account summary for that row's account id.
                    onAccountSelected = { sideMenuCoordinator.trigger(Route.AccountSummary(it.accountId)) }
                }
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        (owner as? AccountsOverviewView)?.run {
            accountsOverviewRecyclerView()?.let { accountsOverviewRecyclerView ->
                accountsUpdater.off(selectedAccountsManager.includedAccounts)
                // Removing the adapter unbinds the rows, which triggers the adapter's detach
                // cleanup.
                accountsOverviewRecyclerView.adapter = null
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Runs only here, once the owner is destroyed.
        accountsUpdater.tearDown()
    }

    override fun onTapToTradeClicked(accountId: String) {
    }

    override fun onTradeFxClicked(accountId: String) {
    }

    override fun onTransferMoneyClicked(accountId: String) {
    }

    override fun onSettingsClicked() {
        sideMenuCoordinator.trigger(Route.Settings)
    }

    override fun onCoursesClicked() {
        sideMenuCoordinator.trigger(Route.Courses)
    }

    override fun onHelpClicked() {
        sideMenuCoordinator.trigger(Route.CustomerSupportHelp)
    }

    override fun onLogoutClicked() {
        sideMenuCoordinator.trigger(Route.Logout)
    }

    /**
     * With no current account the adapter keeps its previous rows. Otherwise each included account
     * becomes one model; its color is worked out against all accounts, not only the visible ones.
     * The last argument is true only for the account whose id matches the current one, so with
     * three visible accounts at most one is flagged.
     */
    private fun updateAccounts() {
        appTwSession.getCurrentAccount()?.let { currentAccount ->
            visibleAccounts.map { account ->
                AccountsOverviewModel(
                    account.displayName,
                    account.accountId,
                    SequencedAccountShapeUtil.mapAccountTypeToFontIcon(account),
                    SequencedAccountShapeUtil.mapAccountToColor(account, allAccounts).toColorId(),
                    account,
                    account.getAccountId() == currentAccount.accountId
                )
            }.let {
                adapter.updateAccounts(it)
            }
        }
    }

}
