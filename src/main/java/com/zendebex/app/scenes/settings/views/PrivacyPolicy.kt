/*
 * Shows the privacy policy screen: a full-size column with a header bar titled from
 * R.string.settings_privacy_policy, whose back action calls the caller's onHomeUpClicked, above a
 * padded column holding a WebView. The WebView and its settings are created once by the
 * AndroidView factory, and the update block loads one fixed web address into it.
 */
package com.zendebex.app.scenes.settings.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.view.TopHeaderBar

/**
 * The lint suppression covers the javaScriptEnabled setting made in the factory below.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PrivacyPolicy(onHomeUpClicked: () -> Unit) {
    Column(
        modifier =
            Modifier.fillMaxSize().background(AppTheme.appColors.colorBackgroundGeneralBody),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopHeaderBar(
            onHomeUpClicked = onHomeUpClicked,
            titleResource = R.string.settings_privacy_policy,
        )

        // The inner column repeats the body background and insets the web content by 7dp
        // horizontally and 5dp vertically.
        Column(
            modifier =
                Modifier.background(color = AppTheme.appColors.colorBackgroundGeneralBody)
                    .padding(horizontal = 7.dp, vertical = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // factory runs once when the view is created; the update lambda runs after it and may
            // run again on recomposition, so loadUrl can be called more than once on the same
            // view. LOAD_CACHE_ELSE_NETWORK uses cached content when present, even if expired,
            // before going to the network, and zoom gestures work while the on-screen zoom buttons
            // stay hidden.
            AndroidView(
                modifier = Modifier,
                factory = { context: Context ->
                    val webview = WebView(context)
                    webview.settings.javaScriptEnabled = true
                    webview.settings.builtInZoomControls = true
                    webview.settings.displayZoomControls = false
                    webview.settings.loadsImagesAutomatically = true
                    webview.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    webview.webChromeClient = WebChromeClient()
                    webview.settings.setSupportZoom(true)
                    webview.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                    webview
                },
            ) { webview ->
                webview.loadUrl("https://brokerage.example/disclosures/")
            }
        }
    }
}
