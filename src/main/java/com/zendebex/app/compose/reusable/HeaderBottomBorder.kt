/*
 * Draws a thin full-width divider for the bottom edge of a header. It is a Spacer the height of
 * borderWidth025, filled with the neutral border color and casting a shadow in the theme's
 * elevation color. The preview shows it inside AppTheme.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Preview

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions

@Composable
fun HeaderBottomBorder() {
    val colors = LocalAppColors.current.theme

    // shadow comes before background in the modifier chain, so the shadow layer is drawn beneath
    // the strip's fill. Its elevation (value150) is set separately from the strip's height.
    Spacer(
        modifier = Modifier
            .height(ThemeDimensions.borderWidth025)
            .fillMaxWidth()
            .shadow(
                elevation = ThemeDimensions.value150,
                spotColor = colors.colorOtherElevation,
                ambientColor = colors.colorOtherElevation
            )
            .background(colors.colorBorderGeneralNeutral01)
    )
}

/**
 * Wrapped in AppTheme, which supplies the colors read from LocalAppColors.
 */
@Composable
@Preview
private fun HeaderBottomBorderPreview() {
    AppTheme {
        HeaderBottomBorder()
    }
}
