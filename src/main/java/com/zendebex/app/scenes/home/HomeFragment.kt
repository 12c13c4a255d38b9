/*
 * Fragment that shows HomeView in Compose and forwards its lifecycle to HomeViewModel. Injection
 * in onAttach fills viewModel and homeCoordinator, and onCreateView builds the Compose content.
 * onViewCreated runs the view model updates and asks the coordinator for the notification
 * permission notice, and onResume and onPause switch the view model on and off.
 */
package com.zendebex.app.scenes.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content

import com.zendebex.app.compose.colors.AppTheme

import javax.inject.Inject

/**
 * Root of the signed-in app. It hosts the tabs and every overlay the home coordinator shows, and
 * is the parent fragment the trade, confirmation and transfer flows check for.
 */
class HomeFragment : Fragment() {

    /**
     * Filled by homeComponent().inject in onAttach; as lateinit properties, reading either before
     * then throws.
     */
    @Inject
    lateinit var viewModel: HomeViewModel

    @Inject
    lateinit var homeCoordinator: HomeCoordinator

    /**
     * Registered before the fragment is created, as the activity result API requires. The result
     * needs no handling: the notification settings read the permission when they are shown.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    companion object {
        /**
         * The class's simple name, which onResume passes as the screen name when logging.
         */
        @JvmField
        val TAG: String = HomeFragment::class.java.simpleName
    }

    /**
     * Injection must run before onCreateView reads the view model.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content {
            // HomeView and everything it hosts read colors through AppTheme, so the theme must
            // wrap it here.
            AppTheme {
                HomeView(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These run on every view creation, not once per fragment, so they repeat whenever the
        // view is recreated.
        viewModel.updateHomeScreenEverSeen()
        viewModel.updateReleaseNotesVisibility()
        viewModel.registerMobileDeviceIfNeeded()
        // The launcher travels with the route so the coordinator can request the permission
        // through this fragment's registration.
        homeCoordinator.trigger(HomeCoordinator.Route.PresentNotificationPermissionNotice(notificationPermissionLauncher))
    }

    /**
     * on() in onResume and off() in onPause pair up. The view model is reused, so it is never torn
     * down here.
     */
    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
        viewModel.logScreenDidAppear(TAG)
    }
}
