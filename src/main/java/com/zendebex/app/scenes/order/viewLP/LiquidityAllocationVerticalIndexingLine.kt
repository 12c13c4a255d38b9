package com.zendebex.app.scenes.order.viewLP

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.AppTheme

// Vertical line with rounded corner for indexing child rows under parent
// Shows connection between parent order and child liquidity allocations
@Composable
fun LiquidityAllocationVerticalIndexingLine(
    isLastRow: Boolean,
    height: Float
) {
    // All segments share one border color and a 1dp stroke, so the joins between line and arc show
    // no visible seam.
    val theme = LocalAppColors.current.theme

    // Height is given in pixels; convert it to dp for the layout size
    val heightDp = with(LocalDensity.current) { height.toDp() }

    // Height is taken from the caller rather than measured, so the line covers the child row only
    // if the caller passes that row's measured pixel height.
    Box(
        modifier = Modifier
            .height(heightDp)
            .wrapContentWidth()
            .padding(start = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
            // The canvas is 10dp wide. The horizontal stub ends at this edge, so widening it
            // lengthens the stub past the arc.
            val canvasWidth = 10.dp
            // Draw the child row vertical line and horizontal line
            Canvas(modifier = Modifier.width(canvasWidth)) {
                // The corner starts 16dp down from the top
                val startX = 0f
                // 16dp down is where the line turns toward the child row. For the turn to meet the
                // row, this must match the child content's vertical offset.
                val startY = 16.dp.toPx()
                // Arc bounds are 10dp square (2 × 5dp radius). This equals canvasWidth, so the arc
                // spans the full canvas width.
                val cornerRadius = 5.dp.toPx()
                val lineWidth = 1.dp.toPx()

                // Vertical line from top down to start of corner
                drawLine(
                    color = theme.colorBorderGeneralNeutral01,
                    start = Offset.Zero,
                    end = Offset(startX, startY),
                    strokeWidth = lineWidth
                )
                
                // Rounded corner arc
                drawArc(
                    color = theme.colorBorderGeneralNeutral01,
                    startAngle = 180f,
                    sweepAngle = -90f,
                    useCenter = false,
                    topLeft = Offset(startX, startY - cornerRadius),
                    size = Size(cornerRadius * 2, cornerRadius * 2),
                    style = Stroke(width = lineWidth)
                )
                
                // Horizontal line to extend to end of column
                val horizontalStartX = startX + cornerRadius
                // The arc from 180° sweeping −90° ends at its bottom point (cornerRadius, startY +
                // cornerRadius), so the horizontal line starts exactly where the curve ends. With
                // the figures above that is (5dp, 21dp).
                val horizontalY = startY + cornerRadius
                drawLine(
                    color = theme.colorBorderGeneralNeutral01,
                    start = Offset(horizontalStartX, horizontalY),
                    end = Offset(canvasWidth.toPx(), horizontalY),
                    strokeWidth = lineWidth
                )
                
                // Continue the vertical line down to the full height unless this is the last row
                if (!isLastRow) {
                    // Non-last rows also carry the line from startY to the bottom, so it joins the
                    // next row's indexing line. height is in pixels and is used here unconverted
                    // as a Y coordinate.
                    drawLine(
                        color = theme.colorBorderGeneralNeutral01,
                        start = Offset(startX, startY),
                        end = Offset(startX, height),
                        strokeWidth = lineWidth
                    )
                }
            }
    }
}

// region Preview
@Preview
@Composable
private fun LiquidityAllocationVerticalIndexingLinePreview() {
    // Show a non-last and a last row side by side
    // Apply AppTheme to ensure proper colors are available
    AppTheme {
        // The two instances sit side by side to compare the continuing line with the ending one.
        Row() {
            // First row (not last) - should show full vertical line
            // Last row - line stops at the corner
            LiquidityAllocationVerticalIndexingLine(isLastRow = false, height = 40f)
            // With height 40f, which is pixels rather than dp, the corner alone reaches about
            // 21dp. On dense screens it can fall outside the box.
            LiquidityAllocationVerticalIndexingLine(isLastRow = true, height = 40f)
        }
    }
}
// endregion Preview
