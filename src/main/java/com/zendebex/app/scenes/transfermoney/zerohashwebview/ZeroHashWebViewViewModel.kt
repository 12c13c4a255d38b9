/*
 * Holds the access token for the funding web page, builds the page URL from it and turns messages
 * posted by the page into callbacks. The host sets accessToken, loads url and sets the callback
 * fields, then passes each received message to onZeroHashMessageReceived. When the page reports it
 * is ready, a script that opens the fund modal with the token goes back through onRunJavascript.
 * Token expiry closes the view and reports an error, and the close button closes it and refreshes
 * data. Being a singleton, the token, url and callbacks stay with the one instance until tearDown.
 */
package com.zendebex.app.scenes.transfermoney.zerohashwebview

import android.net.Uri
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.ViewModel

import com.cylania.boule.TearDownable

import javax.inject.Inject
import javax.inject.Singleton

import org.json.JSONObject

@Singleton
class ZeroHashWebViewViewModel @Inject constructor() : ViewModel(), TearDownable {

    var accessToken: String? = null
        set(value) {
            field = value
            // The last built url is kept when the token is cleared
            if (value != null) {
                url = value.buildWebBaseUrl()
            }
        }

    var url: String? = null
        private set

    var onRunJavascript: ((String) -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onError: ((String) -> Unit)? = null
    var refreshData: (() -> Unit)? = null

    /**
     * A missing "type" field gives an empty string, so fromType returns null and the message falls
     * to the else branch and is ignored.
     */
    fun onZeroHashMessageReceived(message: String) {
        if (message.isEmpty()) return
        val json = JSONObject(message)
        val type = json.optString("type")
        when (ZeroHashFundEvent.fromType(type)) {
            // Callbacks are posted to the main looper because messages arrive on the WebView's
            // background thread.
            ZeroHashFundEvent.TOKEN_EXPIRED -> Handler(Looper.getMainLooper()).post {
                onClose?.invoke()
                onError?.invoke("Your session has expired.")
            }
            // Inside run, this is the built script, so the script is made right away and only the
            // callback call waits for the main thread.
            ZeroHashFundEvent.SDK_MOBILE_READY -> buildOpenModalScript().run {
                Handler(Looper.getMainLooper()).post {
                    onRunJavascript?.invoke(this)
                }
            }
            ZeroHashFundEvent.CLOSE_BUTTON_CLICKED -> Handler(Looper.getMainLooper()).post {
                onClose?.invoke()
                refreshData?.invoke()
            }
            else -> {}
        }
    }

    /**
     * The token is placed inside a single-quoted JavaScript string. When the token is null the jwt
     * is empty, for example after tearDown.
     */
    private fun buildOpenModalScript(): String {
        return """
        window.postMessage({
            type: 'OPEN_MODAL',
            payload: {
                appIdentifier: 'fund',
                jwt: '${accessToken ?: ""}'
            }
        });
        """.trimIndent()
    }

    /**
     * appendQueryParameter encodes the values. For a token abc the result is the base URL followed
     * by ?zeroHashAppsURL=, then the encoded apps URL, then &fundJWT=abc.
     */
    private fun String.buildWebBaseUrl(): String {
        val zeroHashBaseURL = "https://sdk-mobile.zerohash.com/v1"
        val zeroHashAppsURL = "https://web-sdk.zerohash.com/v1"

        return Uri.parse(zeroHashBaseURL).buildUpon()
                .appendQueryParameter("zeroHashAppsURL", zeroHashAppsURL)
                .appendQueryParameter("fundJWT", this)
                .build().toString()
    }

    /**
     * Setting accessToken to null leaves url unchanged, but any later open-modal script carries an
     * empty jwt until a new token is set.
     */
    override fun tearDown() {
        accessToken = null
    }
}
