/*
 * Declares the navigation routes of the IG web sign-in flow: toggling the login web view, or
 * opening a URL externally.
 */
package com.zendebex.app.scenes.login

import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation

interface AtIGAuthCoordinator : BaseCoordinator<AtIGAuthCoordinator.Route> {
    sealed class Route : Navigation.Route {
        data class AuthWithIGWeb(val show: Boolean) : Route()
        data class ExternalBrowser(val url: String) : Route()
    }
}
