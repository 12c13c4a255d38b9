/*
 * Hosts a platform WebView inside Compose, filling the space it is given on the theme's surface
 * colour.
 */
package com.zendebex.app.scenes.fullscreenwebview.views

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.zendebex.app.compose.colors.LocalAppColors

@Composable
fun WebViewContainer(webViewFactory: () -> WebView) {
    val backgroundColor = LocalAppColors.current.theme.colorBackgroundGeneralSurface02
    // AndroidView calls the factory once, when the view is first added, so passing a new
    // webViewFactory later does not replace the existing WebView.
    AndroidView(
        factory = { webViewFactory() },
        modifier =
            Modifier
                .fillMaxSize()
                .background(backgroundColor),
    )
}
