/*
 * Draws a full-width horizontal dashed line on a Canvas with a dash path effect built from the
 * dash and gap lengths, in the theme's neutral border color by default.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.LocalAppColors

@Composable
fun DashedDivider(
    color: Color = LocalAppColors.current.theme.colorBorderGeneralNeutral01,
    dashWidth: Float = 8f,
    dashGap: Float = 4f,
    height: Dp = 1.dp,
    strokeWith: Float = 0f,
) {
    // Intervals alternate on and off lengths in pixels: the defaults 8 and 4 repeat every 12 px.
    val pathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(dashWidth, dashGap),
    )

    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
    ) {
        // The line lies on the canvas top edge (y = 0), not centered in height; a strokeWith of 0
        // draws a hairline.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = strokeWith,
            pathEffect = pathEffect,
        )
    }
}
