/*
 * Drives the empty-accounts onboarding screen as a lifecycle observer of its view. Pause, resume
 * and destroy are forwarded to the delegate as off, on and tearDown. On start, the owner is used
 * as the view: the logout and continue buttons are wired, then delegate error and status callbacks
 * are installed and the current status is painted. Each status change refreshes the progress view
 * and the status badge colours, and a COMPLETE status also calls the delegate's onSessionResumed.
 */
package com.zendebex.app.scenes.onboarding

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.cylania.tw.model.TwAccountOpeningApplicationStatus
import com.cylania.tw.model.TwAccountOpeningApplicationStatusLevel
import com.zendebex.app.App
import com.zendebex.app.AppCoordinator
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.scenes.login.AuthCoordinator
import com.zendebex.app.util.launchUrl
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.alerts.AlertsUtil
import javax.inject.Inject

class OnboardingAccountsEmptyControllerImpl @Inject constructor(
    private val appCoordinator: AppCoordinator,
    private val authCoordinator: AuthCoordinator
) : OnboardingAccountsEmptyController {

    private val delegate = OnboardingAccountsEmptyBoulangerieDelegateImpl()

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        delegate.tearDown()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        delegate.off()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        delegate.on()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // The cast throws ClassCastException unless the observed lifecycle owner implements
        // OnboardingAccountsEmptyView; the fragment meets this by registering itself.
        val view = owner as OnboardingAccountsEmptyView
        view.setLogoutClickListener {
            delegate.logout()
        }

        // Example: an inactive application, or an active one whose continue text is "continue
        // application" in any case, opens the account-opening web view. An active application with
        // any other text opens the help-desk URL inside the app.
        view.setContinueClickListener { activity ->
            val shouldPushWebview = delegate.isApplicationActive.not() ||
                    delegate.continueText.equals("Continue Application", ignoreCase = true)
            if (shouldPushWebview.not()) {
                // With a null activity the help-desk branch does nothing.
                activity?. let {
                    it.launchUrl(delegate.mobileHelpDeskUrl(), launchWithinApp = true)
                }
            } else {
                authCoordinator.trigger(AuthCoordinator.Route.AccountOpeningWebView)
            }
        }
        listenForApplicationStatusChanges(view)
    }

    /**
     * The error and change callbacks are installed before the current status is read, and the
     * current status is applied directly on every start.
     */
    private fun listenForApplicationStatusChanges(view: OnboardingAccountsEmptyView) {
        handleAccountStatusError(view)
        handleAccountStatusChanges(view)
        handleCurrentAccountStatusChange(view)
    }

    private fun handleCurrentAccountStatusChange(view: OnboardingAccountsEmptyView) {
        delegate.currentApplicationStatus?. let {
            updateAccountStatus(view, it)
        }
    }

    private fun handleAccountStatusChanges(view: OnboardingAccountsEmptyView) {
        // Each start replaces the previous callback, so only the latest view is updated. The
        // progress view refreshes even for a null status, but the badge and the COMPLETE check run
        // only for a non-null one.
        delegate.onApplicationStatusChanged = {
            view.updateApplicationProgressView(
                delegate.isApplicationActive,
                delegate.bodyMessage,
                delegate.continueText
            )
            it?. let { applicationStatus ->
                updateAccountStatus(view, applicationStatus)
                if (applicationStatus == TwAccountOpeningApplicationStatus.COMPLETE) {
                    delegate.onSessionResumed()
                }
            }
        }
    }

    private fun handleAccountStatusError(view: OnboardingAccountsEmptyView) {
        // The delegate's message becomes the body of a Failed alert with the failed string as
        // title.
        delegate.onError = {
            AlertsUtil.present(
                AlertsEvent(type = AlertType.Failed, title = stringResourceForId(id = R.string.failed), message = it)
            )
        }
    }

    /**
     * A null status leaves the badge unchanged. Otherwise its label is shown in the colour pair
     * for its level.
     */
    internal fun updateAccountStatus(view: OnboardingAccountsEmptyView, accountStatus: TwAccountOpeningApplicationStatus?) {
        accountStatus?. let { status ->
            val (textColor, backgroundColor) = status.statusLevel.getStatusLevelColor()
            view.updateApplicationStatus(status.label, textColor, backgroundColor)
        }
    }

    /**
     * Returns a (text colour, background colour) pair resolved against the given context,
     * App.instance by default. For example, WARNING gives gold text on an orange background, and
     * INFO gives secondary text on a raised surface.
     */
    private fun TwAccountOpeningApplicationStatusLevel.getStatusLevelColor(
        context: Context = App.instance
    ) = when (this) {
            TwAccountOpeningApplicationStatusLevel.SUCCESS -> {
                ContextCompat.getColor(context, R.color.color_text_icon_general_green) to ContextCompat.getColor(context, R.color.color_background_accent_green_03)
            }
            TwAccountOpeningApplicationStatusLevel.FAILED -> {
                ContextCompat.getColor(context, R.color.color_text_icon_general_red) to ContextCompat.getColor(context, R.color.color_background_accent_red_03)
            }
            TwAccountOpeningApplicationStatusLevel.WARNING -> {
                ContextCompat.getColor(context, R.color.color_text_icon_general_gold) to ContextCompat.getColor(context, R.color.color_background_accent_orange_03)
            }
            TwAccountOpeningApplicationStatusLevel.INFO -> {
                ContextCompat.getColor(context, R.color.color_text_icon_general_secondary) to ContextCompat.getColor(context, R.color.color_background_general_surface_02_raised)
            }
        }
}
