/*
 * Provides one shared TV icon composable from the ic_tv drawable, tinted with the theme's primary
 * text and icon colour; its null content description marks it as decorative for accessibility
 * services.
 */
package com.zendebex.app.scenes.tastylive.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme

object ComposableSingletonsFollowViewKt {
    internal val tvIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_tv),
            contentDescription = null,
            tint = AppTheme.appColors.colorTextIconGeneralPrimary
        )
    }
}
