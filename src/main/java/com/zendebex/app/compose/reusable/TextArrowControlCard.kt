/*
 * Draws a rounded, tappable row with a one-line label followed by an icon, and adds a border when
 * isSelected is true. On each layout pass it records the row's bottom edge in root coordinates,
 * and it hands that value to onClick when tapped. The value lives in remembered state that only
 * the click lambda reads, so position updates do not recompose the row. The preview shows the
 * selected state inside AppTheme.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeColors
import com.zendebex.app.compose.reusable.modifier.toggleBorder
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.test.TestTagConstants

import tasty.icon.Fids
import tasty.icon.TastyworksIcon
import com.zendebex.app.compose.colors.ThemeDimensions

@Composable
fun TextArrowControlCard(
    text: String,
    icon: TastyworksIcon,
    isSelected: Boolean = false,
    onClick: (bottomOffsetYInRoot: Float) -> Unit = {},
) {
    // Bottom edge of the card in root coordinates, passed on to onClick
    var bottomOffsetYInRoot by remember {
        // Starts at 0f, so a tap before the first placement would report 0.
        mutableFloatStateOf(
            Offset.Zero.y,
        )
    }
    // Read from the composition local, so background, text and icon follow whichever theme wraps
    // this call.
    val themeColors: ThemeColors = LocalAppColors.current.theme
    // Modifier order matters: border and background come before padding and cover the full area,
    // while the position callback and click handler come after it and see only the inner content
    // box.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .height(ThemeDimensions.size1000)
            .toggleBorder(isSelected)
            .background(
                color = themeColors.colorBackgroundInteractionField,
                shape = RoundedCornerShape(ThemeDimensions.borderRadius100)
            )
            .padding(ThemeDimensions.space200)
            .onGloballyPositioned {
                // Because this follows padding(space200), the value is the bottom of the content
                // box, space200 above the drawn edge.
                bottomOffsetYInRoot = it.boundsInRoot().bottom
            }
            .testTag(TestTagConstants.Reusable.TextArrowControlCard.button.tag)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                onClick(bottomOffsetYInRoot)
            },
        horizontalArrangement = Arrangement.spacedBy(space = ThemeDimensions.space100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipped to one line; width grows with the text.
        BasicText(
            text = text,
            style = AppTypography.Typography.medium525.copy(color = themeColors.colorTextIconGeneralPrimary),
            modifier = Modifier
                .wrapContentWidth()
                .testTag(TestTagConstants.Reusable.TextArrowControlCard.label.tag),
            maxLines = 1,
        )

        // Tinted with the same colour as the label so both match the theme.
        icon.ToCompose(
            size = 20.sp,
            color = themeColors.colorTextIconGeneralPrimary,
            modifier = Modifier.padding(horizontal = ThemeDimensions.space050)
        )
    }
}

@Preview
@Composable
private fun TextArrowControlCardPreview() {
    // AppTheme supplies LocalAppColors, which the card reads.
    AppTheme {
        TextArrowControlCard(
            text = "SPX S&P 500",
            icon = Fids.mediumLogoSPX,
            isSelected = true,
        )
    }
}
