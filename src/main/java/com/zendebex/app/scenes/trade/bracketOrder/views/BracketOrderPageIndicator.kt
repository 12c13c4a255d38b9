/*
 * Draws a three-step progress indicator in a row: 8dp dots joined by 8dp dashes, with 6dp gaps
 * between them. PageIndicators colors each piece from the current page index, so steps light up
 * from left to right as the page grows.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.AppTheme

@Composable
private fun Circle(color: Color = AppTheme.appColors.colorTextIconGeneralGreen) {
    // The radius is half the 8dp canvas, so the dot exactly fills it.
    Canvas(modifier = Modifier.size(8.dp)) {
        drawCircle(color = color, radius = 8.dp.toPx() / 2f)
    }
}

@Composable
private fun RowScope.Dash(
    color: Color = AppTheme.appColors.colorBorderGeneralNeutral01
) {
    // RowScope is needed so align can center the dash vertically against the dots. The line is
    // drawn along the canvas's top edge.
    Canvas(modifier = Modifier
        .width(8.dp)
        .align(Alignment.CenterVertically)) {
        drawLine(
            color = color,
            start = Offset(0F, 0F),
            end = Offset(size.width, 0F),
            strokeWidth = 1.dp.toPx()
        )
    }
}

@Composable
private fun PageIndicatorSpacer() {
    Spacer(modifier = Modifier.width(6.dp))
}

@Composable
fun PageIndicators(page: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Circle()
        PageIndicatorSpacer()
        // For example, page 0 leaves both dashes and the last two dots subtle. Page 1 lights the
        // first dash and middle dot. Page 2 or higher lights every piece.
        Dash(if (page > 0) AppTheme.appColors.colorTextIconGeneralPrimary else AppTheme.appColors.colorTextIconGeneralSubtle)
        PageIndicatorSpacer()
        Circle(color = if (page >= 1) AppTheme.appColors.colorTextIconGeneralGreen else AppTheme.appColors.colorTextIconGeneralSubtle)
        PageIndicatorSpacer()
        Dash(if (page > 1) AppTheme.appColors.colorTextIconGeneralPrimary else AppTheme.appColors.colorTextIconGeneralSubtle)
        PageIndicatorSpacer()
        Circle(color = if (page >= 2) AppTheme.appColors.colorTextIconGeneralGreen else AppTheme.appColors.colorTextIconGeneralSubtle)
    }
}
