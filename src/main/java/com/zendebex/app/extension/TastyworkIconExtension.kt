/*
 * Draws a TastyworksIcon as Compose text. BasicText lays out the icon's toString() result in the
 * icon font family, so size and color act as font size and text color. A fixed test tag marks
 * every rendered icon.
 */
package com.zendebex.app.extension

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

import tasty.icon.TastyworksIcon

@Composable
fun TastyworksIcon.ToCompose(
    modifier: Modifier = Modifier,
    size: TextUnit = 24.sp,
    color: Color = AppTheme.appColors.colorTextIconGeneralPrimary
) {
    // A TextUnit size means the icon scales like any other sp-sized text.
    BasicText(
        modifier = modifier.testTag(tag = TestTagConstants.Reusable.zendeBexIcon.tag),
        text = toString(),
        style = TextStyle(
            color = color,
            fontSize = size,
            fontFamily = AppTypography.FontFamily.zendebexIcons
        )
    )
}
