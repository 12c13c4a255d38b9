package com.zendebex.app.boulangerie

import android.content.Context
import c9.b_2
import com.cylania.tw.config.TwEnvironment
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.zendebex.app.util.Log
import e9.c_2
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tasty.analytics.SnowplowAnalyticsClient
import tasty.analytics.SnowplowApplicationId
import tasty.mobile.requesttoreview.RequestToReviewManager
import w8.a_2
import x8.d_2
import x8.h_2
import x8.o_2
import x8.q_2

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
     * Built on first use, so no tracker exists until an event is logged or a user id set.
     */
    private val tracker: TrackerController by lazy {
        val afterEventTracker = h_2("afterEventTracker")
        // Every tracked event also reports a user action to the review manager.
        afterEventTracker.e { requestToReviewManager.userDidAction() }

        val networkConfig = d_2(twEnvironment.analyticsUrl)

        val appId: String = snowplowApplicationId.value
        val trackerConfig = q_2(appId)
                .c(true)
                .D(false)
                .A(false)
                .z(false)
                .C(false)
                .B(false)
                .b(false)
                .d(false)
                .x(false)
                .P(false)

        // Both session timeouts are thirty minutes.
        val sessionConfig = o_2(c_2(30L, TimeUnit.MINUTES), c_2(30L, TimeUnit.MINUTES))

        a_2.a(application, appId, networkConfig, trackerConfig, sessionConfig, afterEventTracker)
    }

    override fun logEvent(jsonSchema: String?, metaData: Map<String, Any?>?) {
        // Events missing a schema or payload are dropped silently and not logged.
        if (jsonSchema == null || metaData == null) return
        val event = SelfDescribing(b_2(jsonSchema, metaData))
        tracker.track(event)
        Log.d(TAG, "Event captured: $jsonSchema $metaData")
    }

    /**
     * A null id is passed through to the tracker subject unchanged.
     */
    override fun setUserId(externalId: String?) {
        tracker.subject.setUserId(externalId)
    }
}
