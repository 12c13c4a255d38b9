/*
 * Visibility and color are chosen per integer; by default nothing shows, in the disabled text
 * color.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.graphics.Color
import com.zendebex.app.compose.colors.AppTheme

data class ProfitLossZoneModel(
    val shouldShow: (Int) -> Boolean = { false },
    val color: (Int) -> Color = { AppTheme.appColors.colorTextIconGeneralDisabled }
)
