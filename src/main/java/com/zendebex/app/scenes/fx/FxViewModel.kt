/*
 * Holds the FX credentials as Compose state for FxView and supplies the web app URL and
 * environment from the injected services. on() starts a credentials request whose completion
 * listener writes the state, tearDown() clears it, and the screen analytics call is separate from
 * both.
 */
package com.zendebex.app.scenes.fx

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.cylania.tw.config.TwEnvironment
import com.cylania.tw.model.TastyFxCredentials
import com.cylania.tw.service.WebViewService
import com.cylania.util.WrappedRequestState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate

import javax.inject.Inject

import tasty.analytics.AnalyticsManager
import tasty.mobile.RootViewIdentifier
import tasty.mobile.session.SessionFacade

/**
 * Loads the FX credentials of the session each time the screen comes back, so the web app always
 * gets fresh tokens.
 */
class FxViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val sessionFacade: SessionFacade,
    private val webViewService: WebViewService,
    private val twEnvironment: TwEnvironment,
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * Null until the credentials arrive; the web view is shown only for an onboarded user.
     */
    private val _credentials = mutableStateOf<TastyFxCredentials?>(null)
    val credentials: State<TastyFxCredentials?> get() = _credentials

    /**
     * A getter, so each read asks webViewService again rather than caching the value.
     */
    val url: String get() = webViewService.tastyFxUrl

    val environment: String get() = twEnvironment.tastyFxEnvironment

    override fun on() {
        sessionFacade.fetchTastyFxCredentials().addCompleteListener {
            // A failed request leaves the previous credentials in place.
            if (it.isError) return@addCompleteListener
            // A successful result that is not a WrappedRequestState, or whose value is not
            // TastyFxCredentials, stores null and so hides the web view.
            _credentials.value = (it as? WrappedRequestState<*>)?.value as? TastyFxCredentials
        }
    }

    override fun off() {
        // Nothing is observed between on() and off(); the credentials request is one-shot.
    }

    override fun tearDown() {
        // After teardown the web view stays hidden until the next on() brings credentials back.
        _credentials.value = null
    }

    fun logScreenDidAppear() {
        analyticsManager.trackScreen(RootViewIdentifier.FX.identifier)
    }
}
