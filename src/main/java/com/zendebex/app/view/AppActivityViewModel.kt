/*
 * Passes the coordinator's splash visibility and navigation commands and the model's loading
 * message through to the activity. It also checks Google Play services availability against the
 * application context, reports any failure through callbacks supplied by the caller, and then
 * returns false.
 */
package com.zendebex.app.view

import android.app.Application

import androidx.lifecycle.ViewModel

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zendebex.app.AppCoordinator
import com.zendebex.app.AppModel
import com.zendebex.app.util.Log

import javax.inject.Inject

class AppActivityViewModel @Inject constructor(
    private val app: Application,
    val appCoordinator: AppCoordinator,
    val appModel: AppModel
) : ViewModel() {

    val splashVisible = appCoordinator.splashScreenVisible
    val loadingMessage = appModel.message

    val navigationCommands = appCoordinator.navigationCommands

    fun isGooglePlayServicesAvailable(
        onIsUserResolvableError: (api: GoogleApiAvailability) -> Unit,
        onDeviceNotSupported: () -> Unit
    ): Boolean {
        val api = GoogleApiAvailability.getInstance()
        val resultCode = api.isGooglePlayServicesAvailable(app.applicationContext)
        if (resultCode != ConnectionResult.SUCCESS) {
            // A resolvable error hands the GoogleApiAvailability instance to the caller; any other
            // non-success code is logged and treated as an unsupported device.
            if (api.isUserResolvableError(resultCode)) {
                onIsUserResolvableError.invoke(api)
            } else {
                Log.e("GoogleApiAvailability: This device is not supported")
                onDeviceNotSupported.invoke()
            }
            // Both failure branches reach this line after their callback has run, so the caller
            // gets the callback and a false result.
            return false
        }

        return true
    }
}
