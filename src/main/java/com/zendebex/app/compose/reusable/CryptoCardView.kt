/*
 * Draws a full-width card with a 4dp rounded border, a horizontal gradient layer filling the card,
 * an optional image pinned to the top end, and the caller's content on top. The card's surface,
 * border and gradient colours are read from LocalAppColors when it composes.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.test.TestTag
import com.zendebex.app.test.TestTagConstants

@Composable
public fun CryptoCardView(content: @Composable (() -> Unit), backgroundImageId: Int? = null, testTag: TestTag? = null, onClick: (() -> Unit)? = null) {
    val cardShape = RoundedCornerShape(4.dp)
    val themeColors = LocalAppColors.current.theme
    // Clip comes after background and border, so the rounded shape cuts the click ripple,
    // gradient, image and content. Clicks are enabled only when onClick is given. The caller's
    // optional tag is applied before the fixed container tag.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(themeColors.colorBackgroundGeneralSurface01)
            .wrapContentHeight()
            .border(ThemeDimensions.space025, themeColors.colorBorderGeneralNeutral01, cardShape)
            .clip(cardShape)
            .clickable(enabled = onClick != null, onClick = { onClick?.invoke() })
            .then(if (testTag != null) Modifier.testTag(testTag.tag) else Modifier)
            .testTag(TestTagConstants.Crypto.Card.container.tag)
    ) {
        // Gradient overlay with the optional background image pinned to the top end
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    Brush.horizontalGradient(
                        listOf(themeColors.colorOtherOverflowStart, themeColors.colorOtherOverflowEnd)
                    )
                )
        ) {
            // Without an id no image is composed, and the gradient alone still fills the card.
            if (backgroundImageId != null) {
                Image(
                    painter = painterResource(backgroundImageId),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize().align(Alignment.TopEnd),
                    alignment = Alignment.TopEnd,
                    contentScale = ContentScale.Fit
                )
            }
        }
        // Content is composed after the overlay, so it draws on top. The overlay uses
        // matchParentSize, so the content alone sets the card's height.
        content()
    }
}

@Preview
@Composable
private fun CryptoCardViewPreview() {
    AppTheme {
        // Empty content previews the card frame with nothing inside.
        CryptoCardView(content = {})
    }
}
