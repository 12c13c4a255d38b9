/*
 * Carries put-side and call-side position display values, plus nullable click callbacks, as one
 * immutable value.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.graphics.Color

/**
 * Every field has a default, so an empty constructor gives no positions, no callbacks and nothing
 * selected.
 */
data class StrikePositionsModel(
  val hasPutPosition: Boolean = false,
  val putQuantity: String? = null,
  val hasPutWorkingPosition: Boolean = false,
  val putIndicatorColor: Color? = null,
  val hasCallPosition: Boolean = false,
  val callQuantity: String? = null,
  val hasCallWorkingPosition: Boolean = false,
  val callIndicatorColor: Color? = null,
  val onCallPositionsIndicatorClicked: (() -> Unit)? = null,
  val onPutPositionsIndicatorClicked: (() -> Unit)? = null,
  val isCallPositionSelected: Boolean = false,
  val isPutPositionSelected: Boolean = false,
)
