/*
 * Draws a Material button from a RoundedCornerButtonModel, with an optional leading icon followed
 * by optional single-line text. The model's enabled flag sets both the alpha and whether the click
 * reaches its onClick. Any colour or style left null in the model is replaced with an AppTheme or
 * AppTypography default. Private helpers draw the text, a font-glyph icon and a painter icon.
 */
package com.zendebex.app.view.roundedcornerbutton

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.extension.ToCompose

/**
 * Background falls back to the theme's blue button colour when the model colour is null, and
 * elevation is fixed at zero for every state; padding and border are passed through unchanged.
 */
@Composable
fun RoundedCornerButton(
    roundedCornerButtonModel: RoundedCornerButtonModel
) {
    // Disabled buttons are dimmed and stay clickable, but the click is ignored.
    Button(
        modifier = roundedCornerButtonModel.modifier.alpha(
            if (roundedCornerButtonModel.enabled) 1f
            else 0.5f
        ),
        onClick = {
            if (roundedCornerButtonModel.enabled)
                roundedCornerButtonModel.onClick()
        },
        colors = ButtonDefaults
            .buttonColors(backgroundColor = roundedCornerButtonModel.color
                ?: AppTheme.appColors.colorBackgroundButtonBlue),
        contentPadding = roundedCornerButtonModel.contentPadding,
        border = roundedCornerButtonModel.border,
        elevation = ButtonDefaults.elevation(0.dp)
    ) {
        // Only one icon is drawn, chosen in the order tastyIcon, painterIcon, textIcon. For
        // example, a model with both tastyIcon and textIcon set shows only the tastyIcon. If
        // hasIcon is true but none of the three is set, the close drawable is shown.
        if (roundedCornerButtonModel.hasIcon) {
            when {
                (roundedCornerButtonModel.tastyIcon != null) -> {
                    // Sized in sp at 20, unlike the 16.dp painter icon, so it follows the font
                    // scale.
                    roundedCornerButtonModel.tastyIcon.ToCompose(
                        size = 20.sp,
                        color = roundedCornerButtonModel.iconTint
                            ?: AppTheme.appColors.colorTextIconGeneralSecondary
                    )
                }

                (roundedCornerButtonModel.painterIcon != null) -> {
                    PainterIcon(
                        painter = roundedCornerButtonModel.painterIcon, roundedCornerButtonModel.iconTint
                    )
                }

                (roundedCornerButtonModel.textIcon != null) -> {
                    TextIcon(
                        textIcon = roundedCornerButtonModel.textIcon,
                        iconTint = roundedCornerButtonModel.iconTint
                    )
                }

                else -> {
                    PainterIcon(
                        painter = painterResource(R.drawable.ic_close_gray), roundedCornerButtonModel.iconTint
                    )
                }
            }
        }
        // The 4.dp gap appears only when an icon and non-blank text are both present, so icon-only
        // and text-only buttons get no gap.
        if (roundedCornerButtonModel.hasIcon && !roundedCornerButtonModel.text.isNullOrBlank()) {
            Spacer(modifier = Modifier.width(4.dp))
        }
        // Blank text, such as "  ", is treated like null and shows no label.
        if (!roundedCornerButtonModel.text.isNullOrBlank()) {
            RoundedCornerButtonText(text = roundedCornerButtonModel.text, roundedCornerButtonModel.textStyle)
        }
    }
}

/**
 * The label is limited to one line and ends in an ellipsis when it is too long. A supplied
 * textStyle replaces the default as a whole, so it must carry its own colour and alignment.
 */
@Composable
private fun RoundedCornerButtonText(text: String?, textStyle: TextStyle?) {
    Text(
        modifier = Modifier.wrapContentSize(),
        text = text ?: stringResource(R.string.complex_order_entry_button_label),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = (textStyle ?: defaultFontStyle(AppTypography.Typography.medium525).copy(
            color = AppTheme.appColors.colorTextIconGeneralPrimary,
            textAlign = TextAlign.Center
        ))
    )
}

/**
 * A font-glyph icon at the large typography size, tinted with iconTint or the secondary theme
 * colour.
 */
@Composable
private fun TextIcon(
    textIcon: String,
    iconTint: Color?
) {
    // The glyph is rendered with the zendebex icon font, so textIcon must hold characters from
    // that font rather than readable text.
    Text(
        text = textIcon,
        textAlign = TextAlign.Center,
        fontSize = AppTypography.FontSize.large,
        fontFamily = AppTypography.FontFamily.zendebexIcons,
        color = iconTint ?: AppTheme.appColors.colorTextIconGeneralSecondary,
    )
}

/**
 * Every painter icon is 16.dp, uses the "Close" description and is always tinted, because a null
 * tint falls back to the secondary theme colour.
 */
@Composable
private fun PainterIcon(
    painter: Painter,
    tint: Color?
) {
    Icon(
        painter = painter,
        contentDescription = "Close",
        modifier = Modifier
            .wrapContentSize()
            .size(16.dp),
        tint = tint
            ?: AppTheme.appColors.colorTextIconGeneralSecondary
    )
}
