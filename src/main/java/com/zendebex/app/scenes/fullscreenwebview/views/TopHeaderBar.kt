/*
 * Draws a full-width header bar on the theme's surface colour with 16 dp padding, holding a back
 * button at the start edge and a one-line title. Both share one Box, so the title is centred on
 * the whole bar rather than on the space beside the button. A preview renders it with sample text
 * and an empty click handler.
 */
package com.zendebex.app.scenes.fullscreenwebview.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.view.compose.BackButton

@Composable
fun TopHeaderBar(title: String, onBackClick: () -> Unit) {
    val backgroundColor = LocalAppColors.current.theme.colorBackgroundGeneralSurface02
    // Every edge gets 16 dp padding, so the bar's height is the taller child plus 32 dp.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Aligned to the vertical centre of the start edge, so it lines up with the title; the
        // test tag lets UI tests find it.
        BackButton(
            onBackClick,
            modifier =
                Modifier
                    .align(Alignment.CenterStart)
                    .background(Color.Transparent)
                    .testTag(TestTagConstants.TopHeaderBar.backButton.tag),
        )

        // A long title is kept to one line and cut with an ellipsis; its width is the whole padded
        // bar, so nothing keeps it clear of the back button.
        Text(
            text = title,
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .testTag(TestTagConstants.TopHeaderBar.screenHeaderTitle.tag),
            style = AppTypography.Typography.large525,
            color = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

/**
 * Renders with a fixed title and a back handler that does nothing.
 */
@Preview
@Composable
private fun WebViewHeaderPreview() {
    TopHeaderBar(title = "Page Title", onBackClick = {})
}
