/*
 * Draws a 141dp vertical orange marker with a one-line time label under it, placed at a horizontal
 * pixel offset. The pixel offset is converted to dp with the current density, then shifted so the
 * line lands near that position. The label is centred below the line inside a fixed-width column.
 * SnapSpec makes the marker jump straight to each new position without animating.
 */
package com.zendebex.app.scenes.dashboard.marketTimeline

import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography

/**
 * Fixed column width; the half-width shift in the offset calculation relies on it, and the label
 * must fit within it.
 */
private val verticalLineWidth = 40.dp

@Composable
fun MarketTimelineLatestVerticalLine(
    xOffset: Float,
    time: String
) {
    val lineWidth = verticalLineWidth
    val density = LocalDensity.current
    // xOffset is in pixels; for example 100px at density 2 gives 50dp, and the target below
    // becomes 50 - (20 - 1) = 31dp.
    val offsetDp = with(density) { xOffset.toDp() }
    // Shift left by half the column width so the 1dp line sits at xOffset
    val offsetAnimation by animateDpAsState(
        targetValue = offsetDp - (lineWidth / 2 - 1.dp),
        animationSpec = SnapSpec(),
        label = "timeline_verticalLine"
    )

    Column(
        modifier = Modifier
            .wrapContentHeight()
            .width(lineWidth)
            .offset(x = offsetAnimation, y = 0.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This thin Spacer is the visible line; horizontal centring places it in the middle of the
        // 40dp column.
        Spacer(
            modifier = Modifier
                .height(141.dp)
                .width(1.dp)
                .background(color = AppTheme.appColors.colorBackgroundButtonOrange)
        )

        // The label is clipped to rounded corners before its background is drawn, so the orange
        // fill follows the 4dp corners.
        Text(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(color = AppTheme.appColors.colorBackgroundButtonOrange)
                .padding(1.dp),
            maxLines = 1,
            style = AppTypography.Typography.xSmall.copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                fontWeight = AppTypography.FontWeight.W800,
                textAlign = TextAlign.Center
            ),
            text = time.toString()
        )
    }
}
