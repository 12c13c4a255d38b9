/*
 * Turns a gradient described by degrees and colors into a Compose linear Brush.
 */
package com.zendebex.app.compose.colors

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class TwGradient(
  val degree: Int,
  val colors: List<Color>,
)

fun TwGradient.toBrush(): Brush {
  val start: Offset
  val end: Offset
  if (degree == 180) {
    start = Offset(0.5f, 0f)
    // Both points share x, so the gradient runs straight down; Compose replaces the infinite end
    // with the drawn height, so the colors stretch over the full area.
    end = Offset(0.5f, Float.POSITIVE_INFINITY)
  } else {
    // Only 180 is handled; any other degree yields a zero-length gradient
    start = Offset(0f, 0f)
    end = Offset(0f, 0f)
  }
  return Brush.linearGradient(
    colors = this.colors,
    start = start,
    end = end
  )
}
