/*
 * Draws a selectable liquidity-rating filter button: a rounded, bordered, clickable row with a
 * checkbox icon, a star row for the given rating and trailing space. The caller owns the selection
 * state. isSelected picks the border color, the checkbox icon and the icon and star tint. A click
 * only invokes onClick, so the look changes only when the caller passes a new isSelected. A
 * preview renders the button inside AppTheme for each parameter set from its provider.
 */
package com.zendebex.app.scenes.watchlist.filter

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.scenes.trade.tradeV2components.LiquidityStarsRow
import com.zendebex.app.test.TestTagConstants

import tasty.icon.TastyworksIcon

@Composable
fun LiquidityRatingButton(
    isSelected: Boolean,
    onClick: () -> Unit,
    rating: Int,
    ratingsCount: Int,
    modifier: Modifier = Modifier
) {
    // Colors come from the current composition local, so the button must sit inside AppTheme, as
    // the preview does.
    val theme = LocalAppColors.current.theme

    // Modifier order matters here. The clip comes before clickable so the press ripple stays
    // within the rounded corners. Padding is last so the 8dp space lies inside both the border and
    // the click area. The test tag is keyed by rating, which gives each rating's button its own
    // lookup.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .border(
                width = 1.dp,
                color = if (isSelected) theme.colorBorderSemanticInteractionSelected else theme.colorBorderSemanticInteraction,
                shape = RoundedCornerShape(4.dp)
            )
            .testTag(TestTagConstants.Watchlist.Filter.getLiquidityButton(rating).tag)
            .padding(8.dp)
    ) {
        // A selected button shows the checked box in the primary color, and an unselected one
        // shows the empty box in the secondary color.
        if (isSelected) {
            TastyworksIcon.CHECKBOX_CHECKED.ToCompose(
                color = theme.colorTextIconGeneralPrimary,
                size = 20.sp,
            )
        } else {
            TastyworksIcon.CHECKBOX_UNCHECKED.ToCompose(
                color = theme.colorTextIconGeneralSecondary,
                size = 20.sp,
            )
        }
        
        // Gap between checkbox and stars
        Spacer(modifier = Modifier.width(24.dp))

        // Active and inactive stars get the same color, so selection changes only the overall tint
        // and not which stars stand out; ratingsCount is passed through.
        LiquidityStarsRow(
            rating,
            filledColor = if (isSelected) theme.colorTextIconGeneralPrimary else theme.colorTextIconGeneralSecondary,
            unfilledColor = if (isSelected) theme.colorTextIconGeneralPrimary else theme.colorTextIconGeneralSecondary,
            ratingsCount = ratingsCount
        )
        
        // Gap after stars
        Spacer(modifier = Modifier.width(24.dp))
    }
}

@LightDarkPreviews
@Composable
private fun LiquidityRatingButtonPreview(
    @PreviewParameter(LiquidityButtonRatingProvider::class) parameters: LiquidityButtonPreviewParameters
) {
    AppTheme {
        // Only rating and selection vary across the preview parameters, while ratingsCount stays
        // fixed at 4.
        LiquidityRatingButton(
            isSelected = parameters.isSelected,
            onClick = {},
            rating = parameters.rating,
            ratingsCount = 4,
        )
    }
}
