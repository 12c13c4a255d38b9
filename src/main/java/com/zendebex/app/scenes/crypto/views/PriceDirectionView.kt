/*
 * Shows a value beside an icon whose tint and shape follow a price direction. UP gives green with
 * the buy icon, DOWN gives red with the sell icon, and any other direction keeps the primary color
 * with the buy icon. The same color is applied to the text, so icon and value always match.
 */
package com.zendebex.app.scenes.crypto.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.cylania.trade.model.NumericDirection
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography

@Composable
fun PriceDirectionView(
    direction: NumericDirection,
    value: AnnotatedString
) {
    val theme = LocalAppColors.current.theme
    // These defaults apply to every direction except UP and DOWN; UP changes only the color and
    // keeps the buy icon.
    var color = theme.colorTextIconGeneralPrimary
    var icon = R.drawable.consensus_buy
    if (direction == NumericDirection.UP) {
        color = theme.colorTextIconGeneralGreen
    } else if (direction == NumericDirection.DOWN) {
        color = theme.colorTextIconGeneralRed
        icon = R.drawable.consensus_sell
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.size050),
        verticalAlignment = Alignment.Top
    ) {
        // The icon has no content description, so its meaning reaches accessibility services only
        // through the text beside it.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(ThemeDimensions.size400),
            tint = color
        )
        // The minimum height equals the icon size, so a single short line is centered against the
        // icon while the Row stays top-aligned.
        Column(
            modifier = Modifier.defaultMinSize(minHeight = ThemeDimensions.size400),
            verticalArrangement = Arrangement.Center
        ) {
            // The direction color sits in the base style, so spans inside the AnnotatedString can
            // still override it; maxLines = 1 cuts long values to one line.
            BasicText(
                text = value,
                style = AppTypography.Typography.small525.copy(color = color, textAlign = TextAlign.Start),
                maxLines = 1
            )
        }
    }
}
