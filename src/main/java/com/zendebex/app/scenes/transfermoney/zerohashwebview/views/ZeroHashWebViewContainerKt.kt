/*
 * Embeds a WebView built by the caller in Compose, stretched to fill its parent and drawn over the
 * theme's general surface colour.
 */
package com.zendebex.app.scenes.transfermoney.zerohashwebview.views

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.zendebex.app.compose.colors.LocalAppColors

@Composable
fun ZeroHashWebViewContainer(
    webViewFactory: () -> WebView,
) {
    val backgroundColor = LocalAppColors.current.theme.colorBackgroundGeneralSurface02
    val contentModifier = Modifier
        .fillMaxSize()
        .background(backgroundColor)

    // AndroidView calls the factory only when the view is first created, so passing a different
    // webViewFactory on recomposition does not replace the existing WebView.
    AndroidView(
        modifier = contentModifier,
        factory = {
            webViewFactory()
        },
    )
}
