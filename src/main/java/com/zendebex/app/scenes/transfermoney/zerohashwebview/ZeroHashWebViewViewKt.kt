/*
 * Lays out the funding web view so that it fills the screen on the theme's surface background
 * colour. The WebView comes from the caller's factory, and the container composable decides when
 * to call it.
 */
package com.zendebex.app.scenes.transfermoney.zerohashwebview

import android.webkit.WebView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.scenes.transfermoney.zerohashwebview.views.ZeroHashWebViewContainer

@Composable
fun ZeroHashWebViewView(webViewFactory: () -> WebView) {
    val colors = LocalAppColors.current

    Column(
            modifier = Modifier
                    .fillMaxSize()
                    .background(colors.theme.colorBackgroundGeneralSurface02)
    ) {
        ZeroHashWebViewContainer(webViewFactory)
    }
}
