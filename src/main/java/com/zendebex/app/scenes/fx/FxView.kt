/*
 * Shows the FX web app in a WebView for an onboarded user and passes the session tokens into the
 * page. A script injected after each load turns the page's postMessage traffic into alerts.
 * onJsAlert reads each alert's type with messageType and, on the ready message, posts the
 * authorizationMessage JSON back to the window, limited to the origin of the loaded URL.
 */
package com.zendebex.app.scenes.fx

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.cylania.tw.model.TastyFxMessageType
import com.zendebex.app.compose.colors.LocalAppColors
import org.json.JSONException
import org.json.JSONObject

/**
 * The FX web app of the session. Nothing is shown until the credentials are loaded, and nothing
 * for a user who has not finished FX onboarding.
 */
@Composable
fun FxView(viewModel: FxViewModel) {
    // Reading .value subscribes FxView to the state, so it recomposes when the credentials are
    // replaced or cleared.
    val credentials = viewModel.credentials.value
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.theme.colorBackgroundGeneralSurface02)
    ) {
        if (credentials != null && credentials.isOnboarded) {
            FxWebView(
                credentials.clientSecurityToken,
                credentials.accountSecurityToken,
                viewModel.url,
                viewModel.environment,
                false
            )
        }
    }
}

/**
 * Loads the web app and hands it the security tokens once it reports that it is ready. The page
 * messages come back as alerts, which is the only channel a WebView offers from the page to the
 * app; the listener is injected again after each load, since a new document loses it. A preview
 * loads nothing.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun FxWebView(
    clientSecurityToken: String,
    accountSecurityToken: String,
    url: String,
    environment: String,
    isPreview: Boolean
) {
    // The factory runs once per view, so the clients read these delegates at alert time to get the
    // tokens from the latest recomposition; url, environment and appOrigin stay as they were when
    // the view was made.
    val currentClientSecurityToken by rememberUpdatedState(clientSecurityToken)
    val currentAccountSecurityToken by rememberUpdatedState(accountSecurityToken)
    val appOrigin = origin(url)
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String?) {
                        view.evaluateJavascript(
                            "window.addEventListener('message', function(event) { alert(JSON.stringify(event.data)) }, false);",
                            null
                        )
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    // Returning true after confirm() suppresses the dialog and releases the page's
                    // blocked alert call. The auth/set message posted below is echoed back by the
                    // listener too, but its type is not APP_READY, so it triggers nothing.
                    override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
                        // The tokens are posted only after the page reports it is ready; a
                        // message sent earlier would reach no listener in the page.
                        if (messageType(message) == TastyFxMessageType.APP_READY.value) {
                            // JSON is a valid JavaScript object literal and JSONObject.quote makes
                            // the origin a quoted string, so this evaluates as a postMessage call
                            // with an object and an origin string.
                            view.evaluateJavascript(
                                "window.postMessage(" + authorizationMessage(currentClientSecurityToken, currentAccountSecurityToken, environment) + ", " + JSONObject.quote(appOrigin) + ")",
                                null
                            )
                        }
                        result.confirm()
                        return true
                    }
                }
                if (!isPreview) {
                    loadUrl(url)
                }
            }
        }
    )
}

/**
 * {"type": "auth/set", "data": {"cst", "xst", "environment"}}, the message the web app expects.
 */
private fun authorizationMessage(clientSecurityToken: String, accountSecurityToken: String, environment: String): String =
    JSONObject()
        .put("type", TastyFxMessageType.AUTH_SET.value)
        .put(
            "data",
            JSONObject()
                .put("cst", clientSecurityToken)
                .put("xst", accountSecurityToken)
                .put("environment", environment)
        )
        .toString()

private fun origin(url: String): String {
    val uri = Uri.parse(url)
    // Uri.port is -1 when the URL names no port. Scheme https, host h and port 8443 give the parts
    // https, ://, h and :8443 joined, and path and query are dropped.
    return uri.scheme + "://" + uri.host + if (uri.port != -1) ":" + uri.port else ""
}

/**
 * Null when the message is not an object with a type.
 */
private fun messageType(message: String?): String? =
    try {
        // null stays null; JSON that is not an object throws and is caught below; an object with
        // no type or an empty one yields an empty string from optString, which takeIf turns into
        // null.
        message?.let { JSONObject(it).optString("type").takeIf { type -> type.isNotEmpty() } }
    } catch (e: JSONException) {
        null
    }

@Preview
@Composable
private fun FxViewPreview() {
    ComposableSingletonsFxView.preview()
}
