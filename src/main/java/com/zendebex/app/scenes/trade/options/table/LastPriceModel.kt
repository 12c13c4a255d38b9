/*
 * Last-price marker settings that default to hidden, a zero offset and the theme's secondary text
 * color.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.graphics.Color
import com.zendebex.app.compose.colors.AppTheme

data class LastPriceModel(
    val shouldShow: Boolean = false,
    val offset: Float = 0f,
    val color: Color = AppTheme.appColors.colorTextIconGeneralSecondary
)
