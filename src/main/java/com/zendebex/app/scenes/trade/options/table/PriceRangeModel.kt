/*
 * Visibility flag and color for a price range, hidden by default and tinted with the theme's
 * accent blue.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.graphics.Color
import com.zendebex.app.compose.colors.AppTheme

data class PriceRangeModel(
    val shouldShow: Boolean = false,
    val color: Color = AppTheme.appColors.colorBackgroundAccentBlue02
)
