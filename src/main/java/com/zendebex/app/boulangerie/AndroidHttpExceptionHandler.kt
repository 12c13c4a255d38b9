/*
 * Supplies the platform hooks of the shared UI HTTP exception handler: logging, user alerts for
 * network trouble or a possible IP ban, and request URL extraction. The base class gets the run
 * loop and a lambda reporting connectivity from the application context. Alerts go through
 * AlertsUtil as warning events.
 */
package com.zendebex.app.boulangerie

import android.content.Context
import com.cylania.runtime.net.HttpRequestUtil
import com.cylania.ui.net.UiHttpExceptionHandler
import com.zendebex.app.App
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.util.Log
import com.zendebex.app.util.isNetworkConnected
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.alerts.AlertsUtil
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import tasty.runloop.RunLoop

@Singleton
class AndroidHttpExceptionHandler @Inject constructor(
    runLoop: RunLoop,
    @param:Named("application") private val applicationContext: Context
) : UiHttpExceptionHandler(runLoop, { applicationContext.isNetworkConnected() }) {

    override fun logRuntimeException(message: String, exception: RuntimeException) {
        // The log line uses the exception's localized message under TAG; the message parameter is
        // not logged.
        Log.e(TAG, exception.localizedMessage, exception)
    }

    override fun logWarning(message: String, exception: Throwable) {
        Log.w(TAG, exception.localizedMessage, exception)
    }

    override fun notifyUserOfNetWorkIssue() {
        // A network alert is posted only when the device reports no connection; otherwise the call
        // is just logged.
        if (!App.instance.isNetworkConnected()) {
            postWarningAlert(stringResourceForId(applicationContext, R.string.network_error))
        } else {
            Log.w("notifyUserOfNetWorkIssue called but ignored because device network is connected")
        }
    }

    override fun notifyUserOfPossibleIpBan() {
        // Posted whatever the connectivity state.
        postWarningAlert(stringResourceForId(applicationContext, R.string.possible_ip_ban_error))
    }

    /**
     * Presents a warning alert with the given message.
     */
    private fun postWarningAlert(message: String) {
        AlertsUtil.present(AlertsEvent(AlertType.Warning, message = message))
    }

    override fun extractRequestUrl(request: Any): String {
        // Delegates to HttpRequestUtil.
        return HttpRequestUtil.extractRequestUrl(request)
    }

    companion object {

        /**
         * Fully qualified class name, unlike the simple names used by the other listeners.
         */
        private val TAG = AndroidHttpExceptionHandler::class.java.name
    }
}
