/*
 * Provides a shared composable that draws the bracket order icon in the secondary tint; its null
 * content description makes accessibility services treat it as decorative.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme

/**
 * The object creates the lambda once and reuses it.
 */
object ComposableSingletonsOptionsTableViewLandscapeKt {
    // Bracket order icon
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_bracket_order),
            contentDescription = null,
            tint = AppTheme.appColors.colorTextIconGeneralSecondary
        )
    }
}
