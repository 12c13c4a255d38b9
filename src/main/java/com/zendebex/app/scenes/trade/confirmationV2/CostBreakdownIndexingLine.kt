/*
 * Draws the connector beside one cost breakdown row: a vertical stroke, a quarter arc bending
 * right at spaceToArc, then a horizontal stroke out to 10.dp. Rows that are not last keep the
 * vertical stroke running to the full height, so stacked rows share one unbroken line. A private
 * preview shows a sample row in AppTheme.
 */
package com.zendebex.app.scenes.trade.confirmationV2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors

@Composable
fun CostBreakdownIndexingLine(
    isLastRow: Boolean,
    height: Dp,
    spaceToArc: Dp,
    topPadding: Dp = 0.dp
) {
    val theme = LocalAppColors.current.theme
    val density = LocalDensity.current
    // Converted outside the Canvas because the continuing vertical stroke needs the whole row
    // height, which reaches beyond the 10.dp canvas box.
    val heightInPx = with(density) { height.toPx() }

    Box(
        modifier = Modifier
            .height(height)
            .wrapContentWidth()
            .padding(start = 12.dp, top = topPadding)
    ) {
        // Vertical line down to a quarter arc that turns into a horizontal line;
        // every row but the last continues the vertical line to the full height.
        Canvas(
            modifier = Modifier.size(10.dp)
        ) {
            val spaceInPx = spaceToArc.toPx()
            val widthInPx = 10.dp.toPx()
            val strokeWidthInPx = 1.dp.toPx()
            // The radius is half the 10.dp width, so the arc and the horizontal stroke together
            // span that width exactly.
            val radiusInPx = 5.dp.toPx()

            drawLine(
                color = theme.colorTextIconGeneralSubtle,
                start = Offset.Zero,
                end = Offset(0f, spaceInPx),
                strokeWidth = strokeWidthInPx
            )

            // The oval is centred at (r, spaceInPx), so sweeping -90 degrees from 180 runs from
            // its left point, where the vertical stroke ends, down to its bottom point; with the
            // preview's 8.dp and 5.dp, from (0, 8dp) to (5dp, 13dp).
            drawArc(
                color = theme.colorTextIconGeneralSubtle,
                startAngle = 180f,
                sweepAngle = -90f,
                topLeft = Offset(0f, spaceInPx - radiusInPx),
                useCenter = false,
                size = Size(2 * radiusInPx, 2 * radiusInPx),
                style = Stroke(
                    width = strokeWidthInPx
                )
            )

            // Bottom of the arc, where the horizontal stroke starts; 13dp in the preview.
            val curveRadianY = spaceInPx + radiusInPx
            drawLine(
                color = theme.colorTextIconGeneralSubtle,
                start = Offset(
                    x = radiusInPx,
                    y = curveRadianY
                ),
                end = Offset(
                    x = widthInPx,
                    y = curveRadianY
                ),
                strokeWidth = strokeWidthInPx
            )

            // Continues past the bend to heightInPx, 8dp to 28dp in the preview.
            if (!isLastRow) {
                drawLine(
                    color = theme.colorTextIconGeneralSubtle,
                    start = Offset(0f, spaceInPx),
                    end = Offset(0f, heightInPx),
                    strokeWidth = strokeWidthInPx
                )
            }
        }
    }
}

@Preview
@Composable
private fun CostBreakdownIndexingLine() {
    AppTheme {
        CostBreakdownIndexingLine(
            isLastRow = false,
            height = 28.dp,
            spaceToArc = 8.dp
        )
    }
}
