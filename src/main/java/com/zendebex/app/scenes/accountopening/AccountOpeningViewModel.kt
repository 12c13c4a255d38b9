/*
 * Supplies the session, analytics and cookie logic that the account opening web view fragment
 * calls into. It takes the scheme and host of the configured account opening URL once, when the
 * object is built, and uses that origin to scope the session cookie. The start URL comes from the
 * application status manager when it has one. Callbacks from the page become funnel analytics
 * events, and a non-blank token at completion reloads the session.
 */
package com.zendebex.app.scenes.accountopening

import android.webkit.CookieManager
import com.cylania.runtime.json.JsonBuilderFactoryImpl
import com.cylania.tw.config.TwEnvironment
import com.cylania.tw.net.AppTwSession
import com.zendebex.app.AppProgressDialogViewModel
import com.zendebex.app.BuildConfig
import com.zendebex.app.util.Log
import dagger.Reusable
import tasty.analytics.FunnelEventType
import java.net.URL
import javax.inject.Inject
import tasty.analytics.AnalyticsManager
import tasty.mobile.session.SessionFacade
import tasty.mobile.util.AccountOpeningUtil
import tasty.mobile.util.AppInfoUtil
import tasty.ui.AccountOpeningApplicationStatusManager

@Reusable
class AccountOpeningViewModel @Inject constructor(
    private val sessionFacade: SessionFacade,
    val twEnvironment: TwEnvironment,
    private val appProgressDialogViewModel: AppProgressDialogViewModel,
    private val analyticsManager: AnalyticsManager,
    private val appTwSession: AppTwSession,
    private val jsonBuilderFactory: JsonBuilderFactoryImpl,
    private val accountOpeningApplicationStatusManager: AccountOpeningApplicationStatusManager
) {

    /**
     * This is computed once, in the constructor, so a configured URL that cannot be parsed makes
     * the URL constructor throw as soon as the object is created.
     */
    val accountOpeningBaseUrl: String = getBaseUrl(twEnvironment.accountOpeningUrl)

    private fun getBaseUrl(urlString: String): String {
        val url = URL(urlString)
        return url.protocol + "://" + url.host
    }

    fun getAccountOpeningUrl(): String = accountOpeningApplicationStatusManager.getApplicationUrl() ?: twEnvironment.accountOpeningUrl

    fun getApplicationNameForUserAgent(): String = AppInfoUtil.buildUserAgent(BuildConfig.VERSION_NAME)

    fun onComplete(authToken: String?) {
        // For a null, empty or whitespace-only token, the code only logs a warning: the session is
        // not reloaded and no Completed event is tracked.
        if (authToken != null && authToken.isNotBlank()) {
            sessionFacade.reloadSession(authToken)
            analyticsManager.trackEvent(FunnelEventType.Completed)
        } else {
            Log.w("authToken received is null or blank")
        }
    }

    fun onDismiss() {
        // don't need to do anything here yet.
    }

    fun onStep(step: String?) {
        step?.let {
            // Step names that have no matching funnel event are ignored.
            FunnelEventType.fromValue(step)?.let { event ->
                analyticsManager.trackEvent(event)
            }
        }
    }

    fun onWebViewLoaded() {
        analyticsManager.trackEvent(FunnelEventType.Started)
    }

    fun setCookie() {
        // No cookie is written when no user is signed in. The cookie is set for the base origin,
        // so it applies to every page on that scheme and host.
        appTwSession.twUser?.let {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setCookie(
                accountOpeningBaseUrl,
                "${AccountOpeningUtil.AO2_AUTH_SESSION_COOKIE_NAME}=${AccountOpeningUtil.buildCookie(
                    appTwSession,
                    jsonBuilderFactory
                )}"
            )
        }
    }

    fun showProgressDialog(show: Boolean) {
        appProgressDialogViewModel.show(show)
    }
}
