/*
 * Draws a drawable resource as an icon at one of the IconView.Size values, tinted with the theme's
 * primary text/icon color unless a tint is given. JvmName sets the JVM class name for this file to
 * IconViewKt.
 */
@file:JvmName("IconViewKt")

package com.zendebex.app.compose.reusable.general

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors

@Composable
fun IconView(
    @DrawableRes icon: Int,
    size: IconView.Size,
    modifier: Modifier = Modifier,
    tint: Color = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
) {
    // A null contentDescription leaves the icon without a spoken label. The size is added after
    // the caller's modifier chain.
    Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = modifier.size(size.value),
        tint = tint,
    )
}

@Composable
@Preview
private fun IconViewPreview() {
    AppTheme {
        Column {
        }
    }
}
