/*
 * Declares the contract for the app-level coordinator: which routes it can navigate to, a stream
 * of navigation commands, and a Compose state for whether the splash screen is shown. Each command
 * in the stream is a function that takes an AppCompatActivity, so whoever collects it supplies the
 * activity.
 */
package com.zendebex.app

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import com.cylania.util.WrappedRequestState
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation
import com.zendebex.app.scenes.home.HomeNavigationItem
import kotlinx.coroutines.flow.Flow
import tasty.mobile.requesttoreview.RequestToReviewResponse

interface AppCoordinator : BaseCoordinator<AppCoordinator.Route> {
    val navigationCommands: Flow<(AppCompatActivity) -> Unit>

    /**
     * This is a MutableState, so Compose readers recompose when it changes and holders of the
     * coordinator can set it directly.
     */
    val splashScreenVisible: MutableState<Boolean>
    sealed class Route : Navigation.Route {
        object SplashScreen : Route()
        object Onboarding : Route()
        object LaunchExperience : Route()
        data class Login(val quickLogin: Boolean) : Route()
        object Home : Route()
        data class ImmediateUpdateDialog(val onPositiveClick: () -> Unit) : Route()
        data class FlexibleUpdateDialog(val onPositiveClick: () -> Unit, val onNegativeClick: () -> Unit) : Route()
        data class UpdateInstallFailedDialog(val onPositiveClick: () -> Unit, val onNegativeClick: () -> Unit) :
            Route()

        data class SelectedTab(val tab: HomeNavigationItem) : Route()
        // onCheck has AppCompatActivity as its receiver, so it runs with an activity as `this`.
        data class CheckForAppUpdate(val onCheck: AppCompatActivity.() -> Unit) : Route()
        data class ShowRequestReviewPrompt(
            val requestToReviewReponse: WrappedRequestState<RequestToReviewResponse>,
        ) : Route()

        object PresentDisplaySupportNotice : Route()

        object OneTimePasswordPrompt : Route()

        object LoginOneTimePasswordPrompt : Route()

        object CustomerSupportHelp : Route()

        // Because this override is final, the data-class routes do not generate their own
        // toString. So Login(true) prints as just "Login", and the routes that carry callbacks
        // print no lambda text.
        final override fun toString(): String = this::class.java.simpleName
    }
}
