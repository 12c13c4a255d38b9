/*
 * Picks a theme text color for a cost effect: credit is green, debit is red, and any other value
 * is primary, defaulting to the app theme colors.
 */
package com.zendebex.app.scenes.order.viewLP

import androidx.compose.ui.graphics.Color

import com.cylania.trade.model.CostEffect
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeColors

fun CostEffect.getColor(theme: ThemeColors = AppTheme.appColors): Color = when (this) {
    CostEffect.CREDIT -> theme.colorTextIconGeneralGreen
    CostEffect.DEBIT -> theme.colorTextIconGeneralRed
    else -> theme.colorTextIconGeneralPrimary
}
