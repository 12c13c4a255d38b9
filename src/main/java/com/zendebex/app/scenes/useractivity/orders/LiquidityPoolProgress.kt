/*
 * Draws a horizontal fill bar. A rounded box is partly covered from the left by a second box whose
 * width is the given fraction. A percent label sits on the left and progress text on the right,
 * over the fill. The active flag swaps the text, background and fill colours and adds a border
 * ring. A preview renders the bar from supplied arguments.
 */
package com.zendebex.app.scenes.useractivity.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

@Composable
internal fun LiquidityPoolProgress(
    fillProgressText: String,
    displayPercent: String,
    percent: Float,
    active: Boolean,
    bottomPadding: Dp = 12.dp,
) {
    val colors = LocalAppColors.current.theme
    val progressTextColor =
        if (active) colors.colorTextIconGeneralPrimary else colors.colorTextIconGeneralDisabled
    val rootBackground =
        if (active) colors.colorBackgroundGeneralSurfaceAlpha01 else colors.colorBackgroundGeneralSurface02
    // Active and inactive swap the same two surface colours between background and fill, so the
    // filled part stays distinct in both states.
    val progressColor =
        if (active) colors.colorBackgroundGeneralSurface02 else colors.colorBackgroundGeneralSurfaceAlpha01
    // IntrinsicSize.Min sizes the box to the height the label row needs, and the fill box matches
    // that height through fillMaxHeight.
    val rootModifier = Modifier
        .fillMaxWidth()
        .padding(bottom = bottomPadding)
        .height(IntrinsicSize.Min)

    // When active, a 1dp ring of the border color shows around the rounded background.
    Box(
        modifier = rootModifier
            .clip(RoundedCornerShape(4.dp))
            .then(if (active) Modifier.background(colors.colorBorderGeneralNeutral01) else Modifier)
            .padding(1.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(rootBackground)
            .testTag(TestTagConstants.Activity.Order.LiquidityPool.progressView.tag)
    ) {
        // Drawn before the labels so they paint over it. The percent value is a 0-to-1 fraction,
        // so 0.4F covers 40% of the width.
        Box(
            Modifier
                .background(progressColor)
                .fillMaxHeight()
                .fillMaxWidth(percent)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn()
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            Text(
                displayPercent,
                color = progressTextColor,
                textAlign = TextAlign.Center,
                style = AppTypography.Typography.small525
            )
            // This weighted spacer takes the leftover width, which pushes the second label to the
            // right edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                fillProgressText, color = progressTextColor,
                textAlign = TextAlign.Center,
                style = AppTypography.Typography.small400
            )
        }
    }
}

@Preview
@Composable
private fun LiquidityPoolProgressPreview(args: PreviewArgs) {
    AppTheme {
        LiquidityPoolProgress(
            fillProgressText = args.fillProgressText,
            displayPercent = args.displayPercent,
            percent = args.percent,
            active = args.active
        )
    }
}
