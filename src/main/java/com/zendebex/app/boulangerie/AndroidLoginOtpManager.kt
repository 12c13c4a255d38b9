/*
 * Routes OTP requests from login to the login one-time-password prompt.
 */
package com.zendebex.app.boulangerie

import com.cylania.tw.ui.manager.TwOtpManager
import com.zendebex.app.AppCoordinator
import com.zendebex.app.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidLoginOtpManager @Inject constructor(
    private val appCoordinator: AppCoordinator
) : TwOtpManager() {

    companion object {
        private const val TAG = "AndroidLoginOtpManager"
    }

    override fun onOtpRequested() {
        Log.d(TAG, "OTP requested")
        // The coordinator shows the prompt; this class holds no OTP state.
        appCoordinator.trigger(AppCoordinator.Route.LoginOneTimePasswordPrompt)
    }

    /**
     * Cancellation has no effect here.
     */
    override fun onOtpCanceled() {
    }
}
