/*
 * Holds std-dev line display flags; the defaults hide the line and apply no offsets.
 */
package com.zendebex.app.scenes.trade.options.table

data class StrikeStdDevLineModel(
  val label: String = "",
  val shouldShowStdDevLine: Boolean = false,
  val shouldOffsetLabelUp: Boolean = false,
  val shouldOffsetLineUp: Boolean = false
)
