/*
 * Opens deep links as ACTION_VIEW intents from the application context, trying a fallback URL only
 * when no activity can handle the first one.
 */
package com.zendebex.app.boulangerie

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zendebex.app.util.Log
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named
import tasty.mobile.DeepLinkHandler

@Reusable
class AndroidDeepLinkHandlerImpl @Inject constructor(
    @param:Named("application") private val context: Context
) : DeepLinkHandler {

    private fun openUrl(url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.e("No activity found to handle intent: $intent")
            false
        }
    }

    override fun sendDeepLink(url: String, fallbackUrl: String?) {
        if (!openUrl(url)) {
            // A failing fallback is logged by openUrl and otherwise ignored.
            if (fallbackUrl != null) {
                openUrl(fallbackUrl)
            }
        }
    }
}
