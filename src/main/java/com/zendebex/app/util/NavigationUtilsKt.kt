/*
 * Extension helpers that leave the app to open the Play Store, a web link, an in-app custom tab or
 * the phone dialer. launchPlayStore tries the market scheme first and falls back to the Play web
 * page. launchUrl only launches when the resolved handler activity is exported; otherwise it shows
 * a browser-required error alert instead of starting an activity. launchCustomTab colours the tab
 * toolbar from a colour resource.
 */
package com.zendebex.app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.zendebex.app.R
import com.zendebex.app.view.alerts.AlertsUtil

/**
 * Launch `Google Play` application to show the app's details page, falling back to the web page
 */
@JvmOverloads
fun Activity.launchPlayStore(packageName: String = this.packageName) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
        )
    } catch (e: ActivityNotFoundException) {
        // Any browser can open this web address; if none is installed, this second call throws
        // uncaught.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

/**
 * Opens the provided url in the browser, or in a custom tab when [launchWithinApp] is set
 */
@JvmOverloads
fun Activity.launchUrl(
    url: String,
    @ColorRes color: Int? = R.color.color_text_icon_general_primary,
    launchWithinApp: Boolean = false
) = Intent(Intent.ACTION_VIEW, Uri.parse(url)).run {
    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    // Both a null result (no handler) and a non-exported handler fall to else, so the user sees an
    // alert rather than a failed launch.
    when (resolveActivityInfo(this@launchUrl.packageManager, PackageManager.MATCH_ALL)?.exported) {
        true -> {
            // The custom tab builds its own intent from url, so the flag set above applies only to
            // the plain browser launch.
            if (launchWithinApp) launchCustomTab(context = this@launchUrl, color, url)
            else this@launchUrl.startActivity(this)
        }
        else -> showBrowserRequiredMessage()
    }
}

private fun launchCustomTab(context: Context, @ColorRes color: Int?, url: String) {
    val colorSchemeParams: CustomTabColorSchemeParams =
        CustomTabColorSchemeParams.Builder().run {
            // A null colour falls back to materialPrimaryColor; with launchUrl's default, the
            // toolbar uses color_text_icon_general_primary.
            setToolbarColor(ContextCompat.getColor(context, color ?: R.color.materialPrimaryColor))
            build()
        }

    val customTabsIntent: CustomTabsIntent =
        CustomTabsIntent.Builder().run {
            setShowTitle(true)
            setUrlBarHidingEnabled(true)
            setDefaultColorSchemeParams(colorSchemeParams)
            build()
        }

    customTabsIntent.launchUrl(context, Uri.parse(url))
}

/**
 * Opens phone screen with pre-filled number
 */
fun Activity.launchPhone(url: String) =
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))

private fun showBrowserRequiredMessage() {
    AlertsUtil.presentError(
        stringResourceForId(id = R.string.error_browser_required_title),
        stringResourceForId(id = R.string.error_browser_required_message)
    )
}
