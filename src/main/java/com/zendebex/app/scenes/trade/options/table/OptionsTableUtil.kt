package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.unit.Dp

import com.cylania.trade.model.OrderType
import com.zendebex.app.util.deviceDensity

/**
 * File-level cache shared by every caller in the process; zero means no width has been recorded
 * yet.
 */
private var optionsTableColumnWidth = Dp(0f)

// Null and negative infinity map to 0.0
fun Double?.boundInfinite(): Double {
  return if (this?.isInfinite() == true && this < 0) 0.0 else this ?: 0.0
}

fun isAnyNull(vararg values: Any?): Boolean {
  return values.any { it == null }
}

fun OrderType.isNotMarketLike() = OrderType.isMarketLike(this).not()

fun setOptionsTableColumnWidth(viewWidth: Int, pageColumnsCount: Int?, density: Float = deviceDensity()) {
  // Only the first call with a column count records a width; once the cache is non-zero, later
  // calls leave it unchanged.
  if (optionsTableColumnWidth.value.compareTo(0f) == 0 && pageColumnsCount != null && pageColumnsCount > 0) {
    optionsTableColumnWidth = Dp(viewWidth / pageColumnsCount / density)
  }
}

fun tableCellWidth(fittedColumnWidth: Double, density: Float = deviceDensity()): Dp {
  val dp = Dp((fittedColumnWidth / density).toFloat())
  // A width that converts to zero falls back to the cached column width, so a cell without its own
  // size reuses it.
  return if (dp.value.compareTo(0f) == 0) optionsTableColumnWidth else dp
}

fun tableHeaderCellWidthAndSetOptionsTableColumnWidth(fittedColumnWidth: Double, density: Float = deviceDensity()): Dp {
  val dp = Dp((fittedColumnWidth / density).toFloat())
  return when {
    // A positive width replaces the cache unless it already equals the cache; a zero width returns
    // the cached value under the same test.
    dp.value.compareTo(0f) > 0 && optionsTableColumnWidth != dp -> dp.also {
      optionsTableColumnWidth = it
    }
    dp.value.compareTo(0f) == 0 && optionsTableColumnWidth != dp -> optionsTableColumnWidth
    else -> dp
  }
}
