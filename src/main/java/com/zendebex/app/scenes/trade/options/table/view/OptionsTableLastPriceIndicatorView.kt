/*
 * Shows the price-indicator icon as a single text character, using the icon font family, centred
 * and at the small font size, in whatever color the caller passes in.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import com.zendebex.app.compose.typography.AppTypography

import tasty.icon.TastyworksIcon

@Composable
internal fun LastPriceIndicator(color: Color) {
    Text(
        text = TastyworksIcon.PRICE_INDICATOR.toString(),
        style = TextStyle(
            color = color,
            fontSize = AppTypography.FontSize.small,
            fontFamily = AppTypography.FontFamily.zendebexIcons,
            textAlign = TextAlign.Center,
        ),
    )
}
