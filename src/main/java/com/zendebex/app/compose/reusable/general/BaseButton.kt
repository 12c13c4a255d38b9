/*
 * Draws a full-width, rounded, clickable button whose label and optional leading icon share one
 * content color over a background the caller chooses. BaseButton stacks its modifiers on a Box
 * that centers a Row, and the preview shows it inside AppTheme using the theme's inverted colors.
 */
package com.zendebex.app.compose.reusable.general

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTag

@Suppress("LongParameterList")
@Composable
fun BaseButton(
    onClick: () -> Unit,
    text: String,
    contentColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int? = null,
    testTag: TestTag? = null,
) {
    val dimensions = ThemeDimensions
    val shape = RoundedCornerShape(dimensions.size100)
    // The caller's modifier comes first, then full width, click handling, background and padding.
    // Because clickable comes before padding, taps register on the padded area too, and the
    // rounded background also spans it. A null testTag becomes an empty tag string.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .background(color = backgroundColor, shape = shape)
                .padding(dimensions.space250)
                .testTag(testTag?.tag.orEmpty()),
        contentAlignment = Alignment.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon and its spacer appear only when an iconId is given. Without one, the Row
            // holds just the text, still centered.
            if (iconId != null) {
                // contentDescription is null since the Text beside it already names the button.
                Icon(
                    painter = painterResource(id = iconId),
                    contentDescription = null,
                    modifier = Modifier.size(dimensions.size500),
                    tint = contentColor,
                )
                Spacer(modifier = Modifier.size(dimensions.space150))
            }
            // The typography color is replaced with contentColor, so the label and the icon tint
            // always match.
            Text(
                text = text,
                style = AppTypography.Typography.medium525.copy(color = contentColor),
            )
        }
    }
}

@Preview
@Composable
private fun BaseButtonPreview() {
    AppTheme {
        val backgroundColor = LocalAppColors.current.theme.colorBackgroundButtonInverted
        val contentColor = LocalAppColors.current.theme.colorTextIconGeneralInverted

        BaseButton(
            onClick = {},
            text = "Review order",
            contentColor = contentColor,
            backgroundColor = backgroundColor,
        )
    }
}
