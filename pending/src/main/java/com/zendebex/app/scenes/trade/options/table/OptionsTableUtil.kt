package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.unit.Dp

import com.cylania.trade.model.OrderType
import com.zendebex.app.util.deviceDensity

/**
 * File-level cache shared by every caller in the process; zero means no width has been recorded
 * yet.
 */
private var optionsTableColumnWidth = Dp.i(0f)

// Null and negative infinity map to 0.0
fun boundInfinite(boundary: Double?): Double {
  return if (boundary?.isInfinite() == true && boundary < 0) 0.0 else boundary ?: 0.0
}

fun isAnyNull(vararg values: Any?): Boolean {
  return values.any { it == null }
}

fun OrderType.isNotMarketLike() = OrderType.isMarketLike(this).not()

fun setOptionsTableColumnWidth(viewWidth: Int, pageColumnsCount: Int?, density: Float = deviceDensity()) {
  // Only the first call records a width; once the cache is non-zero, later calls leave it
  // unchanged.
  if (optionsTableColumnWidth.compareTo(0f) == 0) {
    optionsTableColumnWidth = Dp.i(viewWidth / (pageColumnsCount ?: 0) / density)
  }
}

fun tableCellWidth(fittedColumnWidth: Double, density: Float = deviceDensity()): Float {
  val dp = Dp.i((fittedColumnWidth / density).toFloat())
  // A width that converts to zero falls back to the cached column width, so a cell without its own
  // size reuses it.
  return if (dp.compareTo(0f) == 0) optionsTableColumnWidth else dp
}

fun tableHeaderCellWidthAndSetOptionsTableColumnWidth(fittedColumnWidth: Double, density: Float = deviceDensity()): Float {
  val dp = Dp.i((fittedColumnWidth / density).toFloat())
  return when {
    // A positive width replaces the cache unless Dp.l(cache, width) holds; a zero width returns
    // the cached value under the same test.
    dp.compareTo(0f) > 0 && !Dp.l(optionsTableColumnWidth, dp) -> dp.also {
      optionsTableColumnWidth = it
    }
    dp.compareTo(0f) == 0 && !Dp.l(optionsTableColumnWidth, dp) -> optionsTableColumnWidth
    else -> dp
  }
}
