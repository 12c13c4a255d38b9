/*
 * Draws a round account badge whose fill and glyph tint follow the account's color, and which
 * shows a check mark in place of the glyph while selected. A transition keyed on the selected flag
 * animates the circle's fill between a theme surface color and the per-color fill from the
 * background helper. The glyph tint comes from the matching icon helper. Both helpers are
 * composable and read the current app colors, so the theme in scope decides every color shown.
 */
package com.zendebex.app.scenes.trade.confirmationV2.account

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.extension.ToCompose

import tasty.icon.TastyworksIcon
import tasty.ui.account.BouleColor

@Composable
fun AccountIconView(
    icon: TastyworksIcon,
    bouleColor: BouleColor,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    size: Dp = ThemeDimensions.size900,
    iconSize: TextUnit = 20.sp
) {
    // Keying the transition on the selected flag makes a flip animate the fill from the old color
    // to the new one instead of jumping.
    val transition = updateTransition(targetState = isSelected, label = "check-transition")
    val theme = LocalAppColors.current.theme

    // The target color is recomputed for each state: selected yields the surface alpha color,
    // unselected yields the color mapped from the boule color.
    val backgroundColor by transition.animateColor(
        label = "background-color"
    ) {
        when (it) {
            true -> theme.colorBackgroundGeneralSurfaceAlpha02
            false -> getIconBackgroundColor(bouleColor)
        }
    }

    Box(
        modifier = modifier
            .size(size)
            .background(
                color = backgroundColor,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // Only the fill is animated; the check mark and the account glyph swap at once when the
        // flag changes.
        if (isSelected) {
            Icon(
                painter = painterResource(id = R.drawable.check),
                contentDescription = "check",
                tint = theme.colorTextIconGeneralPrimary,
            )
        } else {
            // The glyph is tinted with the icon color paired with this badge's fill.
            icon.ToCompose(
                size = iconSize,
                color = getIconColor(bouleColor)
            )
        }
    }
}

@Composable
private fun getIconBackgroundColor(color: BouleColor): Color {
    // BLACK and TRANSPARENT share the sixth account fill; any other boule color falls back to a
    // transparent fill, leaving the circle invisible.
    return when {
        color == BouleColor.BLUE -> LocalAppColors.current.theme.colorBackgroundTradingAccount01
        color == BouleColor.PURPLE -> LocalAppColors.current.theme.colorBackgroundTradingAccount02
        color == BouleColor.YELLOW -> LocalAppColors.current.theme.colorBackgroundTradingAccount03
        color == BouleColor.ORANGE -> LocalAppColors.current.theme.colorBackgroundTradingAccount04
        color == BouleColor.RED -> LocalAppColors.current.theme.colorBackgroundTradingAccount05
        color == BouleColor.BLACK || color == BouleColor.TRANSPARENT -> LocalAppColors.current.theme.colorBackgroundTradingAccount06
        else -> Color.Transparent
    }
}

@Composable
private fun getIconColor(color: BouleColor): Color {
    // The branches keep the same order as the fill mapping, so each glyph tint pairs with its
    // fill; for example, RED maps to the fifth fill and the fifth icon color.
    return when {
        color == BouleColor.BLUE -> LocalAppColors.current.theme.colorTextIconSemanticAccount01
        color == BouleColor.PURPLE -> LocalAppColors.current.theme.colorTextIconSemanticAccount02
        color == BouleColor.YELLOW -> LocalAppColors.current.theme.colorTextIconSemanticAccount03
        color == BouleColor.ORANGE -> LocalAppColors.current.theme.colorTextIconSemanticAccount04
        color == BouleColor.RED -> LocalAppColors.current.theme.colorTextIconSemanticAccount05
        color == BouleColor.BLACK || color == BouleColor.TRANSPARENT -> LocalAppColors.current.theme.colorTextIconSemanticAccount06
        else -> Color.Transparent
    }
}

@Composable
@Preview
private fun AccountIconViewPreview() {
    AppTheme {
        // Unselected, so the preview shows the cash glyph on the red account fill rather than the
        // check.
        AccountIconView(TastyworksIcon.AccountType.CASH, BouleColor.RED, isSelected = false)
    }
}
