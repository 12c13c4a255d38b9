/*
 * Lays out the full screen web page as a screen-filling column on the theme's surface colour, with
 * the header on top and the web view below. The title is read from the view model, so setup must
 * run first; the back button calls onClose directly.
 */
package com.zendebex.app.scenes.fullscreenwebview

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.scenes.fullscreenwebview.views.TopHeaderBar
import com.zendebex.app.scenes.fullscreenwebview.views.WebViewContainer

/**
 * Full screen web view with a title header whose back button closes the screen.
 */
@Composable
fun FullScreenWebViewView(
    viewModel: FullScreenWebViewViewModel,
    webViewFactory: () -> WebView,
    onClose: () -> Unit,
) {
    val backgroundColor = LocalAppColors.current.theme.colorBackgroundGeneralSurface02
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopHeaderBar(title = viewModel.title, onBackClick = onClose)
        // Because it comes after the header in the Column, its fillMaxSize takes only the height
        // the header leaves.
        WebViewContainer(webViewFactory)
    }
}
