/*
 * Derives a follow-screen text style from the receiver, keeping its other attributes such as size
 * and weight.
 */
package com.zendebex.app.scenes.tastylive.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zendebex.app.compose.colors.LocalAppColors

@Composable
fun TextStyle.followFontStyle(): TextStyle {
    // Overrides the colour with the theme's primary text colour and sets normal font style, start
    // alignment and a 14 sp line height.
    return copy(
        color = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
        fontStyle = FontStyle.Normal,
        textAlign = TextAlign.Start,
        lineHeight = 14.sp
    )
}
