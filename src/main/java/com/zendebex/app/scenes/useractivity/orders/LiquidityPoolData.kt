/*
 * Holds the display values for one liquidity pool fill bar and its labels.
 */
package com.zendebex.app.scenes.useractivity.orders

data class LiquidityPoolData(
    val fillProgressText: String,
    val percentValue: Float,
    val displayPercent: String,
    val isActive: Boolean,
)
