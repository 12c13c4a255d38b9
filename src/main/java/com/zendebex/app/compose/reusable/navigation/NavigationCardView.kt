/*
 * Draws a tappable, full-width card row with an optional avatar icon, a title/subtitle text pair
 * and an optional trailing chevron. The first two overloads turn plain strings into TextInline
 * slots and pass everything on to the slot-based overload. That overload reads colors from
 * LocalAppColors and does all the layout. The preview shows the string version inside AppTheme,
 * once for each input the parameter provider supplies.
 */
package com.zendebex.app.compose.reusable.navigation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent
import com.zendebex.app.compose.reusable.dataTables.text.TextInline
import com.zendebex.app.compose.reusable.dataTables.text.TextPair
import com.zendebex.app.compose.reusable.general.AvatarView
import com.zendebex.app.compose.reusable.general.IconView

/**
 * Plain-string overload that renders the subtitle as small secondary inline text, then passes all
 * arguments on unchanged.
 */
@Composable
fun NavigationCardView(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showArrow: Boolean = true,
    @DrawableRes icon: Int? = null,
) {
    NavigationCardView(
        title = { TextInline(title) },
        subtitle = {
            TextInline(
                subtitle,
                variant = TextComponent.TextInline.Variant.Secondary,
                size = TextComponent.TextInline.Size.Small,
            )
        },
        onClick = onClick,
        modifier = modifier,
        showArrow = showArrow,
        icon = icon,
    )
}
/**
 * Only the title is wrapped in TextInline here, so callers can supply any composable content as
 * the subtitle.
 */
@Composable
fun NavigationCardView(
    title: String,
    subtitle: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showArrow: Boolean = true,
    @DrawableRes icon: Int? = null,
) {
    NavigationCardView(
        title = { TextInline(title) },
        subtitle = subtitle,
        onClick = onClick,
        modifier = modifier,
        showArrow = showArrow,
        icon = icon,
    )
}

/**
 * Slot-based overload that both other overloads end in, and the only one that builds the layout.
 */
@Composable
fun NavigationCardView(
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showArrow: Boolean = true,
    @DrawableRes icon: Int? = null,
) {
    val theme = LocalAppColors.current.theme
    // The same shape is used for clip and border, so the outline and the clipped background share
    // the same rounded corners.
    val shape = RoundedCornerShape(ThemeDimensions.borderRadius150)

    // Padding comes last in the modifier chain, so the content sits inside the border and
    // background instead of the border sitting inside the padding.
    Row(
        modifier =
            modifier
                .clickable(onClick = onClick)
                .fillMaxWidth()
                .clip(shape)
                .border(
                    width = ThemeDimensions.borderWidth025,
                    color = theme.colorBorderGeneralNeutral01,
                    shape = shape,
                )
                .background(theme.colorBackgroundGeneralSurface01)
                .padding(ThemeDimensions.space300),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The chevron has no weight, so it is measured first, and this row, as the only weighted
        // child, takes all of the remaining width whatever the 0.8 value is.
        Row(
            modifier = Modifier.weight(0.8f),
            horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space300),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null icon no avatar is emitted, and spacedBy adds no gap, so the text starts
            // right at the padded left edge.
            if (icon != null) {
                AvatarView(icon, variant = AvatarView.Variant.Primary)
            }
            TextPair(title, subtitle)
        }
        // When this is false, the weighted inner row spreads across the full padded width.
        if (showArrow) {
            IconView(R.drawable.ic_chevron_right, size = IconView.Size.Medium, tint = theme.colorTextIconGeneralSecondary)
        }
    }
}

/**
 * Renders one preview for each TestObject the provider yields, varying only the arrow and the
 * icon.
 */
@Preview
@Composable
private fun NavigationCardViewPreview(
    @PreviewParameter(NavigationCardViewPreviewParameterProvider::class)
    input: NavigationCardViewPreviewParameterProvider.TestObject,
) {
    // The card reads its colors from LocalAppColors, so the preview wraps it in AppTheme.
    AppTheme {
        NavigationCardView(
            title = "Deposit",
            subtitle = "Add funds to your account",
            onClick = { },
            showArrow = input.showArrow,
            icon = input.icon,
        )
    }
}
