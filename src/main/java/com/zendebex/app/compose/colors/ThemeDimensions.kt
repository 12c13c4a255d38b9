/*
 * Holds fixed dp design tokens for borders, radii, offsets, sizes and spacing, which layout code
 * reads directly as constants.
 */
package com.zendebex.app.compose.colors

import androidx.compose.ui.unit.dp

/**
 * In every numbered token, the number divided by 100 and multiplied by 4dp gives the value:
 * size2550 is 25.5 × 4 = 102dp, and space025 is 0.25 × 4 = 1dp.
 */
object ThemeDimensions {
  // Border Width
  val borderWidth100 = 4.dp
  val borderWidth000 = 0.dp
  val borderWidth025 = 1.dp
  val borderWidth050 = 2.dp
  val borderWidth200 = 8.dp

  // Border Radius
  val borderRadius100 = 4.dp
  val borderRadius150 = 6.dp
  val borderRadius200 = 8.dp
  val borderRadius000 = 0.dp
  val borderRadius050 = 2.dp
  /**
   * Compose rounded shapes clamp a corner radius to half the smaller side, so 256dp gives fully
   * round ends on anything up to 512dp across.
   */
  val borderRadiusFull = 256.dp

  // Position
  val position100 = 4.dp
  val position150 = 6.dp

  val position000 = 0.dp
  val position050 = 2.dp
  /**
   * A trailing n marks the negative of the matching unsuffixed token.
   */
  val position050n = -2.dp
  val position100n = -4.dp
  val position150n = -6.dp

  // Size
  val size100 = 4.dp
  val size150 = 6.dp
  val size200 = 8.dp
  val size300 = 12.dp
  val size400 = 16.dp
  val size500 = 20.dp
  val size600 = 24.dp
  val size700 = 28.dp
  val size800 = 32.dp
  val size900 = 36.dp
  val size1000 = 40.dp
  val size1100 = 44.dp
  val size1200 = 48.dp
  val size1300 = 52.dp
  val size1400 = 56.dp
  val size1500 = 60.dp
  val size1600 = 64.dp
  val size1700 = 68.dp
  val size1800 = 72.dp
  val size2000 = 80.dp
  val size2400 = 96.dp
  val size2550 = 102.dp
  val size2800 = 112.dp
  val size3200 = 128.dp
  val size000 = 0.dp
  val size050 = 2.dp

  // Space
  val space100 = 4.dp
  val space150 = 6.dp
  val space200 = 8.dp
  val space250 = 10.dp
  val space300 = 12.dp
  val space400 = 16.dp
  val space450 = 18.dp
  val space500 = 20.dp
  val space600 = 24.dp
  val space800 = 32.dp
  val space1000 = 40.dp
  val space1200 = 48.dp
  val space1400 = 56.dp
  val space1600 = 64.dp
  val space2000 = 80.dp
  val space2400 = 96.dp
  val space000 = 0.dp
  val space025 = 1.dp
  val space050 = 2.dp
  /**
   * Same 0dp value as space000.
   */
  val spaceZero = 0.dp
  /**
   * Literal half-dp hairline, outside the 4dp unit scale.
   */
  val space005dp = 0.5.dp

  // Spacer
  val largeSpacerSize = 48.dp

  // Value
  val value100 = 4.dp
  val value150 = 6.dp
  val value200 = 8.dp
  val value000 = 0.dp
  val value050 = 2.dp
}
