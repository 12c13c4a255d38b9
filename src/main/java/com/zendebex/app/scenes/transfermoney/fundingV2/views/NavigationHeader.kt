/*
 * Draws a fixed-height top bar with a tappable back arrow on the left and a column of up to two
 * text lines beside it. Colours come from LocalAppColors and sizes from ThemeDimensions, so it
 * runs inside AppTheme, as the preview does. Title and subtitle are each drawn only when non-null,
 * and with both null only the back arrow remains.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography

/**
 * Header with a back button and an optional title and subtitle.
 */
@Composable
fun NavigationHeader(
    onBackClick: () -> Unit,
    title: String?,
    subtitle: String?
) {
    val theme = LocalAppColors.current.theme

    // The height is fixed at size1500, and the space100 gap separates the back button from the
    // text column.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(ThemeDimensions.size1500)
                .padding(
                    horizontal = ThemeDimensions.space200
                ),
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space100),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clickable box is size1100, larger than the size600 icon, which gives a bigger tap
        // target. The icon's own Center alignment overrides the box's TopStart.
        Box(
            modifier =
                Modifier
                    .size(ThemeDimensions.size1100)
                    .clickable(onClick = onBackClick),
            contentAlignment = Alignment.TopStart
        ) {
            // The contentDescription is a fixed English string that accessibility services read.
            Icon(
                painter = painterResource(id = R.drawable.arrow_large_left),
                contentDescription = "Navigation Back Icon",
                tint = theme.colorTextIconGeneralPrimary,
                modifier = Modifier.size(ThemeDimensions.size600).align(Alignment.Center)
            )
        }

        // The column fills the row height with vertical padding and stacks the text from the top
        // rather than centring it.
        Column(
            modifier = Modifier.fillMaxHeight().padding(vertical = ThemeDimensions.space100),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            title?.let {
                BasicText(
                    text = title,
                    style =
                        AppTypography.Typography.large525.copy(
                            color = theme.colorTextIconGeneralPrimary,
                            textAlign = TextAlign.Start
                        )
                )
            }
            // The spacer sits in the subtitle branch, so it appears whenever a subtitle is shown,
            // including when the title is null.
            subtitle?.let {
                Spacer(modifier = Modifier.height(ThemeDimensions.space050))
                BasicText(
                    text = subtitle,
                    style =
                        AppTypography.Typography.small400.copy(
                            color = theme.colorTextIconGeneralSecondary,
                            textAlign = TextAlign.Start
                        )
                )
            }
        }
    }
}

@Preview
@Composable
private fun NavigationHeaderPreview() {
    // AppTheme supplies LocalAppColors, which the header reads first.
    AppTheme {
        NavigationHeader(
            title = "Title",
            subtitle = "Subtitle",
            onBackClick = {}
        )
    }
}
