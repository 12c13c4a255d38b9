/*
 * Gives the login WebView its URL, the CST cookie prefix, URL parsing and progress control, mostly
 * by delegating to AtIGOAuthManager. igLoginUrl re-reads a feature toggle on every access.
 * buildUrlRequest turns a token into web-view metadata, stores the matching cookie and returns the
 * Uri to load.
 */
package com.zendebex.app.scenes.login

import android.net.Uri
import android.webkit.CookieManager
import com.zendebex.app.AppProgressDialogViewModel
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl
import javax.inject.Inject
import tasty.mobile.AtIGOAuthManager

class AtIGLoginWebViewModel @Inject constructor(
        private val atIGOAuthManager: AtIGOAuthManager,
        private val appProgressDialogViewModel: AppProgressDialogViewModel,
        override val coordinator: BaseCoordinator<AtIGAuthCoordinator.Route>
) : RoutableViewModel<AtIGAuthCoordinator.Route>() {

    /**
     * Includes the "=", so substring(cstKey.length) removes both the cookie name and the
     * separator.
     */
    val cstKey: String
        get() = "CST="

    /**
     * A getter rather than a stored value, so the toggle is checked again each time the fragment
     * loads the page or looks up cookies.
     */
    val igLoginUrl: String
        get() {
            val useDeprecatedWebLogin = FeatureToggleManagerImpl.getInstance()
                    .isEnabled(FeatureToggle.USE_TASTY_AT_IG_DEPRECATED_WEB_LOGIN)
            return atIGOAuthManager.getIGLoginUrl(useDeprecatedWebLogin)
        }

    /**
     * Use the manager to parse the url that was hit.
     */
    fun parse(url: String) = atIGOAuthManager.parseUrl(url)

    /**
     * Builds the request Uri for the given client security token
     * and stores the matching cookie in the CookieManager.
     */
    fun buildUrlRequest(clientSecurityToken: String): Uri? {
        // With no metadata, no cookie is written, and the fragment skips the follow-up load.
        val meta = atIGOAuthManager.createWebViewMetaData(clientSecurityToken) ?: return null
        val uri = Uri.parse(meta.fullUrl)
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            // For example, the name "X" and the value "1" give "X=1", stored under the full Uri
            // string.
            setCookie(uri.toString(), meta.cookieName + "=" + meta.cookieValue)
            flush()
        }
        return uri
    }

    /**
     * Display / Hide the app progress
     */
    fun showProgressDialog(show: Boolean) {
        appProgressDialogViewModel.show(show)
    }
}
