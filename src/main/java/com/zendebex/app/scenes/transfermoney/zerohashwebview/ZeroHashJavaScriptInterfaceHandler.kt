/*
 * Receives text messages that JavaScript in a WebView posts to the app. It logs each message and
 * passes it to the optional callback, which does nothing when the callback is null.
 */
package com.zendebex.app.scenes.transfermoney.zerohashwebview

import android.webkit.JavascriptInterface

import com.zendebex.app.util.Log

class ZeroHashJavaScriptInterfaceHandler(
    val onMessageReceived: ((String) -> Unit)? = null
) {
    companion object {
        private val TAG = ZeroHashJavaScriptInterfaceHandler::class.java.simpleName
        const val INTERFACE_NAME = "NativeAndroid"
    }

    /**
     * WebView runs JavascriptInterface methods on its own background thread rather than the main
     * thread, so the callback must not touch views directly.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        Log.d(TAG, "Message received: $message")
        onMessageReceived?.invoke(message)
    }
}
