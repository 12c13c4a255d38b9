/*
 * Drives the side-menu account summary screen as a lifecycle observer of its view. On start it
 * takes the owner as the view and wires its buttons. On resume it watches the session's accounts,
 * and each run picks the account whose id matches the view's, then watches that account's cash
 * value so that later runs rebind the layout. Pause drops both watches, stop unbinds and forgets
 * the view, and destroy tears the updaters down; button callbacks forward routes to the
 * coordinator.
 */
package com.zendebex.app.scenes.sidemenu.accounts.summary

import androidx.lifecycle.LifecycleOwner
import com.cylania.permission.PlatformConfigurationFlag
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Account
import com.cylania.trade.model.TradeSession
import com.cylania.trade.position.MutableAccountStatistics
import com.cylania.tw.model.TwBrokerOfRecord
import com.cylania.tw.net.AppTwSession
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.BoulangerieSessionModels
import com.zendebex.app.databinding.FragmentAccountSummaryBinding
import com.zendebex.app.scenes.sidemenu.SideMenuCoordinator
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl
import javax.inject.Inject
import tasty.runloop.RunLoop

class AccountSummaryControllerImpl @Inject constructor(
    private val appTwSession: AppTwSession,
    runLoop: RunLoop,
    private val sideMenuCoordinator: SideMenuCoordinator,
    private val configurationManager: PlatformConfigurationManager
) : AccountSummaryController {

    /**
     * Set only between onStart and onStop, and only if the owner implements AccountSummaryView;
     * while null, binding updates do nothing.
     */
    private var accountSummaryView: AccountSummaryView? = null
    /**
     * The account whose cash value selectedAccountUpdater watches; cleared on pause.
     */
    private var selectedAccount: Account? = null

    private val boulangerieContext = BoulangerieContext()

    // Picks the session account matching the one shown by the attached view.
    private val accountsUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce {
        setSelectedAccount(appTwSession.accounts?.firstOrNull { account ->
            account.getAccountId() == accountSummaryView?.accountId()
        })
    })
    private val selectedAccountUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce {
        updateAccountSummaryBinding()
    })

    private val sessionModels: BoulangerieSessionModels
        get() = boulangerieContext.sessionModels.get()

    private val isDisplayCourses: Boolean
        get() = configurationManager.isEnabled(PlatformConfigurationFlag.DISPLAY_COURSES)

    /**
     * Moves the cash-value watch to the new account. The old account is unregistered only when the
     * value changes, and a non-null new value is registered and scheduled at once so the summary
     * binds immediately. Passing null just drops the watch.
     */
    private fun setSelectedAccount(value: Account?) {
        if (selectedAccount != value) {
            selectedAccount?.let {
                selectedAccountUpdater.off(it, MutableAccountStatistics.Property.cashValue)
            }
        }
        selectedAccount = value
        selectedAccount?.let {
            selectedAccountUpdater.on(it, MutableAccountStatistics.Property.cashValue).schedule()
        }
    }

    /**
     * Rebinds only if a view is attached, its id is non-empty, the session models hold accounts,
     * one has that id and the binding is a FragmentAccountSummaryBinding; otherwise the layout is
     * left as is. Accounts come from the session models' own session, not the injected
     * appTwSession.
     */
    private fun updateAccountSummaryBinding() {
        val view = accountSummaryView ?: return

        val sessionModels = sessionModels

        val id = view.accountId()
        if (id.isNotEmpty()) {
            val accounts = sessionModels.appTwSession.get()?.accounts ?: return
            accounts.firstOrNull { it.getAccountId() == id }?.let { account ->
                (view.binding() as? FragmentAccountSummaryBinding)?.also {
                    sessionModels.bindViews(it, account, accounts, id, view)
                }
            }
        }
    }

    /**
     * True only when both the DISPLAY_COURSES platform flag and the COURSES toggle are on.
     */
    override val shouldShowCoursesButton: Boolean
        get() = isDisplayCourses && FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.COURSES)

    override val isIG: Boolean
        get() {
            val brokerOfRecord = configurationManager.brokerOfRecord as? TwBrokerOfRecord
            // False when no broker of record is set or it is not a TwBrokerOfRecord.
            return brokerOfRecord?.isIg ?: false
        }

    override fun onCoursesClicked() {
        sideMenuCoordinator.trigger(SideMenuCoordinator.Route.Courses)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        accountsUpdater.tearDown()
        selectedAccountUpdater.tearDown()
    }

    override fun onHelpClicked() {
        sideMenuCoordinator.trigger(SideMenuCoordinator.Route.CustomerSupportHelp)
    }

    override fun onLogoutClicked() {
        sideMenuCoordinator.trigger(SideMenuCoordinator.Route.Logout)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Stops reacting to account list changes and releases the cash-value watch, so a paused
        // screen is not updated.
        accountsUpdater.off(appTwSession, TradeSession.Property.accounts)
        setSelectedAccount(null)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Scheduled at once so an account is picked even if the list never changes.
        accountsUpdater.on(appTwSession, TradeSession.Property.accounts).schedule()
    }

    override fun onSettingsClicked() {
        sideMenuCoordinator.trigger(SideMenuCoordinator.Route.Settings)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // An owner that is not an AccountSummaryView leaves the view null and gets no listeners.
        accountSummaryView = (owner as? AccountSummaryView)?.also {
            it.setButtonListeners()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // The binding is unbound before the view reference is dropped; the fragment nulls its
        // binding only later, in onDestroyView.
        super.onStop(owner)
        (accountSummaryView?.binding() as? FragmentAccountSummaryBinding?)?.also(::unbindViews)
        accountSummaryView = null
    }

    override fun onTapToTradeClicked(accountId: String) {
        sideMenuCoordinator.trigger(SideMenuCoordinator.Route.CloseSideMenu(accountId))
    }

    override fun onTradeFxClicked(accountId: String) {
        // Closes the side menu for the account first, then opens the FX route.
        sideMenuCoordinator.trigger(SideMenuCoordinator.Route.CloseSideMenu(accountId))
        sideMenuCoordinator.trigger(SideMenuCoordinator.Route.Fx)
    }

    override fun onTransferMoneyClicked(accountId: String) {
        sideMenuCoordinator.trigger(SideMenuCoordinator.Route.TransferMoney(accountId))
    }
}
