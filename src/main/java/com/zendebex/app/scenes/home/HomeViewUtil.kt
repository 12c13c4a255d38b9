/*
 * Chooses the font and colours for a navigation item from its selected state. Selected items use
 * inter_w650 and the primary text/icon colour. Unselected items use inter_w525 and the secondary
 * colour.
 */
package com.zendebex.app.scenes.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.zendebex.app.R
import com.zendebex.app.compose.colors.ThemeColors

object HomeViewUtil {

    /**
     * Wraps one font resource in a FontFamily, so the weight comes from the chosen resource rather
     * than a FontWeight argument.
     */
    @Composable
    fun navigationFont(isSelected: Boolean): FontFamily =
        FontFamily(Font(if (isSelected) R.font.inter_w650 else R.font.inter_w525))

    /**
     * Returns the same colour tokens as navigationTextColor, so an item's icon and label always
     * match.
     */
    @Composable
    fun navigationIconColor(colors: ThemeColors, isSelected: Boolean): Color =
        if (isSelected) colors.colorTextIconGeneralPrimary else colors.colorTextIconGeneralSecondary

    @Composable
    fun navigationTextColor(colors: ThemeColors, isSelected: Boolean): Color =
        if (isSelected) colors.colorTextIconGeneralPrimary else colors.colorTextIconGeneralSecondary
}
