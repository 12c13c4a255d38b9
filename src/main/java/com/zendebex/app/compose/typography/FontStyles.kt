package com.zendebex.app.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme

/**
 * Forces secondary text color, normal style, start alignment and a 19sp line height over
 * [fontStyle]; its other fields are kept.
 */
fun defaultFontStyle(fontStyle: TextStyle): TextStyle {
    return fontStyle.copy(
        color = AppTheme.appColors.colorTextIconGeneralSecondary,
        fontStyle = FontStyle.Normal,
        textAlign = TextAlign.Start,
        lineHeight = 19.sp
    )
}
