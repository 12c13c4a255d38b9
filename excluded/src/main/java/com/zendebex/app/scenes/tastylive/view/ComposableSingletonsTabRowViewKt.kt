/*
 * Holds one shared composable lambda that draws a 1 dp tab-row divider in the theme's neutral
 * border colour.
 */
package com.zendebex.app.scenes.tastylive.view

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme

object ComposableSingletonsTabRowViewKt {
    internal val lambda_1: @Composable () -> Unit = {
        TabRowDefaults.Divider(
            thickness = 1.dp,
            color = AppTheme.appColors.colorBorderGeneralNeutral01
        )
    }
}
