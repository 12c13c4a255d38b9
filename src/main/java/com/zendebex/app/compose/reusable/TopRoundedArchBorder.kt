/*
 * Draws a border along only the top edge of the element, behind its content. It is made of a
 * quarter-circle arc at each top corner joined by a straight line, and the sides and bottom are
 * left undrawn.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun Modifier.topRoundedArchBorder(
  borderColor: Color,
  borderWidth: Dp,
  cornerRadius: Dp
): Modifier {
  return this.then(Modifier.drawBehind {
    // Get the width in pixels
    val borderWidthPx = borderWidth.toPx()
    val cornerRadiusPx = cornerRadius.toPx()

    // Each arc is drawn in a square of twice the radius, so it spans exactly one corner; a
    // cornerRadius of 8px gives a 16x16 box.
    val diameter = cornerRadiusPx * 2
    val sweepAngle = 90f
    val topLeft = Offset.Zero
    // Starting at 180 degrees and sweeping 90 traces from the left side up to the top, ending at
    // (cornerRadiusPx, 0), where the straight line begins.
    drawArc(
      startAngle = 180f,
      sweepAngle = sweepAngle,
      useCenter = false,
      topLeft = topLeft,
      size = Size(diameter, diameter),
      style = androidx.compose.ui.graphics.drawscope.Stroke(width = borderWidthPx),
      color = borderColor
    )
    drawLine(
      color = borderColor,
      start = Offset(x = cornerRadiusPx, y = 0f),
      end = Offset(x = size.width - cornerRadiusPx, y = 0f),
      strokeWidth = borderWidthPx
    )
    // The box sits flush with the right edge, so the arc from 270 to 360 degrees starts at (width
    // - radius, 0), where the line ended, and runs down the right side.
    drawArc(
      startAngle = 270f,
      sweepAngle = sweepAngle,
      useCenter = false,
      topLeft = Offset(x = size.width - diameter, y = 0f),
      size = Size(diameter, diameter),
      style = androidx.compose.ui.graphics.drawscope.Stroke(width = borderWidthPx),
      color = borderColor
    )
  })
}
