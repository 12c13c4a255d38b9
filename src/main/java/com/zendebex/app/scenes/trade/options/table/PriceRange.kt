/*
 * Integer bounds min and max paired with a display color.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.graphics.Color

data class PriceRange(
    val min: Int,
    val max: Int,
    val color: Color
)
