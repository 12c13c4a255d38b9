/*
 * Provides a single reusable composable that draws the close icon from a drawable resource, tinted
 * with the theme's secondary text and icon color.
 */
package com.zendebex.app.scenes.quoteoverview.news.story

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme

internal object ComposableSingletonsNewsStoryViewKt {
  val closeIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_close), "Close", tint = AppTheme.appColors.colorTextIconGeneralSecondary) }
}
