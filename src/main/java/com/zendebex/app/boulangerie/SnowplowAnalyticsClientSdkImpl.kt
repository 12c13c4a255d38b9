/*
 * Sends self-describing analytics events to the environment's analytics URL through a Snowplow
 * tracker that is built lazily on first use. logEvent wraps a schema and a metadata map into one
 * event, and setUserId tags the tracker's subject. Every tracked event is also reported to the
 * review-request manager as a user action.
 */
package com.zendebex.app.boulangerie

import android.content.Context
import com.cylania.tw.config.TwEnvironment
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.PluginConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.util.TimeMeasure
import com.zendebex.app.util.Log
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tasty.analytics.SnowplowAnalyticsClient
import tasty.analytics.SnowplowApplicationId
import tasty.mobile.requesttoreview.RequestToReviewManager

class SnowplowAnalyticsClientSdkImpl @Inject constructor(@Named("application")
                                                         application: Context,
                                                         snowplowApplicationId: SnowplowApplicationId,
                                                         twEnvironment: TwEnvironment,
                                                         private val requestToReviewManager: RequestToReviewManager
) : SnowplowAnalyticsClient.Sdk {
    companion object {
        val TAG: String = SnowplowAnalyticsClientSdkImpl::class.java.simpleName
    }

    /**
     * The tracker is built on first access by logEvent or setUserId, so the constructor does no
     * SDK work, and Kotlin's default lazy synchronizes that single initialization.
     */
    private val tracker: TrackerController by lazy {
        val afterEventTracker = PluginConfiguration("afterEventTracker")
        // The after-track hook fires after each tracked event, so every logged event counts toward
        // the review prompt's user actions.
        afterEventTracker.afterTrack { requestToReviewManager.userDidAction() }

        val networkConfig = NetworkConfiguration(twEnvironment.analyticsUrl)

        val appId: String = snowplowApplicationId.value
        // Base64 is on and every automatic context and autotracking option is off, so events carry
        // only the metadata that logEvent supplies.
        val trackerConfig = TrackerConfiguration(appId)
                .base64encoding(true)
                .sessionContext(false)
                .platformContext(false)
                .lifecycleAutotracking(false)
                .screenViewAutotracking(false)
                .screenContext(false)
                .applicationContext(false)
                .exceptionAutotracking(false)
                .installAutotracking(false)
                .userAnonymisation(false)

        // The foreground and background session timeouts are both 30 minutes.
        val sessionConfig = SessionConfiguration(TimeMeasure(30L, TimeUnit.MINUTES), TimeMeasure(30L, TimeUnit.MINUTES))

        // appId serves as both the tracker namespace and the configured app ID.
        Snowplow.createTracker(application, appId, networkConfig, trackerConfig, sessionConfig, afterEventTracker)
    }

    override fun logEvent(jsonSchema: String?, metaData: Map<String, Any?>?) {
        // A missing schema or metadata map drops the event silently, without touching the tracker
        // or logging.
        if (jsonSchema == null || metaData == null) return
        val event = SelfDescribing(SelfDescribingJson(jsonSchema, metaData))
        tracker.track(event)
        Log.d(TAG, "Event captured: $jsonSchema $metaData")
    }

    override fun setUserId(externalId: String?) {
        tracker.subject.setUserId(externalId)
    }
}
