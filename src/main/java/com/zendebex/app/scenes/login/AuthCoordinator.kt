/*
 * Declares the navigation routes the login scene can ask for, typed as this coordinator's route
 * parameter for BaseCoordinator.
 */
package com.zendebex.app.scenes.login

import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation

interface AuthCoordinator : BaseCoordinator<AuthCoordinator.Route> {
    sealed class Route : Navigation.Route {
        object OnboardingAccountsEmpty : Route()
        object AccountOpeningWebView : Route()

        object PresentDisplaySupportNotice : Route()
        object PresentBiometricsResetDialog : Route()
        object ForgotPassword : Route()

        /**
         * The only route that carries a payload: the alert event to show.
         */
        data class PresentAlert(val event: AlertsEvent) : Route()
    }
}
