/*
 * Shared Compose building blocks for the trade screens: a close icon button, a full-width
 * review-order button, a divider with spacing, a time-in-force label and value, and a row of
 * liquidity stars. Each one reads its colours from the current theme in LocalAppColors, so it must
 * be called inside a composition that provides it. The spacer and time-in-force helpers place
 * several children straight into the caller's layout. They stack vertically only when the caller
 * is a Column.
 */
package com.zendebex.app.scenes.trade.tradeV2components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.test.TestTag
import com.zendebex.app.test.TestTagConstants

import tasty.icon.TastyworksIcon

/**
 * Fixed height for the review-order button.
 */
private val Footer_Height = 40.dp

/**
 * Needs a BoxScope receiver because it centres itself with align inside the caller's Box. The
 * touch target is 40dp, and the icon inside it is 20dp.
 */
@Composable
fun BoxScope.CloseButton(
    onCloseClicked: () -> Unit,
    testTag: String = "",
    color: Color? = null
) {
    val theme = (LocalAppColors.current).theme
    IconButton(
        modifier = Modifier
            .size(40.dp)
            .align(Alignment.Center)
            .testTag(testTag),
        onClick = { onCloseClicked() }
    ) {
        // When color is null, the tint falls back to the theme's secondary text and icon colour.
        Icon(
            modifier = Modifier.size(20.dp),
            painter = painterResource(id = R.drawable.ic_baseline_close_24),
            contentDescription = null,
            tint = color?: theme.colorTextIconGeneralSecondary,
        )
    }
}

@Composable
fun ReviewOrderFooter(onReviewOrderTapped: () -> Unit, modifier: Modifier = Modifier) {
    val theme = (LocalAppColors.current).theme
    val footer = TestTagConstants.Trade.UnderlyingV2.Footer
    // All three elevation values, default, pressed and disabled, are 0dp, so the button stays flat
    // in every state. The clip uses the theme's border radius. The test tag comes from the footer
    // constants, so UI tests can find the button.
    Button(
        onClick = { onReviewOrderTapped() },
        modifier = modifier
            .height(Footer_Height)
            .fillMaxWidth()
            .clip(RoundedCornerShape(ThemeDimensions.borderRadius100))
            .testTag(footer.reviewOrderButton.tag),
        colors = ButtonDefaults.buttonColors(backgroundColor = theme.colorBackgroundButtonInverted),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
    ) {
        Text(
            text = stringResource(R.string.review_order),
            style = AppTypography.Typography.medium525,
            color = theme.colorTextIconGeneralInverted,
        )
    }
}

/**
 * Emits three Spacers: a gap, a full-width line of height space025 in the neutral border colour,
 * and another gap. Its total height is twice space250 plus space025.
 */
@Composable
fun SectionSpacer() {
    val theme = (LocalAppColors.current).theme
    Spacer(Modifier.height(ThemeDimensions.space250))
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(ThemeDimensions.space025)
            .background(theme.colorBorderGeneralNeutral01)
    )
    Spacer(Modifier.height(ThemeDimensions.space250))
}

/**
 * Emits the localised title, a space050 gap and the caller's description as separate children.
 * Both texts use the same horizontal padding, so they line up. Each text gets its own test tag.
 */
@Composable
fun TifRow(tifDescription: String, tifTitleTestTag: TestTag, tifValueTestTag: TestTag) {
    val theme = (LocalAppColors.current).theme

    BasicText(
            text = stringResource(id = R.string.tif_title),
            style = AppTypography.Typography.medium400.copy(color = theme.colorTextIconGeneralSecondary),
            modifier = Modifier
                .padding(horizontal = ThemeDimensions.space300)
                .testTag(tifTitleTestTag.tag)
        )
    Spacer(Modifier.height(ThemeDimensions.space050))
    BasicText(
        text = tifDescription,
        modifier = Modifier
            .padding(horizontal = ThemeDimensions.space300)
            .testTag(tifValueTestTag.tag),
        style = AppTypography.Typography.medium400.copy(color = theme.colorTextIconGeneralPrimary)
    )
}

@Composable
private fun FuturesRollViewPreview() {
    AppTheme {

    }
}

@Composable
fun LiquidityStarsRow(
    rating: Int,
    filledColor: Color,
    unfilledColor: Color,
    modifier: Modifier = Modifier,
    ratingsCount: Int = 4,
    iconSize: TextUnit = 20.sp
) {
    // Filled stars for the rating, unfilled ones for the rest up to ratingsCount
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        repeat(rating) {
            TastyworksIcon.LIQUIDITY_STAR_FILLED.ToCompose(
                size = iconSize,
                color = filledColor
            )
        }
        // With the default ratingsCount of 4, a rating of 3 draws three filled stars and then one
        // unfilled star. If the rating is above ratingsCount, this count is negative, and repeat
        // then draws no unfilled stars.
        repeat(ratingsCount - rating) {
            TastyworksIcon.LIQUIDITY_STAR_UNFILLED.ToCompose(
                size = iconSize,
                color = unfilledColor
            )
        }
    }
}
