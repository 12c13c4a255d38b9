/*
 * Reacts to invalid sessions by invalidating the session facade and to OTP validation requests by
 * routing to the OTP prompt, unless disable has been called on this instance.
 */
package com.zendebex.app.boulangerie

import com.cylania.net.InvalidSessionHandler
import com.zendebex.app.AppCoordinator
import dagger.Lazy
import dagger.Reusable
import javax.inject.Inject
import tasty.mobile.session.SessionFacade

@Reusable
class AndroidInvalidSessionHandler @Inject constructor(
    private val appCoordinator: AppCoordinator,
    private val sessionFacade: Lazy<SessionFacade>
) : InvalidSessionHandler {
    /**
     * Once set there is no way to clear it, and it covers only this instance.
     */
    private var isDisabled = false

    fun disable() {
        isDisabled = true
    }

    override fun onInvalidSession() {
        if (isDisabled) {
            return
        }

        sessionFacade.get().invalidateSession()
    }

    override fun onValidateOneTimePassword() {
        if (isDisabled) {
            return
        }

        appCoordinator.trigger(AppCoordinator.Route.OneTimePasswordPrompt)
    }
}
