/*
 * Supplies a shared composable that draws the header's settings icon, tinted with the secondary
 * text and icon color and read to accessibility services as "Settings".
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme

/**
 * Takes no receiver, so it fits any plain composable slot, such as an icon button's content.
 */
object ComposableSingletonsOptionsTableHeaderViewKt {
    // Settings icon of the header
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_settings),
            contentDescription = "Settings",
            tint = AppTheme.appColors.colorTextIconGeneralSecondary
        )
    }
}
