/*
 * Carries out login-scene routes by showing UI on the current app activity or by forwarding them
 * to the app-wide coordinator. Each call to trigger picks one private helper or forwarding call
 * from the route type, so the work runs on the caller's thread. Nothing is kept between calls; the
 * activity is read from the provider every time it is needed.
 */
package com.zendebex.app.scenes.login

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zendebex.app.AppCoordinator
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.scenes.accountopening.AccountOpeningWebViewFragment
import com.zendebex.app.util.launchUrl
import com.zendebex.app.view.alerts.AlertsUtil
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

@Reusable
class AuthCoordinatorImpl @Inject constructor(
    @Named("appActivity") private val appActivityProvider: Provider<AppCompatActivity>,
    private val appCoordinator: AppCoordinator
) : AuthCoordinator {
    /**
     * A getter, not a stored field, so each access reads the fragment manager of whatever activity
     * the provider returns at that moment.
     */
    private val supportFragmentManager: FragmentManager
        get() = appActivityProvider.get().supportFragmentManager

    /**
     * The when covers every subclass of the sealed Route. A new route will not compile until a
     * branch is added here.
     */
    override fun trigger(route: AuthCoordinator.Route) {
        // Onboarding and the display support notice are not handled here; they are forwarded as
        // the matching AppCoordinator routes.
        when (route) {
            is AuthCoordinator.Route.OnboardingAccountsEmpty -> appCoordinator.trigger(AppCoordinator.Route.Onboarding)
            is AuthCoordinator.Route.AccountOpeningWebView -> navigateToAccountOpeningWebView()
            is AuthCoordinator.Route.PresentAlert -> presentAlert(route.event)
            is AuthCoordinator.Route.ForgotPassword -> presentForgotPassword()
            is AuthCoordinator.Route.PresentDisplaySupportNotice -> appCoordinator.trigger(AppCoordinator.Route.PresentDisplaySupportNotice)
            is AuthCoordinator.Route.PresentBiometricsResetDialog -> presentBiometricsResetDialog()
        }
    }

    private fun presentForgotPassword() {
        // The external reset page opens within the app, in a custom tab.
        appActivityProvider.get().launchUrl("https://account.example/login.html#/forgot-password", launchWithinApp = true)
    }

    private fun navigateToAccountOpeningWebView(){
        // A new fragment is built on every call and shown as a dialog under its TAG.
        val fragment = AccountOpeningWebViewFragment()
        fragment.show(supportFragmentManager, AccountOpeningWebViewFragment.TAG)
    }

    private fun presentAlert(event: AlertsEvent){
        AlertsUtil.present(event)
    }

    private fun presentBiometricsResetDialog(){
        // One-button notice: the OK button has a null listener, so pressing it only dismisses the
        // dialog.
        MaterialAlertDialogBuilder(appActivityProvider.get())
            .setTitle(R.string.biometrics_changed)
            .setMessage(R.string.biometrics_change_message)
            .setPositiveButton(R.string.ok, null)
            .create()
            .show()
    }
}
