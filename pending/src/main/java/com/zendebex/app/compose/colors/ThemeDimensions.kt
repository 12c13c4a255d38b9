package com.zendebex.app.compose.colors

import androidx.compose.ui.unit.dp

/**
 * Numeric suffix is hundredths of the 4dp base unit: 100 is 4dp, 025 is 1dp, 2550 is 102dp.
 */
object ThemeDimensions {
  // Border Width
  val BorderWidth100 = 4.dp
  val BorderWidth000 = 0.dp
  val BorderWidth025 = 1.dp
  val BorderWidth050 = 2.dp

  // Border Radius
  val BorderRadius100 = 4.dp
  val BorderRadius150 = 6.dp
  val BorderRadius200 = 8.dp
  val BorderRadius000 = 0.dp
  val BorderRadius050 = 2.dp
  /**
   * Large enough to make any practically sized element fully rounded.
   */
  val BorderRadiusFull = 256.dp

  // Position
  val Position100 = 4.dp
  val Position150 = 6.dp

  val Position000 = 0.dp
  val Position050 = 2.dp
  /**
   * Suffix n marks the negative counterpart, for offsets pulling an element outward.
   */
  val Position050n = -2.dp
  val Position100n = -4.dp
  val Position150n = -6.dp

  // Size
  val Size100 = 4.dp
  val Size150 = 6.dp
  val Size200 = 8.dp
  val Size300 = 12.dp
  val Size400 = 16.dp
  val Size500 = 20.dp
  val Size600 = 24.dp
  val Size700 = 28.dp
  val Size800 = 32.dp
  val Size900 = 36.dp
  val Size1000 = 40.dp
  val Size1100 = 44.dp
  val Size1200 = 48.dp
  val Size1300 = 52.dp
  val Size1400 = 56.dp
  val Size1500 = 60.dp
  val Size1600 = 64.dp
  val Size1700 = 68.dp
  val Size1800 = 72.dp
  val Size2000 = 80.dp
  val Size2400 = 96.dp
  val Size2550 = 102.dp
  val Size2800 = 112.dp
  val Size3200 = 128.dp
  val Size000 = 0.dp
  val Size050 = 2.dp

  // Space
  val Space100 = 4.dp
  val Space150 = 6.dp
  val Space200 = 8.dp
  val Space250 = 10.dp
  val Space300 = 12.dp
  val Space400 = 16.dp
  val Space450 = 18.dp
  val Space500 = 20.dp
  val Space600 = 24.dp
  val Space800 = 32.dp
  val Space1000 = 40.dp
  val Space1200 = 48.dp
  val Space1400 = 56.dp
  val Space1600 = 64.dp
  val Space2000 = 80.dp
  val Space2400 = 96.dp
  val Space000 = 0.dp
  val Space025 = 1.dp
  val Space050 = 2.dp

  // Value
  val Value100 = 4.dp
  val Value150 = 6.dp
  val Value200 = 8.dp
  val Value000 = 0.dp
  val Value050 = 2.dp
}
