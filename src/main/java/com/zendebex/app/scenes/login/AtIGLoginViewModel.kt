package com.zendebex.app.scenes.login

import tasty.analytics.LoginMethod
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.RoutableViewModel
import javax.inject.Inject
import tasty.analytics.AnalyticsManager
import tasty.mobile.AtIGOAuthManager

/**
 * Enables the user to choose to
 * connect IG and authenticate via their external IG trading app, or
 * launch a webview and login via the resulting web app.
 */
class AtIGLoginViewModel @Inject constructor(
        override val coordinator: BaseCoordinator<AtIGAuthCoordinator.Route>,
        private val atIGOAuthManager: AtIGOAuthManager,
        private val analyticsManager: AnalyticsManager
) : RoutableViewModel<AtIGAuthCoordinator.Route>() {

    /**
     * The mobile path hands off to the external IG app through a deeplink and does not route
     * through the coordinator here.
     */
    fun loginWithIGMobileApp() {
        atIGOAuthManager.deeplinkCodeChallenge()
        analyticsManager.trackEvent(LoginMethod.Mobile)
    }

    fun loginWithIGWebApp() {
        // Passing true starts the web login; the web fragment passes false on success or exit.
        trigger(AtIGAuthCoordinator.Route.AuthWithIGWeb(true))
        analyticsManager.trackEvent(LoginMethod.Web)
    }
}
