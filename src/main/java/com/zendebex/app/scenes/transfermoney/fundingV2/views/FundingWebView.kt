/*
 * Shows a web page inside Compose by hosting an Android WebView, or a plain text placeholder when
 * drawn in a preview or inspection tool. The factory builds and configures the WebView and loads
 * the first URL, storing that URL in the view's tag. The update callback compares the tag with the
 * current url and reloads only when they differ.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import tasty.mobile.util.AppInfoUtil

/**
 * Composable WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun FundingWebView(url: String) {
    // Skip WebView in Preview/Inspection Mode
    if (LocalInspectionMode.current) {
        // A real WebView cannot be rendered by the layout preview, so a white box with centred
        // text stands in for it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            BasicText(
                text = "Preview mode: WebView not loaded",
                style = TextStyle.Default.copy(color = Color.Black),
                modifier = Modifier.align(Alignment.Center)
            )
        }
    } else {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColors.current.theme.colorBackgroundGeneralBody
        ) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = remember(url) {
                    { context: Context ->
                        WebView(context).apply {
                            // The user agent is built by AppInfoUtil from a fixed string, and
                            // JavaScript and DOM storage are switched on for the loaded page.
                            settings.userAgentString = AppInfoUtil.buildUserAgent("4.16.0")
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            // Request algorithmic darkening for Android 13+
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // isAlgorithmicDarkeningAllowed exists only from API 33, which is
                                // why the SDK check guards it.
                                @Suppress("NewApi")
                                settings.isAlgorithmicDarkeningAllowed = true
                            }
                            // The WebView is transparent so the Surface's theme background shows
                            // through around the page.
                            setBackgroundColor(android.graphics.Color.TRANSPARENT)
                            layoutParams =
                                ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            // An empty WebViewClient keeps link navigation inside this WebView
                            // instead of handing URLs to an external browser.
                            webViewClient = object : WebViewClient() {}
                            // The tag records which URL this view last loaded, so the update
                            // callback can compare against it.
                            tag = url
                            loadUrl(url)
                        }
                    }
                },
                update = { webView ->
                    if (webView.tag != url) {
                        // Example: the view loaded A and now recomposes with B. The tag A differs,
                        // so the tag becomes B and B loads. A later recomposition with B does
                        // nothing, which avoids a reload on every recomposition.
                        webView.tag = url
                        webView.loadUrl(url)
                    }
                }
            )
        }
    }
}

@Preview
@Composable
private fun FundingWebViewPreview() {
    AppTheme {
        Column(Modifier.fillMaxSize()) {
            FundingWebView(url = "https://example.com")
        }
    }
}
