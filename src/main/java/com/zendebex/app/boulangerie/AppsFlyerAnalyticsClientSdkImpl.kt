/*
 * Forwards analytics events and the user id to the AppsFlyer SDK, using the application context
 * for every call.
 */
package com.zendebex.app.boulangerie

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.zendebex.app.util.Log
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named
import tasty.analytics.AppsFlyerAnalyticsClient

@Reusable
class AppsFlyerAnalyticsClientSdkImpl @Inject constructor(
    @Named("application") private val application: Context
) : AppsFlyerAnalyticsClient.Sdk {

    /**
     * Fetched on first use, so the SDK instance is not requested when this class is constructed.
     */
    private val appsFlyer: AppsFlyerLib by lazy { AppsFlyerLib.getInstance() }

    companion object {
        val TAG: String = AppsFlyerAnalyticsClientSdkImpl::class.java.simpleName
    }

    override fun logEvent(eventName: String?, metaData: Map<String, Any>?) {
        // Results only reach the debug log; success and error codes are not passed back, and
        // logEvent returns nothing to its caller either way.
        appsFlyer.logEvent(
            application,
            eventName,
            metaData,
            object : AppsFlyerRequestListener {
                override fun onSuccess() {
                    Log.d(TAG, "Event captured: $eventName $metaData")
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    Log.d(TAG, "Event error: $eventName $errorCode $errorMessage")
                }

            }
        )
    }

    override fun setUserId(externalId: String?) {
        appsFlyer.setCustomerIdAndLogSession(externalId, application)
    }
}
