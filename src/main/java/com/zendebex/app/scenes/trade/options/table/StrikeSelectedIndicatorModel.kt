/*
 * Bundles quantity text and color for a selected indicator; edit-order mode is off by default.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.graphics.Color

data class StrikeSelectedIndicatorModel(
  val quantity: String,
  val color: Color,
  val isEditOrder: Boolean = false,
)
