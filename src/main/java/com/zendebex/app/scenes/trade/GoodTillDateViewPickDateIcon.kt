/*
 * Provides a reusable composable lambda that draws the custom-date drawable as a Material icon. It
 * is tinted with the theme's secondary text-and-icon color and labeled for accessibility.
 */
package com.zendebex.app.scenes.trade

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme

internal val GoodTillDateViewPickDateIcon = @Composable {
    Icon(
        painterResource(R.drawable.ic_history_filter_custom_date_icon),
        contentDescription = "Pick Date",
        tint = AppTheme.appColors.colorTextIconGeneralSecondary
    )
}
