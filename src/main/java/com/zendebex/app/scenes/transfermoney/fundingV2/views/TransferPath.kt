/*
 * Lays out a transfer path card in Compose: an origin line, a short vertical divider, and a
 * destination line stacked in one column. TransferPath takes a Model, picks the card background
 * from its Variant, and renders each TransferLineModel through AccountLine. AccountLine draws the
 * avatar, a styled title and subtitle pair, and a trailing icon button only when the line's button
 * model is shown. Colors come from LocalAppColors and sizes from ThemeDimensions, so none of these
 * pieces hard-codes a color, apart from the divider's start inset.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent
import com.zendebex.app.compose.reusable.dataTables.text.TextInline
import com.zendebex.app.compose.reusable.dataTables.text.TextPair
import com.zendebex.app.compose.reusable.general.AvatarView
import com.zendebex.app.compose.reusable.general.BaseButton

/**
 * Transfer Path Component
 *
 * View model for the component containing the selected origin details and the transfer destination details.
 * The view model contains the icon, text, data content and optional actionable button to the component
 * represented by the origin and destination lines.
 */

@Composable
private fun AccountLine(model: TransferLineModel, modifier: Modifier = Modifier) {
    val theme = LocalAppColors.current.theme
    val dimensions = ThemeDimensions

    // Avatar, texts and optional button sit in one row, centered vertically, with the same
    // space200 gap between each neighbor.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimensions.space200),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarView(
            icon = model.icon,
            variant = model.avatarVariant
        )
        // The title is styled primary at default size and the subtitle secondary at small size;
        // weight(1f) gives the pair all the width the avatar and button leave, which pushes the
        // button to the row's end.
        TextPair(
            labelText = {
                TextInline(
                    text = model.titleText,
                    variant = TextComponent.TextInline.Variant.Primary,
                    size = TextComponent.TextInline.Size.Default
                )
            },
            valueText = {
                TextInline(
                    text = model.subtitleText,
                    variant = TextComponent.TextInline.Variant.Secondary,
                    size = TextComponent.TextInline.Size.Small
                )
            },
            modifier = Modifier.weight(1f),
        )
        // When isShown is false no button is composed at all, and the text pair's weight then
        // takes that space too.
        if (model.button.isShown) {
            // Built with empty text, the model's icon and onClick, in a square of size1000, tinted
            // with the secondary text and icon color.
            BaseButton(
                onClick = model.button.onClick,
                text = "",
                contentColor = theme.colorTextIconGeneralSecondary,
                backgroundColor = Color.Unspecified,
                modifier = Modifier.size(dimensions.size1000),
                iconId = model.button.icon
            )
        }
    }
}

/**
 * Draws a thin vertical rule between the two account lines: borderWidth025 wide, size300 tall, in
 * the subtle text color, inset 17.dp from the start edge.
 */
@Composable
private fun Divider() {
    val theme = LocalAppColors.current.theme
    val dimensions = ThemeDimensions

    Box(
        modifier = Modifier
            .padding(start = 17.dp)
            .width(dimensions.borderWidth025)
            .height(dimensions.size300)
            .background(theme.colorTextIconGeneralSubtle)
    )
}

/**
 * The caller's modifier only adds to the outer chain, since the card always fills the available
 * width and wraps its content height.
 */
@Composable
fun TransferPath(
    model: Model,
    modifier: Modifier = Modifier
) {
    val theme = LocalAppColors.current.theme
    val dimensions = ThemeDimensions

    // Modifier order matters here: background and border come before padding, so both paint the
    // full rounded bounds while space400 insets only the content. Putting padding first would
    // shrink the fill and border inside the padded area.
    Column(
        modifier = modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(model.variant.getBackgroundColor(theme), RoundedCornerShape(dimensions.borderRadius200))
            .border(dimensions.borderWidth025, theme.colorBorderGeneralNeutral01, RoundedCornerShape(dimensions.borderRadius200))
            .padding(dimensions.space400),
        verticalArrangement = Arrangement.spacedBy(dimensions.space200),
        horizontalAlignment = Alignment.Start
    ) {
        // Origin comes first, then the divider, then the destination, and the column's space200
        // gap applies on both sides of the divider.
        AccountLine(model.originModel)
        Divider()
        AccountLine(model.destinationModel)
    }
}

/**
 * Preview shows one OnBody path: the origin line with its button shown, the destination line
 * without, each with a different AvatarView variant.
 */
@Preview
@Composable
private fun TransferPathPreview() {
    AppTheme {
        val dimensions = ThemeDimensions
        Column(
            modifier = Modifier.padding(dimensions.space400),
            verticalArrangement = Arrangement.spacedBy(dimensions.space500),
            horizontalAlignment = Alignment.Start
        ) {
            TransferPath(
                Model(
                    Variant.OnBody,
                    TransferLineModel(
                        "Chase Checking...1234",
                        "Bank account",
                        R.drawable.ic_ipo_bank,
                        AvatarView.Variant.Secondary,
                        ButtonModel(R.drawable.unlinked, {}, true)
                    ),
                    TransferLineModel(
                        "T06363: Individual",
                        "Trading account",
                        R.drawable.account_individual,
                        AvatarView.Variant.Account01,
                        ButtonModel(R.drawable.unlinked, {}, false)
                    )
                )
            )
        }
    }
}
