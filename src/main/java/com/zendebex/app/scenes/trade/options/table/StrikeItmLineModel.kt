package com.zendebex.app.scenes.trade.options.table

/**
 * Model class for drawing the ITM line.
 * @param shouldOffsetUp: Determines whether the line should be offset up
 * @param shouldShowItmLine: Determines whether the line should be drawn or not
 * @param isInverted: Determines whether the line should be inverted or not
 */
data class StrikeItmLineModel(
    val shouldOffsetUp: Boolean = false,
    val shouldShowItmLine: Boolean = false,
    val isInverted: Boolean = false
)
