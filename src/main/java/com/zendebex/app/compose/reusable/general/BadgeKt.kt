@file:JvmName("BadgeKt")

package com.zendebex.app.compose.reusable.general

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.LocalAppColors

/**
 * Implementation of the Badge UI Component.
 *
 * @param variant the variant that this Badge represents.
 * @param text the badge's text to be displayed.
 * @param size the size of this badge.
 */
@Composable
fun Badge(
    variant: GeneralComponent.Badge.Variant,
    text: String,
    modifier: Modifier = Modifier,
    size: GeneralComponent.Badge.Size = GeneralComponent.Badge.Size.Default
) {
    val theme = LocalAppColors.current.theme

    // Only the Small size shows its label in upper case, using the default locale; other sizes
    // show the text exactly as passed.
    val text = if (size == GeneralComponent.Badge.Size.Small) {
        text.uppercase()
    } else {
        text
    }

    // The size supplies font metrics and the variant supplies only the text colour, so each can
    // change without touching the other.
    val style = size.textStyle
        .copy(
            color = variant.getTextColor(theme)
        )

    // Wrapping width makes the background hug the text instead of stretching to whatever width the
    // caller's modifier allows.
    val modifierWidth = modifier
        .wrapContentWidth()

    // Background is applied before padding so the coloured shape includes the padding around the
    // text.
    BasicText(
        text = text,
        modifier = modifierWidth
            .background(
                color = variant.getBackgroundColor(theme),
                shape = RoundedCornerShape(size.borderRadius)
            )
            .padding(
                horizontal = size.horizontalPadding,
                vertical = ThemeDimensions.space050
            ),
        style = style,
        overflow = TextOverflow.Clip,
        maxLines = 1,
    )
}

@Preview
@Composable
private fun BadgePreview(@PreviewParameter(BadgePreviewParameterProvider::class) input: BadgePreviewParameterProvider.TestObject) {
    // The badge reads its colours from LocalAppColors, so previews need AppTheme to supply them.
    AppTheme {
        Badge(
            variant = input.variant,
            text = "labelText",
            size = input.size
        )
    }
}
