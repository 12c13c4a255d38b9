/*
 * Routes side-menu navigation requests. Account overview and account summary screens are placed
 * inside the side menu itself, while other routes go to the home or app coordinator or act
 * directly, as logout and courses do. In-menu screens are swapped by looking up the
 * SideMenuFragment in the app fragment manager on each call and committing a replace on that
 * fragment's child fragment manager. So those routes need that fragment to be present. Before each
 * swap, the fragment's controller is told which selection is now active.
 */
package com.zendebex.app.scenes.sidemenu

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.zendebex.app.AppCoordinator
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.extension.findChildFragment
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeNavigationItem
import com.zendebex.app.scenes.sidemenu.accounts.overview.AccountsOverviewFragment
import com.zendebex.app.scenes.sidemenu.accounts.summary.AccountSummaryFragment
import com.zendebex.app.util.ZendeBexDialogFragment
import com.zendebex.app.util.TastytradeDialog
import com.zendebex.app.util.launchUrl
import com.zendebex.app.view.alerts.AlertsUtil
import dagger.Reusable
import tasty.analytics.AnalyticsEvent
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tasty.analytics.AnalyticsManager
import tasty.analytics.CallToActionEventType
import tasty.mobile.session.SessionFacade

/**
 * The fragment manager and activity are taken as Providers, so each get() call fetches them when
 * the route runs, not when this class is constructed.
 */
@Reusable
class SideMenuCoordinatorImpl @Inject constructor(
    @Named("appFragmentManager") private val supportFragmentManager: Provider<FragmentManager>,
    @Named("appActivity") private val appActivityProvider: Provider<AppCompatActivity>,
    private val sessionFacade: SessionFacade,
    private val analyticsManager: AnalyticsManager,
    private val homeCoordinator: HomeCoordinator,
    private val appCoordinator: AppCoordinator,
) : SideMenuCoordinator {
    /**
     * Each route maps to exactly one action, and the accountId carried by AccountSummary,
     * CloseSideMenu and TransferMoney is passed through unchanged.
     */
    override fun trigger(route: SideMenuCoordinator.Route) {
        when (route) {
            is SideMenuCoordinator.Route.AccountsOverview -> showAccountsOverview()
            is SideMenuCoordinator.Route.AccountSummary -> showAccountSummary(route.accountId, route.isFxAccount)
            is SideMenuCoordinator.Route.CloseSideMenu -> closeSideMenu(route.accountId)
            is SideMenuCoordinator.Route.CustomerSupportHelp -> appCoordinator.trigger(AppCoordinator.Route.CustomerSupportHelp)
            is SideMenuCoordinator.Route.Fx -> homeCoordinator.trigger(HomeCoordinator.Route.Fx)
            is SideMenuCoordinator.Route.Logout -> showLogoutPrompt()
            is SideMenuCoordinator.Route.TransferMoney -> homeCoordinator.trigger(HomeCoordinator.Route.TransferMoney(route.accountId))
            is SideMenuCoordinator.Route.Settings -> showSettings()
            is SideMenuCoordinator.Route.Courses -> showCourses()
        }
    }

    /**
     * Shows a success alert that names the chosen account, so id 5ABC gives "Now Trading Account
     * 5ABC". It then asks the home coordinator to hide the side menu.
     */
    private fun closeSideMenu(accountId: String) {
        AlertsUtil.present(AlertsEvent(AlertType.Success, message = "Now Trading Account $accountId"))
        homeCoordinator.trigger(HomeCoordinator.Route.SideMenu(show = false))
    }

    /**
     * Recomputed on every access through getRootFragment, so it always targets the
     * SideMenuFragment found at that moment.
     */
    private val childFragmentManager: FragmentManager
        get() {
            return getRootFragment().childFragmentManager
        }

    /**
     * Finds the fragment by class in the app fragment manager, and the as cast requires the result
     * to be a SideMenuFragment.
     */
    private fun getRootFragment(): SideMenuFragment {
        return supportFragmentManager.get().findChildFragment(SideMenuFragment::class.java) as SideMenuFragment
    }

    private fun showAccountSummary(accountId: String, isFxAccount: Boolean) {
        // The selection is updated on the controller before the container content is replaced.
        getRootFragment().controller.onAccountSelected(accountId)

        // The replace removes whatever is in side_menu_container and creates
        // AccountSummaryFragment from its class, with the id and FX flag as arguments under the
        // keys "accountId" and "isFxAccount".
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.side_menu_container,
                AccountSummaryFragment::class.java,
                bundleOf(
                    "accountId" to accountId,
                    "isFxAccount" to isFxAccount
                )
            )
            .commit()
    }

    private fun showAccountsOverview() {
        // The literal "all" is passed in place of an account id to mark the combined overview as
        // selected.
        getRootFragment().controller.onAccountSelected("all")

        childFragmentManager
            .beginTransaction()
            .replace(R.id.side_menu_container, AccountsOverviewFragment::class.java, null)
            .commit()
    }

    private fun showCourses() {
        // The click is tracked before the external courses page is opened from the current
        // activity.
        analyticsManager.trackButtonClick(CallToActionEventType.CallToActionLabel.ThinkificSignUp)
        appActivityProvider.get().launchUrl("https://courses.example/")
    }

    /**
     * Logout runs only from the positive button, and the negative button just closes the dialog.
     */
    private fun showLogoutPrompt() {
        ZendeBexDialogFragment
            .newInstance()
            .setTitle(R.string.logout_confirmation_title)
            .setNegativeButtonText(R.string.cancel)
            .setPositiveButtonText(R.string.logout)
            .onPositiveButtonClick {
                // The logout event is tracked before sessionFacade.logout is called.
                analyticsManager.trackEvent(AnalyticsEvent.Logout)
                sessionFacade.logout()
            }
            .setMessage(R.string.logout_confirmation_message)
            .displayNow(supportFragmentManager.get())
    }

    /**
     * Settings is not shown inside the side menu but selected as a home navigation item.
     */
    private fun showSettings() {
        homeCoordinator.trigger(HomeCoordinator.Route.SelectedNavigationItem(HomeNavigationItem.SETTINGS))
    }
}
