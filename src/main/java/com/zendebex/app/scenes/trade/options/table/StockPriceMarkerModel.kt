/*
 * Holds the position, quantity label and colors needed to draw one stock price marker.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.graphics.Color
import com.zendebex.app.compose.colors.AppTheme

/**
 * When no text color is passed, the theme's inverted text color is read at construction.
 */
data class StockPriceMarkerModel(
    val index: Int,
    val offset: Float,
    val quantity: String,
    val color: Color,
    val textColor: Color = AppTheme.appColors.colorTextIconGeneralInverted
)
