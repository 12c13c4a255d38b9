/*
 * Routes app-level navigation requests from any caller to whichever activity is currently
 * collecting them. trigger sends a route into a channel from the main scope. navigationCommands
 * turns each received route into a function that the collecting activity calls with itself, and
 * that function runs dispatchRoute. dispatchRoute swaps the root fragment, shows dialogs and
 * one-time-passcode prompts, forwards tab selection to the attached HomeFragment, or passes the
 * work to route callbacks or the review view model. splashScreenVisible is shared Compose state:
 * the splash route turns it on and every fragment route turns it off.
 */
package com.zendebex.app

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.cylania.util.WrappedRequestState
import com.zendebex.app.config.DaggerCoroutineMainScope
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeFragment
import com.zendebex.app.scenes.home.HomeNavigationItem
import com.zendebex.app.scenes.launchexperience.LaunchExperienceFragment
import com.zendebex.app.scenes.login.LoginFragment
import com.zendebex.app.scenes.onboarding.OnboardingAccountsEmptyFragment
import com.zendebex.app.util.Log
import com.zendebex.app.util.launchUrl
import com.zendebex.app.util.ZendeBexDialogFragment
import com.zendebex.app.view.RequestToReviewPromptViewModel
import dagger.Reusable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import tasty.mobile.requesttoreview.RequestToReviewResponse
import javax.inject.Inject

@Reusable
class AppCoordinatorImpl @Inject constructor(
    private val requestToReviewPromptViewModel: RequestToReviewPromptViewModel,
    @DaggerCoroutineMainScope private val mainScope: CoroutineScope
) : AppCoordinator {
    companion object {
        private val TAG = AppCoordinatorImpl::class.java.simpleName
    }

    /**
     * Set to true only by the SplashScreen route. setFragment resets it to false on every fragment
     * route, even when that route changes nothing because the fragment is already attached.
     */
    override val splashScreenVisible = mutableStateOf(false)

    /**
     * This is a rendezvous channel with no buffer: each send suspends until a collector of
     * navigationCommands takes the route, and each route reaches only one collector.
     */
    internal val navigationRoutes: Channel<AppCoordinator.Route> = Channel()

    /**
     * receiveAsFlow can be collected again by each resumed or new activity. Each route becomes a
     * command that an activity applies to itself, so dispatchRoute always runs with a live
     * activity and never holds one.
     */
    override val navigationCommands = navigationRoutes.receiveAsFlow().map { route ->
        { activity: AppCompatActivity -> dispatchRoute(activity, route) }
    }

    /**
     * Returns at once, because the send runs in a coroutine launched on the main scope. If no
     * activity is collecting, that coroutine stays suspended until one starts collecting.
     */
    override fun trigger(route: AppCoordinator.Route) {
        mainScope.launch {
            Log.i(TAG, "Trigger route: $route")
            navigationRoutes.send(route)
        }
    }

    /**
     * Uses dismissAllowingStateLoss so that dismissing a dialog after the activity has saved its
     * state does not throw. Only fragments that are DialogFragment instances are closed.
     */
    private fun dismissAllDialogFragments(activity: AppCompatActivity) {
        val fragments = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        fragments.forEach { it.dismissAllowingStateLoss() }
    }

    /**
     * Must run on the main thread with a live activity, because it reads and commits through that
     * activity's supportFragmentManager. For example, Login(quickLogin) builds the login fragment
     * with that flag, and CheckForAppUpdate just calls the route's own onCheck with the activity.
     */
    internal fun dispatchRoute(activity: AppCompatActivity, route: AppCoordinator.Route) {
        Log.i(TAG, "Dispatching route: $route on activity: $activity")
        when (route) {
            is AppCoordinator.Route.SplashScreen -> {
                splashScreenVisible.value = true
            }
            is AppCoordinator.Route.LaunchExperience -> {
                setFragment(activity, LaunchExperienceFragment())
            }
            is AppCoordinator.Route.Login -> {
                setFragment(activity, LoginFragment.newInstance(route.quickLogin))
            }
            is AppCoordinator.Route.Home -> {
                setFragment(activity, HomeFragment())
            }
            is AppCoordinator.Route.Onboarding -> {
                setFragment(activity, OnboardingAccountsEmptyFragment())
            }
            is AppCoordinator.Route.OneTimePasswordPrompt -> {
                presentOneTimePasswordPrompt(activity, OneTimePasscodeFragment.newInstance())
            }
            is AppCoordinator.Route.LoginOneTimePasswordPrompt -> {
                presentOneTimePasswordPrompt(activity, LoginOneTimePasscodeFragment.newInstance())
            }
            is AppCoordinator.Route.FlexibleUpdateDialog -> {
                presentFlexibleUpdateDialog(activity, route.onPositiveClick, route.onNegativeClick)
            }
            is AppCoordinator.Route.ImmediateUpdateDialog -> {
                presentImmediateUpdateDialog(activity, route.onPositiveClick)
            }
            is AppCoordinator.Route.UpdateInstallFailedDialog -> {
                presentUpdateInstallFailedDialog(activity, route.onPositiveClick, route.onNegativeClick)
            }
            is AppCoordinator.Route.SelectedTab -> {
                navigateToNavigationItem(activity, route.tab)
            }
            AppCoordinator.Route.PresentDisplaySupportNotice -> {
                presentDisplaySupportNotice(activity)
            }
            AppCoordinator.Route.CustomerSupportHelp -> {
                showHelpSupport(activity)
            }
            is AppCoordinator.Route.ShowRequestReviewPrompt -> {
                showRequestReviewPrompt(route.requestToReviewReponse)
            }
            is AppCoordinator.Route.CheckForAppUpdate -> {
                route.onCheck(activity)
            }
        }
    }

    /**
     * If no HomeFragment is attached, the tab request is dropped without being logged. Otherwise
     * it goes to that fragment's view model as a SelectedNavigationItem route.
     */
    private fun navigateToNavigationItem(activity: AppCompatActivity, item: HomeNavigationItem) {
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() ?: return
        fragment.viewModel.trigger(HomeCoordinator.Route.SelectedNavigationItem(item))
    }

    private fun presentDisplaySupportNotice(activity: AppCompatActivity) = Unit

    /**
     * Wires the route's two callbacks to the negative and positive buttons. The dialog does
     * nothing on a click beyond calling the matching callback.
     */
    private fun presentFlexibleUpdateDialog(
        activity: AppCompatActivity,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit
    ) {
        ZendeBexDialogFragment.newInstance()
            .setTitle(R.string.ready_to_install_update_title)
            .setMessage(R.string.ready_to_install_update_message)
            .setNegativeButtonText(R.string.no_continue)
            .onNegativeButtonClick { onNegativeClick() }
            .setPositiveButtonText(R.string.install)
            .onPositiveButtonClick { onPositiveClick() }
            .displayNow(activity.supportFragmentManager)
    }

    /**
     * Only a positive callback is wired, so the negative button has no click handler here.
     */
    private fun presentImmediateUpdateDialog(activity: AppCompatActivity, onPositiveClick: () -> Unit) {
        ZendeBexDialogFragment.newInstance()
            .setTitle(R.string.immediate_update_title)
            .setMessage(R.string.immediate_update_message)
            .setNegativeButtonText(R.string.empty_string)
            .setPositiveButtonText(R.string.update)
            .onPositiveButtonClick { onPositiveClick() }
            .displayNow(activity.supportFragmentManager)
    }

    /**
     * The parameter type also accepts LoginOneTimePasscodeFragment, so that class is a subtype of
     * OneTimePasscodeFragment. The tag is the runtime class name, so the two prompt kinds get
     * distinct tags.
     */
    private fun presentOneTimePasswordPrompt(activity: AppCompatActivity, fragment: OneTimePasscodeFragment) {
        try {
            fragment.show(activity.supportFragmentManager, fragment.javaClass.simpleName)
        } catch (exc: IllegalStateException) {
            Log.e("AppCoordinator", "presentOneTimePasswordPrompt: $exc")
        }
    }

    /**
     * Uses the same two-button wiring as the flexible update dialog.
     */
    private fun presentUpdateInstallFailedDialog(
        activity: AppCompatActivity,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit
    ) {
        ZendeBexDialogFragment.newInstance()
            .setTitle(R.string.complete_update_failed_title)
            .setMessage(R.string.complete_update_failed_message)
            .setNegativeButtonText(R.string.no_continue)
            .onNegativeButtonClick { onNegativeClick() }
            .setPositiveButtonText(R.string.try_again)
            .onPositiveButtonClick { onPositiveClick() }
            .displayNow(activity.supportFragmentManager)
    }

    private fun setFragment(activity: AppCompatActivity, fragment: Fragment) {
        splashScreenVisible.value = false
        // The check matches subclasses too, and it compares types only. A Login route with a
        // different quickLogin, sent while a LoginFragment is attached, keeps the old fragment,
        // drops the new instance and leaves any open dialogs in place.
        val fragments = activity.supportFragmentManager.fragments.filterIsInstance(fragment.javaClass)
        if (fragments.isNotEmpty()) return // A fragment of the requested type is already attached

        Log.d("AppCoordinator", "setFragment: $fragment")
        // Dialogs are closed only when the root fragment actually changes, so a prompt raised
        // before a Home swap does not stay over the new screen.
        dismissAllDialogFragments(activity)
        // commitNowAllowingStateLoss runs the replace synchronously, so the next route sees the new fragment in
        // supportFragmentManager.fragments; navigateToNavigationItem depends on this to find the
        // HomeFragment.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.app_fragment_container, fragment)
            .commitNowAllowingStateLoss()
    }

    /**
     * Opens a fixed support article through the launchUrl extension; the route carries no data for
     * it.
     */
    internal fun showHelpSupport(activity: AppCompatActivity) = activity.launchUrl("https://support.trading-app.example/support/s/solutions/articles/43000435224", null, false)

    /**
     * The activity is not needed here. The review prompt goes through
     * requestToReviewPromptViewModel with the wrapped request state as received, not through a
     * fragment transaction.
     */
    private fun showRequestReviewPrompt(requestToReviewResponse: WrappedRequestState<RequestToReviewResponse>) {
        requestToReviewPromptViewModel.showRequestToReviewPrompt(requestToReviewResponse)
    }
}
