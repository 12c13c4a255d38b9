/*
 * Forwards named events with string metadata to Firebase Analytics and sets its user ID, logging
 * each event call at debug level.
 */
package com.zendebex.app.boulangerie

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zendebex.app.util.Log
import javax.inject.Inject
import tasty.analytics.FirebaseAnalyticsClient

class FirebaseAnalyticsClientSdkImpl @Inject constructor(
        private val firebaseAnalytics: FirebaseAnalytics
) : FirebaseAnalyticsClient.Sdk {

    companion object {
        val TAG: String = FirebaseAnalyticsClientSdkImpl::class.java.simpleName
    }

    override fun logEvent(eventName: String?, metaData: Map<String, Any>?) {
        val bundle = Bundle()

        // Only String values survive here, because any other value type is stored as a null string
        // under its key.
        metaData?.forEach { entry ->
            bundle.putString(entry.key, entry.value as? String)
        }

        // A null event name skips Firebase entirely, yet the debug log below still runs.
        eventName?.let {
            firebaseAnalytics.logEvent(it, bundle)
        }

        Log.d(TAG, "Event captured: $eventName $metaData")
    }

    override fun setUserId(externalId: String) {
        firebaseAnalytics.setUserId(externalId)
    }
}
